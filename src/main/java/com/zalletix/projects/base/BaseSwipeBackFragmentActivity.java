/*
 * Only widens createContentView to public; otherwise it behaves exactly like BaseActivity.
 */
package com.zalletix.projects.base;

import android.view.View;

/**
 * Base of the activities that host fragments (BrandSessionFragmentActivity,
 * ClassifyFragmentActivity): the same as BaseActivity, with a public createContentView.
 */
public abstract class BaseSwipeBackFragmentActivity extends BaseActivity {

    @Override
    public abstract View createContentView();
}
