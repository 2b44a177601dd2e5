/*
 * Serves a fixed list of fragments as pager pages, with titles taken by index from a string array,
 * from category names, or not set at all.
 */
package com.zalletix.projects.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalletix.projects.model.RotateModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pages of fragments; the tab titles come from the given titles or category names. */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    /**
     * Empty when the two-argument constructor is used, so every page title is then null.
     */
    private final List<String> titles = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments);
        this.titles.addAll(Arrays.asList(titles));
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<RotateModel.Data.Category> categories) {
        this(fm, fragments);
        for (RotateModel.Data.Category category : categories) {
            titles.add(category.name);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles match pages by index. With three fragments and two titles, page 2 gets a null
        // title rather than an exception.
        return position < titles.size() ? titles.get(position) : null;
    }
}
