/*
 * Builds every activity window the same way. createContentView is wrapped in a LoadingPage that
 * starts out loading. Butter Knife then binds the activity, and initView runs last, so bound
 * fields are already set inside initView. Subclasses switch between loading, error and content
 * through showLoadResult.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: the content view is wrapped in a LoadingPage, set as the window
 * content and bound with Butter Knife before initView runs.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context context;
    private LoadingPage loadingPage;

    protected abstract View createContentView();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingPage = new LoadingPage(this, createContentView());
        setContentView(loadingPage);
        ButterKnife.bind(this);
        initView();
    }

    public void showLoadResult(LoadingPage.LoadResult result) {
        // Without a listener, the retry button only returns the page to the loading state.
        loadingPage.show(result, null);
    }

    public void showLoadResult(LoadingPage.LoadResult result, LoadingPage.OnRetryListener listener) {
        loadingPage.show(result, listener);
    }
}
