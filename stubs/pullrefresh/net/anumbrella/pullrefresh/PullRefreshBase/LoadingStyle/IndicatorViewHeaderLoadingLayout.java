package net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the EasyPullRefresh library's IndicatorViewHeaderLoadingLayout: the header shown
 * while a pull-down refresh runs, here one spinning indicator.
 */
public class IndicatorViewHeaderLoadingLayout extends FrameLayout {

    private final ProgressBar indicator;

    public IndicatorViewHeaderLoadingLayout(Context context) {
        super(context);
        indicator = new ProgressBar(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The stand-in draws the same spinner whatever the style name ("Pacman" in the app). */
    public void setIndicatorStyle(String style) {
    }

    /** Tints the indicator with a colour resource. */
    public void setIndicatorColor(int colorRes) {
        indicator.getIndeterminateDrawable().mutate().setColorFilter(getResources().getColor(colorRes), PorterDuff.Mode.SRC_IN);
    }
}
