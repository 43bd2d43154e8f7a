/*
 * Backs a ViewPager with a mutable list of views whose order is the page order. instantiateItem
 * attaches the listed view to the container and returns that view as the page key, so
 * isViewFromObject compares by identity and getItemPosition looks pages up by their list index.
 * Adding only changes the list; removing also resets the adapter on the given pager.
 */
package Adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A {@link PagerAdapter} whose views can be added and removed at runtime.
 *
 */
public class DynamicPagerAdapter extends PagerAdapter {

    /**
     * Shared page list: a view's index here is its page position in every method.
     */
    private ArrayList<View> views = new ArrayList<>();

    @Override
    public int getItemPosition(Object object) {
        // A view no longer listed yields POSITION_NONE so the pager drops its page; otherwise its
        // current index, e.g. a view at 2 reports 3 after an insert at 0.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position, so the list must still hold it there when the pager
        // destroys the page.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    public int addView(View v) {
        // Appends and returns the old size, e.g. 3 with three views already present.
        return addView(v, views.size());
    }

    public int addView(View v, int position) {
        // Position must be within 0..size or the list throws; the pager is not notified here.
        views.add(position, v);
        return position;
    }

    public int removeView(ViewPager pager, View v) {
        // A view not in the list gives index -1, which makes the list removal throw.
        return removeView(pager, views.indexOf(v));
    }

    public int removeView(ViewPager pager, int position) {
        // Detach and re-attach the adapter so the pager rebuilds its pages.
        pager.setAdapter(null);
        views.remove(position);
        pager.setAdapter(this);

        return position;
    }

    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
