/*
 * Binds CouponFragmentManage's relativeLayout field to the view with id titleBar in source and
 * clears it in unbind.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;

public class CouponFragmentManage_ViewBinding implements Unbinder {
    private CouponFragmentManage target;

    @UiThread
    public CouponFragmentManage_ViewBinding(CouponFragmentManage target, View source) {
        this.target = target;

        // Throws when titleBar is missing or is not a RelativeLayout.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragmentManage target = this.target;
        // Because target is nulled first, a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
    }
}
