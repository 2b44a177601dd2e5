/*
 * Hosts a tabbed pager of four PostagePagerFragment pages, each given its type index 0 to 3
 * through the 'mType' argument, with tab titles from a string array resource. Nothing is loaded
 * here, so the loading page is marked successful at once. The title text comes from the stored
 * 'NAVIGATION1' preference and is empty when that is unset.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.TitleBarHelper;
import com.zalletix.projects.ui.adapter.TabFragmentPagerAdapter;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class PostageFragment extends BaseFragment {
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.ViewPager_postage)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    private String[] titles;
    private List<Fragment> fragments;

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.fragment_postagefragment, null);
        return view;
    }

    @Override
    public void initView() {
        showLoadResult(LoadingPage.LoadResult.success);
        TitleBarHelper.with(getActivity()).setTitleBar(relative_title).setTitleViews(title_name, tv_delete, imagebtn_back);
        title_name.setText(PreferenceUtil.getString(getActivity(), "NAVIGATION1", ""));
        initPager();
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    private void initPager() {
        // Four pages are built (i runs from 0 to 3 inclusive), and each gets its index as 'mType',
        // which PostagePagerFragment.getMType reads back.
        titles = getResources().getStringArray(R.array.PostageFragmentArrayList);
        fragments = new ArrayList<>();
        for (int i = 0; i <= 3; i++) {
            PostagePagerFragment pagerFragment = new PostagePagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("mType",i);
            pagerFragment.setArguments(bundle);
            fragments.add(pagerFragment);
        }
        // The child fragment manager makes the pages belong to this fragment, not to the activity.
        // The tab strip is bound only after the pager has its adapter, because it takes the pages
        // and titles from it.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
    }
}
