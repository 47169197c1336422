package com.brivanix;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages are the views list itself, indexed by position, so positions must stay within its size.
 */
public final class PageListAdapter extends PagerAdapter {
    public List<View> views;
    
    public PageListAdapter(List<View> views) {
        this.views = views;
    }
    
    // Removes the page at the given position from the pager
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.views.get(position));
    }
    
    // Number of pages
    @Override
    public final int getCount() {
        return this.views.size();
    }

    // Adds the page at the given position to the pager and returns it
    @Override
    public final Object instantiateItem(View container, int position) {
        // Insertion index 0 is harmless because pages are matched by identity, not by child order.
        View view = this.views.get(position);
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    // Whether the given page view belongs to the given object
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, so identity comparison is enough.
        return view == object;
    }
}
