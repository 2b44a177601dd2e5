/*
 * Keeps one extra view outside the adapter's rows and measures, lays out and draws it on top of
 * them. The adapter supplies that view and changes its content and offset as the list scrolls. The
 * view is never added as a child, so it receives no touches through the list.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that draws the view given to setPinnedHeader on top of its rows, at the top edge,
 * while the list scrolls. The view is not a row of the list; the adapter (as the list's scroll
 * listener) fills it with the current section and pushes it up by setPinnedHeaderOffset while the
 * next section's header row reaches it.
 */
public class PinnedHeaderListView extends ListView {
    private View pinnedHeader;
    private int pinnedHeaderOffset;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeader(View view) {
        pinnedHeader = view;
        requestLayout();
    }

    public View getPinnedHeader() {
        return pinnedHeader;
    }

    /**
     * 0 draws the header at the top edge; a negative value draws it that many pixels higher.
     */
    public void setPinnedHeaderOffset(int offset) {
        pinnedHeaderOffset = offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeader != null) {
            // The header gets the list's own measure specs, so it can be as wide as the list.
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeader != null) {
            // It is always placed at the top-left corner. The vertical offset is applied only at
            // draw time, so changing it needs an invalidate but no new layout.
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn only over rows: an empty list shows no header.
        if (pinnedHeader != null && getChildCount() > 0) {
            canvas.save();
            // Drawing after super puts the header over the rows. Example: an offset of -12 draws
            // it 12 px higher, with its top rows cut off at the list edge.
            canvas.translate(0, pinnedHeaderOffset);
            drawChild(canvas, pinnedHeader, getDrawingTime());
            canvas.restore();
        }
    }
}
