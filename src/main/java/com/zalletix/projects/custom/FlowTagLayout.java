/*
 * Turns a TagAdapter into child views and arranges them in wrapping rows. setAdapter registers an
 * observer so that any data change rebuilds all tags through reloadTags. Measuring and laying out
 * share one pass, placeTags: the measure call sizes the children and finds the total height, and
 * the layout call places the children at the same row breaks. Each tag's click handler carries the
 * tag's own position and reports it as a one-item list when single choice is on.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalletix.projects.ui.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the views of its TagAdapter out left to right, starting a new row when the next one does
 * not fit. With checked mode 1 (single choice) a tap selects that tag alone: its position is
 * reported to the OnTagSelectListener as the selected list. In any other mode taps are ignored.
 */
public class FlowTagLayout extends ViewGroup {
    private TagAdapter<?> adapter;
    private int tagCheckedMode;
    private OnTagSelectListener onTagSelectListener;

    /**
     * notifyDataSetChanged on the adapter lands here and rebuilds every tag view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagSelectListener {
        void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setTagCheckedMode(int mode) {
        tagCheckedMode = mode;
    }

    public void setAdapter(TagAdapter<?> tagAdapter) {
        // The old adapter is detached first so that its later changes no longer rebuild this
        // layout. The new adapter must not be null.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = tagAdapter;
        adapter.registerDataSetObserver(observer);
        reloadTags();
    }

    private void reloadTags() {
        // All views are recreated with no convertView, so no tag view is ever reused. Selection
        // state held in the old views is lost on every change.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // This copy of i is what each click handler reports.
            final int position = i;
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside mode 1 a tap is swallowed but reports nothing. Each report holds
                    // only the tapped position, so earlier selections are not carried over.
                    if (tagCheckedMode != 1) return;
                    if (onTagSelectListener != null) {
                        List<Integer> selectedList = new ArrayList<>();
                        selectedList.add(position);
                        onTagSelectListener.onTagSelect(FlowTagLayout.this, selectedList);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width the row limit is effectively endless, so every tag goes on one
        // row, and the measured width then resolves from 0.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = placeTags(maxWidth, widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(resolveSize(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the measured sizes from onMeasure are reused, and the spec arguments are ignored on
        // this path. Rows break at the same places as long as the final width equals the measured
        // width.
        placeTags(r - l, 0, 0, true);
    }

    /**
     * Measures (layout false) or lays out (layout true) the tags in rows within maxWidth and
     * returns the height they take, padding included.
     */
    private int placeTags(int maxWidth, int widthMeasureSpec, int heightMeasureSpec, boolean layout) {
        int right = maxWidth - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (!layout) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int h = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            // A tag that doesn't fit starts a new row, unless it is already the first tag in its
            // row. Example: width 300 with padding 10 on each side gives right = 290. Tags 120
            // wide land at x = 10 and 130. The third would end at 370, so it moves to the next
            // row. A tag wider than the row still gets a row to itself.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the top of the last row plus its tallest tag and the bottom padding. With
        // no visible tags it is just the vertical padding.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // placeTags casts every child's params to MarginLayoutParams. These overrides make sure
        // every child, whether inflated or added, gets that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
