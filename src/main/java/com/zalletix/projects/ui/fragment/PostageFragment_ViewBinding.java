/*
 * Connects PostageFragment's six @BindView fields, meaning the title bar views plus the pager and
 * its tab strip, to views in the fragment's layout. unbind sets them all to null, so the fragment
 * stops holding the view tree. Each lookup in the constructor goes through findRequiredViewAsType,
 * which throws when an ID is missing or has another view type and names the field in the message.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a6518.R;

public class PostageFragment_ViewBinding implements Unbinder {
    private PostageFragment target;

    @UiThread
    public PostageFragment_ViewBinding(PostageFragment target, View source) {
        this.target = target;

        target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        // The field named viewPager is found under R.id.ViewPager_postage and smartTabLayout under
        // R.id.viewpagertab, so renaming either ID in the layout breaks this lookup.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager_postage, "field 'viewPager'", ViewPager.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PostageFragment target = this.target;
        // A repeated unbind throws instead of passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_title = null;
        target.imagebtn_back = null;
        target.title_name = null;
        target.tv_delete = null;
        target.viewPager = null;
        target.smartTabLayout = null;
    }
}
