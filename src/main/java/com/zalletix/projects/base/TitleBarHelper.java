/*
 * Sets up a page title bar through chained calls. setTitleBar makes the bar visible. setTitleViews
 * shows the title and hides the right text and the back button, and skips any view passed as null.
 */
package com.zalletix.projects.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Sets up a page's title bar: the bar and the title are shown, the right-hand text and the back
 * button given here are hidden (a page that needs them shows them itself). Pass null for a view
 * the page does not have.
 */
public class TitleBarHelper {

    public static TitleBarHelper with(Activity activity) {
        // Each call returns a new helper that has no state. The activity is not used.
        return new TitleBarHelper();
    }

    public TitleBarHelper setTitleBar(RelativeLayout titleBar) {
        // Unlike setTitleViews, this needs a non-null bar.
        titleBar.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarHelper setTitleViews(TextView title, TextView rightText, ImageButton back) {
        if (title != null) title.setVisibility(View.VISIBLE);
        if (rightText != null) rightText.setVisibility(View.GONE);
        if (back != null) back.setVisibility(View.GONE);
        return this;
    }
}
