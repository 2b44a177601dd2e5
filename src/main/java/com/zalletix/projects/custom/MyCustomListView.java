/*
 * Makes the list report the height of all its rows, so the outer scroller does the scrolling.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for use inside a ScrollView (which would otherwise
 * give it the height of one row).
 */
public class MyCustomListView extends ListView {

    public MyCustomListView(Context context) {
        super(context);
    }

    public MyCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is always replaced, so even an exact height given by the parent
        // is ignored in favour of the full height of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
