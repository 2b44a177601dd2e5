/*
 * Fills FindNameActivity's bound view fields by looking up each id in a source view and casting it
 * to the field's declared type; ButterKnife's findRequiredViewAsType throws if a view is absent or
 * of another type. unbind sets the same fields back to null so the activity keeps no views
 * afterwards.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.DIYEditTextSearchTips;
import com.zalletix.projects.custom.FlowTagLayout;

public class FindNameActivity_ViewBinding implements Unbinder {
    private FindNameActivity target;

    @UiThread
    public FindNameActivity_ViewBinding(FindNameActivity target) {
        // Without an explicit root, lookups search the window's decor view, so the content view
        // must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindNameActivity_ViewBinding(FindNameActivity target, View source) {
        this.target = target;

        // Each quoted field name is used only in the error message when its lookup fails.
        target.diyEditTextSearchTips = Utils.findRequiredViewAsType(source, R.id.SearchTips_queryName, "field 'diyEditTextSearchTips'", DIYEditTextSearchTips.class);
        target.HistoryFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.history_search_tips, "field 'HistoryFlowTagLayout'", FlowTagLayout.class);
        target.hotFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_tips, "field 'hotFlowTagLayout'", FlowTagLayout.class);
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.ivb_clearData = Utils.findRequiredViewAsType(source, R.id.ivb_clearData, "field 'ivb_clearData'", ImageButton.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageView.class);
        target.relative_titlebar = Utils.findRequiredViewAsType(source, R.id.relative_titlebar, "field 'relative_titlebar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindNameActivity target = this.target;
        // target is cleared before the fields are, so a second unbind throws instead of quietly
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diyEditTextSearchTips = null;
        target.HistoryFlowTagLayout = null;
        target.hotFlowTagLayout = null;
        target.tv_history = null;
        target.ivb_clearData = null;
        target.cancel = null;
        target.imagebtn_back = null;
        target.relative_titlebar = null;
    }
}
