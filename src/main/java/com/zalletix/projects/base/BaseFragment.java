/*
 * Turns three inputs into a single visible or invisible state: the lifecycle, the pager hint and
 * the hidden flag. Each of these (resume, pause, hint and hidden changes) calls
 * updateUserVisibility. That method fires at most one hook for each change and then re-checks
 * every BaseFragment child. loadingPage is created in onCreateView, so showLoadResult must not be
 * called before the view exists.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. The content view is bound with Butter Knife and wrapped in a
 * LoadingPage. The four lazy-visibility hooks follow what the user sees: a fragment is visible
 * while it is resumed, not hidden, and the current page of its ViewPager (the same for every
 * parent fragment). Each change calls one hook: the first time visible onFirstUserVisible, later
 * onUserVisible; the first time it stops being visible onFirstUserInvisible, later
 * onUserInvisible. A new content view starts the count again.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private LoadingPage loadingPage;
    private boolean resumed;
    private boolean userVisible;
    private boolean firstVisible;
    private boolean firstInvisible;

    public abstract View createContentView();

    public abstract void initView();

    public abstract void onFirstUserVisible();

    public abstract void onUserVisible();

    public abstract void onFirstUserInvisible();

    public abstract void onUserInvisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View content = createContentView();
        ButterKnife.bind(this, content);
        loadingPage = new LoadingPage(context, content);
        // Both first flags are reset with each new view, so a recreated view gets
        // onFirstUserVisible again.
        firstVisible = true;
        firstInvisible = true;
        initView();
        return loadingPage;
    }

    public void showLoadResult(LoadingPage.LoadResult result) {
        loadingPage.show(result, null);
    }

    public void showLoadResult(LoadingPage.LoadResult result, LoadingPage.OnRetryListener listener) {
        loadingPage.show(result, listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateUserVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateUserVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateUserVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateUserVisibility();
    }

    private void updateUserVisibility() {
        // userVisible starts out false. A pause before the fragment was ever visible therefore
        // fires nothing, and a hint that arrives before onResume has no effect until resume. The
        // hook runs only when the computed state differs from the stored one, so repeated calls
        // with the same state fire nothing.
        boolean visible = resumed && isShown(this);
        if (visible != userVisible) {
            userVisible = visible;
            if (visible && firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else if (visible) {
                onUserVisible();
            } else if (firstInvisible) {
                firstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
        // Child fragments are not told when their parent is hidden or paged away.
        if (isAdded()) {
            // isAdded guards getChildFragmentManager, which is only usable while the fragment is
            // attached to an activity.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) ((BaseFragment) child).updateUserVisibility();
            }
        }
    }

    /**
     * Walks up the parent chain, and reaching null ends the walk as shown. If a parent's hint is
     * false, its child counts as not shown even when the child's own hint is true, and the same
     * holds for a hidden ancestor.
     */
    private static boolean isShown(Fragment fragment) {
        return fragment == null
                || (fragment.getUserVisibleHint() && !fragment.isHidden() && isShown(fragment.getParentFragment()));
    }
}
