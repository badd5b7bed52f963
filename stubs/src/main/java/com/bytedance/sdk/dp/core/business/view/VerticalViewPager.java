// Stand-in for the drama SDK's pager (com.bytedance.sdk.dp.core.business.view.VerticalViewPager),
// which is not served: holds the page at its current item as its only child; setting the current
// item builds that page and reports the change.
package com.bytedance.sdk.dp.core.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VerticalViewPager extends FrameLayout {
    /** Builds the pages and hears of page changes. */
    public interface PageProvider {
        int getCount();

        View createPage(int position);

        void onPageSelected(int position, View page);
    }

    private PageProvider provider;
    private int currentItem = -1;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider provider) {
        this.provider = provider;
        currentItem = -1;
        removeAllViews();
    }

    public int getCurrentItem() {
        return Math.max(currentItem, 0);
    }

    public void setCurrentItem(int item) {
        if (provider == null || item < 0 || item >= provider.getCount() || item == currentItem) return;
        currentItem = item;
        removeAllViews();
        View page = provider.createPage(item);
        addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        provider.onPageSelected(item, page);
    }

    /** Builds the current page again and reports it again. */
    public void refreshCurrentItem() {
        int item = currentItem;
        if (item < 0) return;
        currentItem = -1;
        setCurrentItem(item);
    }

    /**
     * smoothScroll is ignored here, and the page is swapped at once, where a ViewPager-style pager
     * scrolls to the page when the flag is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }
}
