/*
 * Tests the result screen built from the five selected links. Each link's choice is found by
 * secim_id in the downloaded choices, and its name is shown with a leading space. Each impact is
 * summed with the composition term multiplied by the weight factor, then rounded to a whole
 * number. Tapping the chart area toggles between coloured and colourless charts, and Try again
 * restarts at Main2Activity with the task cleared.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Models.ModelList;
import Models.SecimlerBaglantiModel;
import host.AppStart;

@RunWith(RobolectricTestRunner.class)
public class SonucActivityTest {

    /**
     * Only secim_id is set, so the screen must find names and impacts through
     * ModelList.secimlerList.
     */
    private static SecimlerBaglantiModel choice(int secimId) {
        SecimlerBaglantiModel link = new SecimlerBaglantiModel();
        link.secim_id = secimId;
        return link;
    }

    @Test
    public void sumsTheChosenImpactsWithCompositionScaledByWeightAndTogglesColour() throws Exception {
        assertNotNull(AppStart.download());
        // The selected links are static ModelList fields, so they are set before the activity is
        // built.
        ModelList.selectedElasticityBaglanti = choice(2);
        ModelList.selectedWeightBaglanti = choice(4);
        ModelList.selectedCompositionBaglanti = choice(5);
        ModelList.selectedDyeingMethodBaglanti = choice(7);
        ModelList.selectedFinishBaglanti = choice(9);

        SonucActivity sonuc = Robolectric.buildActivity(SonucActivity.class).setup().get();

        assertEquals(" Stretch", sonuc.txtFit.getText().toString());
        assertEquals(" Heavy (14 oz)", sonuc.txtWeight.getText().toString());
        assertEquals(" 100% Cotton", sonuc.txtComposition.getText().toString());
        assertEquals(" Rope Indigo Dyeing", sonuc.txtColor.getText().toString());
        assertEquals(" Stone Wash", sonuc.txtFinish.getText().toString());
        // 3.5 + 6.0 * 1.2 + 5.0 + 3.0, then 0.8 + 2.0 * 1.2 + 2.5 + 1.5, and so on.
        assertEquals("19", sonuc.txtWarmingPotential.getText().toString());
        assertEquals("7", sonuc.txtEutrophication.getText().toString());
        assertEquals("8", sonuc.txtLandUse.getText().toString());
        assertEquals("4", sonuc.txtAbioticDepletion.getText().toString());
        assertEquals("23", sonuc.txtWaterUse.getText().toString());
        assertEquals("61", sonuc.txtYuzde.getText().toString());

        // The first tap shows chart1, hides the colourless chart2 and gives the water-use row its
        // coloured background. The second tap hides chart2 and shows the colourless chart1.
        assertEquals(View.INVISIBLE, sonuc.chart1.getVisibility());
        sonuc.chartParentLayout.performClick();
        assertEquals(View.VISIBLE, sonuc.chart1.getVisibility());
        assertEquals(View.INVISIBLE, sonuc.renksizChart2.getVisibility());
        assertEquals(R.drawable.water_use_bg, shadowOf(sonuc.waterUseBg.getBackground()).getCreatedFromResId());
        sonuc.chartParentLayout.performClick();
        assertEquals(View.INVISIBLE, sonuc.chart2.getVisibility());
        assertEquals(View.VISIBLE, sonuc.renksizChart1.getVisibility());

        Screens.click(sonuc, "Try again");
        Intent next = shadowOf(sonuc).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        // The mask keeps only the CLEAR_TASK bit, so the other flags the intent carries don't
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
