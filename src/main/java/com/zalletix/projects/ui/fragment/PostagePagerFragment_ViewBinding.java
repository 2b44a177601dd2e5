/*
 * Connects the title bar, back button and pull-to-refresh list fields of PostagePagerFragment to
 * views in the inflated layout. unbind clears them, so the fragment drops its view references.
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

public class PostagePagerFragment_ViewBinding implements Unbinder {
    private PostagePagerFragment target;

    @UiThread
    public PostagePagerFragment_ViewBinding(PostagePagerFragment target, View source) {
        this.target = target;

        // The title bar is found by R.id.titleBar and stored in the field relativeLayout; each
        // lookup throws if the view is absent or has another type.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backButton'", ImageButton.class);
        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PostagePagerFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
        target.backButton = null;
        target.refreshRecyclerview = null;
    }
}
