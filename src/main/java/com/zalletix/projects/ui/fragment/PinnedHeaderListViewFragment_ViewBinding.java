/*
 * Binds the list view of PinnedHeaderListViewFragment from the inflated layout and clears it again
 * on unbind.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.PinnedHeaderListView;

public class PinnedHeaderListViewFragment_ViewBinding implements Unbinder {
    private PinnedHeaderListViewFragment target;

    @UiThread
    public PinnedHeaderListViewFragment_ViewBinding(PinnedHeaderListViewFragment target, View source) {
        this.target = target;

        // Throws if R.id.listview is missing or is not a PinnedHeaderListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PinnedHeaderListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PinnedHeaderListViewFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
