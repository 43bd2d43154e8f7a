/*
 * Tests the dictionary's paired detail screens. DetayActivity shows ModelList.secilenBilgi and
 * Detay2Activity shows secilenBilgi2. Each screen points the other screen's field at the next
 * entry in ModelList.list and opens it, by an arrow tap or a drag. The two screens thus alternate
 * down the list until its last entry.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Models.ModelList;

@RunWith(RobolectricTestRunner.class)
public class DetayActivityTest {

    /** One drag across the screen: a touch, then two moves, each reported as a scroll. */
    private static void drag(Activity activity) {
        // All three events share one down time, and y falls from 400 to 100, which makes an upward
        // drag.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    @Test
    public void showsTheEntryAndTheArrowOpensTheNextOne() {
        // Rebuilt per test, so index i holds the entry with id i+1.
        ModelList.BilgileriDoldur();
        ModelList.secilenBilgi = ModelList.list.get(0);
        DetayActivity detay = Robolectric.buildActivity(DetayActivity.class).setup().get();

        assertEquals("Selvedge", detay.bilgiName.getText().toString());
        assertEquals(ModelList.list.get(0).aciklama, detay.bilgiAciklama.getText().toString());
        // The background follows the entry's image name, bilgi_denim for this tur 1 entry.
        assertEquals(R.mipmap.bilgi_denim, shadowOf(detay.backgroundImg.getDrawable()).getCreatedFromResId());

        // The arrow points secilenBilgi2 at the entry at index 1 and starts Detay2Activity.
        detay.imgSwipeUp.performClick();
        assertSame(ModelList.list.get(1), ModelList.secilenBilgi2);
        assertEquals(Detay2Activity.class.getName(), Screens.started(detay));

        // Screens.started consumes each start, so the null that follows shows that one drag, with
        // its two moves, opened only one screen.
        drag(detay);
        assertEquals(Detay2Activity.class.getName(), Screens.started(detay));
        assertNull(Screens.started(detay));
    }

    @Test
    public void scrollingTheSecondScreenOpensTheNextEntryUntilTheLast() {
        ModelList.BilgileriDoldur();
        // Index 4 is the first sustainability entry, whose background is bilgi_sustainability.
        ModelList.secilenBilgi2 = ModelList.list.get(4);
        Detay2Activity detay2 = Robolectric.buildActivity(Detay2Activity.class).setup().get();
        assertEquals(R.mipmap.bilgi_sustainability, shadowOf(detay2.backgroundImg2.getDrawable()).getCreatedFromResId());

        // A drag here moves secilenBilgi on to index 5 and opens DetayActivity.
        drag(detay2);
        assertSame(ModelList.list.get(5), ModelList.secilenBilgi);
        assertEquals(DetayActivity.class.getName(), Screens.started(detay2));
        assertNull(Screens.started(detay2));
        // The next drag, once back on this screen, opens it again.
        drag(detay2);
        assertEquals(DetayActivity.class.getName(), Screens.started(detay2));

        // Index 6 is the last entry, and there the arrow opens no screen.
        ModelList.secilenBilgi = ModelList.list.get(6);
        DetayActivity last = Robolectric.buildActivity(DetayActivity.class).setup().get();
        last.imgSwipeUp.performClick();
        assertNull(Screens.started(last));
    }
}
