/*
 * Connects CouponFragment's title bar, pull-refresh list, back button and switch button to views
 * in source, and unbind sets those four fields back to null. Each lookup throws when the id is
 * missing or the view has another type.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
        // PullRefreshRecyclerview comes from the pull-refresh library and is cast like the
        // platform views.
        target.pullRefreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'pullRefreshRecyclerview'", PullRefreshRecyclerview.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backButton'", ImageButton.class);
        target.imbtn_switch = Utils.findRequiredViewAsType(source, R.id.imbtn_switch, "field 'imbtn_switch'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        // A binding can be unbound only once, and a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
        target.pullRefreshRecyclerview = null;
        target.backButton = null;
        target.imbtn_switch = null;
    }
}
