/*
 * ButterKnife binding that fills the fragment's three view fields from an inflated view and clears
 * them again. The constructor looks up each view by id in source and casts it to the field's type.
 * It throws an exception when a view is absent.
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

public class PriceAscFragment_ViewBinding implements Unbinder {
    private PriceAscFragment target;

    @UiThread
    public PriceAscFragment_ViewBinding(PriceAscFragment target, View source) {
        this.target = target;

        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
        target.radioButton_back = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceAscFragment target = this.target;
        // target doubles as the bound flag: unbind nulls it on the first call, so any second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerview = null;
        target.radioButton_back = null;
        target.titleBar = null;
    }
}
