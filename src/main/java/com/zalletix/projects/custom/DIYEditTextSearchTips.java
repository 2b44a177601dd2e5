/*
 * An EditText with only the XML inflation constructor, so it can be built only from layouts.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search field of the search screens.
 */
public class DIYEditTextSearchTips extends EditText {
    public DIYEditTextSearchTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
