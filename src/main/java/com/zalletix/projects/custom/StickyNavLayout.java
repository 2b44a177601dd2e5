/*
 * Stacks a top view, a nav bar and a content view, and scrolls the whole layout so that the top
 * view can slide out of sight. The content is re-measured to the layout's height minus the nav, so
 * once the top view is gone the nav and content fill the layout exactly. A nested scrolling child
 * inside the content sends its drags through onNestedPreScroll first. Every scroll position goes
 * through scrollTo, which clamps it and reports it to the listener.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout of a top view (first child), a nav bar (the children in between) and a content
 * view (last child). Scrolling a list inside the content first scrolls the top view away, so the nav
 * sticks at the top; scrolling back down at the list's top brings the top view back. The content is
 * as tall as the layout minus the nav.
 */
public class StickyNavLayout extends LinearLayout {

    public interface StickyScrollListener {
        /** y: how far the top view is scrolled away; tabHeight: the top view's height (y == tabHeight: nav stuck). */
        void onScroll(int y, int tabHeight);
    }

    private View topView;
    private View contentView;
    private boolean isStickNav;
    private StickyScrollListener listener;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children from the layout XML. With exactly two, the nav is empty.
        topView = getChildAt(0);
        contentView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int navHeight = 0;
        // Only the children between the first and last count as nav. Example: a 1000 px layout
        // with a 120 px nav gives content 880 px. Each GONE nav child adds nothing.
        for (int i = 1; i < getChildCount() - 1; i++) {
            if (getChildAt(i).getVisibility() != GONE) navHeight += getChildAt(i).getMeasuredHeight();
        }
        contentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - navHeight), MeasureSpec.EXACTLY));
    }

    /** While true, scrolling the list down no longer brings the top view back. */
    public void setIsStickNav(boolean isStickNav) {
        this.isStickNav = isStickNav;
    }

    /** Scrolls the top view away so the nav sits at the top. */
    public void setStickNavAndScrollToNav() {
        scrollTo(0, topView.getMeasuredHeight());
    }

    public void setOnStickyScrollListener(StickyScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts every vertical nested scroll from a descendant, so onNestedPreScroll runs before
        // the child scrolls.
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Example: a top view of 300 px, scrollY 250 and dy 80. The layout scrolls to 330, which
        // is clamped to 300, so consumed is 50 and the list gets the remaining 30. Scrolling down
        // only brings the top view back once the list cannot scroll up any further.
        boolean hideTop = dy > 0 && getScrollY() < topView.getMeasuredHeight();
        boolean showTop = dy < 0 && getScrollY() > 0 && !isStickNav && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is clamped between 0 and the top view's height, including the scrollBy
        // calls above, which go through here. The listener hears the clamped value on every call,
        // even when the position has not changed.
        y = Math.max(0, Math.min(y, topView.getMeasuredHeight()));
        super.scrollTo(x, y);
        if (listener != null) listener.onScroll(y, topView.getMeasuredHeight());
    }
}
