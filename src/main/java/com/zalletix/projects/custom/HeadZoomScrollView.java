/*
 * A ScrollView that hands every scroll change to a single optional listener, along with the new
 * and old offsets.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The detail page's ScrollView; it reports every scroll change to its OnScrollListener.
 */
public class HeadZoomScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollListener {
        void onScrollChanged(HeadZoomScrollView headZoomScrollView, int x, int y, int oldX, int oldY);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // super runs first so the view's own scroll handling is done before the listener reacts.
        // With no listener, the view scrolls as a plain ScrollView.
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
