/*
 * Walks the five calculator steps (elasticity, weight, composition, dyeing method, finish) through
 * to SonucActivity, using data from AppStart.download(). Each step lists, as tagged rows, the
 * links under the link chosen one step earlier. Tapping a row highlights it, stores that link in
 * the step's ModelList field, and opens the next step after a delay. Other tests cover the alert
 * for Next with nothing chosen, the info and tutorial overlays, and Back.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Adapters.DynamicPagerAdapter;
import Models.ModelList;
import Models.SecimlerBaglantiModel;
import Models.SecimlerModel;
import host.AppStart;

@RunWith(RobolectricTestRunner.class)
public class CalculatorStepsTest {

    /**
     * Index s+1 of STEPS is the screen that step s must open.
     */
    private static final List<Class<? extends Activity>> STEPS = Arrays.asList(ElasticityActivity.class,
            WeightActivity.class, CompositionActivity.class, DyeingMethodActivity.class, FinishActivity.class,
            SonucActivity.class);

    @Before
    public void download() throws Exception {
        // Every test reads ModelList's choice and link lists, so the download runs first and fails
        // the test on a null result.
        assertNotNull(AppStart.download());
    }

    /**
     * Untagged children of icerikLayout are skipped. Each row's tag is its link's id, which is
     * compared with SecimlerBaglantiModel.id.
     */
    private static List<View> rows(Activity step) {
        LinearLayout icerik = step.findViewById(R.id.icerikLayout);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < icerik.getChildCount(); i++) {
            if (icerik.getChildAt(i).getTag() != null) {
                rows.add(icerik.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Gives 0 when no choice matches, so such a link never counts as main category 1.
     */
    private static int anakategori(SecimlerBaglantiModel link) {
        for (SecimlerModel choice : ModelList.secimlerList) {
            if (choice.id == link.secim_id) {
                return choice.anakategori;
            }
        }
        return 0;
    }

    @Test
    public void eachStepListsTheLinksUnderTheLastChoiceAndMovesOnAfterATap() {
        // Only the first screen is built bare. Each later one is built from the intent the
        // previous step started.
        Activity step = Robolectric.buildActivity(ElasticityActivity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        for (int s = 0; s < 5; s++) {
            List<Integer> expected = new ArrayList<>();
            for (SecimlerBaglantiModel link : ModelList.secimlerBaglantiList) {
                // Step 0 expects the links whose choice has anakategori 1. Each later step expects
                // the children of the link tapped one step earlier, in list order.
                if (s == 0 ? anakategori(link) == 1 : link.parent_baglanti == chosen.get(s - 1)) {
                    expected.add(link.id);
                }
            }
            List<View> rows = rows(step);
            List<Object> tags = new ArrayList<>();
            for (View row : rows) {
                tags.add(row.getTag());
            }
            assertEquals(expected, tags);

            // Taps the last row, then checks that row 0 keeps the plain background. This needs at
            // least two rows, or row 0 would be the tapped one.
            View row = rows.get(rows.size() - 1);
            row.performClick();
            assertEquals(R.drawable.secim_selected_background, shadowOf(row.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.secim_background, shadowOf(rows.get(0).getBackground()).getCreatedFromResId());
            chosen.add((Integer) row.getTag());

            // Nothing opens at the tap itself; the next screen starts only after 500 ms of
            // main-looper time have passed.
            assertNull(Screens.started(step));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(step).getNextStartedActivity();
            assertEquals(STEPS.get(s + 1).getName(), next.getComponent().getClassName());
            // The SonucActivity reached after the fifth step is not built; only its intent is
            // checked.
            if (s < 4) {
                step = Robolectric.buildActivity(STEPS.get(s + 1), next).setup().get();
            }
        }
        // Each step must have stored its tapped link in its own ModelList field, in step order.
        assertEquals(chosen, Arrays.asList(ModelList.selectedElasticityBaglanti.id, ModelList.selectedWeightBaglanti.id,
                ModelList.selectedCompositionBaglanti.id, ModelList.selectedDyeingMethodBaglanti.id,
                ModelList.selectedFinishBaglanti.id));
    }

    @Test
    public void nextAlertsUntilARowIsChosenThenMovesOn() {
        // On each step, Next with no row chosen shows the alert and opens nothing; once row 0 is
        // tapped, Next opens the following step.
        for (int s = 0; s < 5; s++) {
            Activity step = Robolectric.buildActivity(STEPS.get(s)).setup().get();
            Screens.click(step, "Next");
            assertEquals("Please make a selection to proceed.", Screens.alertMessage());
            assertNull(Screens.started(step));

            rows(step).get(0).performClick();
            Screens.click(step, "Next");
            assertEquals(STEPS.get(s + 1).getName(), Screens.started(step));
        }
    }

    @Test
    public void overlaysOpenAndCloseAndBackLeaves() {
        // Holds each step's long info text; 0 marks the weight and result steps, whose more-info
        // link this test skips.
        int[] texts = {R.string.elasticityInfo, 0, R.string.compositionInfo, R.string.dyeingInfo, R.string.finishInfo, 0};
        for (int s = 0; s < 6; s++) {
            Activity step = Robolectric.buildActivity(STEPS.get(s)).setup().get();
            RelativeLayout parent = step.findViewById(R.id.rltParent);
            // Only the first start of the first step shows the tutorial by itself.
            assertEquals(s == 0 ? 1 : 0, Screens.find(parent, ViewPager.class).size());
            // Overlays are appended as rltParent's last child, so before is the index the next one
            // takes. The count returning to before shows the overlay was removed.
            int before = parent.getChildCount();

            step.findViewById(R.id.imgUnlem).performClick();
            View info = parent.getChildAt(before);
            info.findViewById(R.id.btnClose).performClick();
            assertEquals(before, parent.getChildCount());

            // The question icon opens a six-slide tutorial whose last slide reads "Step #6". A tap
            // on its background closes it.
            step.findViewById(R.id.imgSoru).performClick();
            View tutorial = parent.getChildAt(before);
            DynamicPagerAdapter slides = (DynamicPagerAdapter) ((ViewPager) tutorial.findViewById(R.id.slidePager)).getAdapter();
            assertEquals(6, slides.getCount());
            assertEquals("Step #6", ((TextView) slides.getView(5).findViewById(R.id.slideCount)).getText().toString());
            tutorial.findViewById(R.id.tutorialParent).performClick();
            assertEquals(before, parent.getChildCount());

            // The more-info overlay must show the step's string resource rendered from HTML, and a
            // tap on infoParent closes it.
            if (texts[s] != 0) {
                step.findViewById(R.id.clickHereForMoreInfo).performClick();
                info = parent.getChildAt(before);
                assertEquals(Html.fromHtml(step.getString(texts[s])).toString(),
                        ((TextView) info.findViewById(R.id.txtAciklama)).getText().toString());
                info.findViewById(R.id.infoParent).performClick();
                assertEquals(before, parent.getChildCount());
            }
            // Back is checked on every step but the result screen, and must finish the activity.
            if (s < 5) {
                Screens.click(step, "Back");
                assertTrue(step.isFinishing());
            }
        }
        // A fresh elasticity screen after the loop shows no tutorial, so the first-start state
        // outlives the activity that set it.
        Activity again = Robolectric.buildActivity(ElasticityActivity.class).setup().get();
        assertEquals(0, Screens.find(again.findViewById(R.id.rltParent), ViewPager.class).size());
    }
}
