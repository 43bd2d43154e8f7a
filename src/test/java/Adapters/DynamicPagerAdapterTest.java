/*
 * Checks, on a real ViewPager under Robolectric, that DynamicPagerAdapter keeps an ordered list of
 * views whose positions shift when a view is inserted or removed. Each add returns the index the
 * view lands at.
 */
package Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicPagerAdapterTest {

    @Test
    public void addsAtTheEndOrAPositionAndRemovingShiftsTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        DynamicPagerAdapter adapter = new DynamicPagerAdapter();
        pager.setAdapter(adapter);
        View first = new View(context);
        View second = new View(context);
        View third = new View(context);

        // Trace: first lands at 0 and third is appended at 1. Inserting second at 1 then pushes
        // third to 2, giving the order first, second, third.
        assertEquals(0, adapter.addView(first));
        assertEquals(1, adapter.addView(third));
        assertEquals(1, adapter.addView(second, 1));
        assertSame(second, adapter.getView(1));
        assertEquals(2, adapter.getItemPosition(third));

        // removeView returns the removed view's former index, 1. That view then reports
        // POSITION_NONE and third moves back to 1.
        assertEquals(1, adapter.removeView(pager, second));
        assertEquals(2, adapter.getCount());
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(second));
        assertEquals(1, adapter.getItemPosition(third));
        assertSame(adapter, pager.getAdapter());
    }
}
