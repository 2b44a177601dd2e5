/*
 * Builds a four-column white grid from the title argument and wires each tap to the home pager and
 * popup. Every view it touches on a tap lives in static fields of HomeViewPagerFragment, and those
 * fields must be set before the grid can be tapped.
 */
package com.zalletix.projects.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.util.AnimUtils;

/**
 * The indicator popup of the home screen: a grid of the tab titles given under "title". A tap
 * selects that page of HomeViewPagerFragment.viewPager and closes the popup the way
 * HomeViewPagerFragment's Exit_layout tap does, through the static views it keeps.
 */
public class IndicatorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(Color.WHITE);
        // Needs arguments that hold a String array under title; without it the adapter cannot be
        // built.
        gridView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getArguments().getStringArray("title")));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as the page index, so the titles must be in
                // the pager's page order.
                HomeViewPagerFragment.viewPager.setCurrentItem(position);
                // The same closing steps as HomeViewPagerFragment's Exit_layout tap.
                AnimUtils.startAnimation(getActivity(), HomeViewPagerFragment.indicatorImage, R.anim.image_next_rotate);
                // Pops the latest back-stack entry of HomeViewPagerFragment.fragmentManager. The
                // view changes that follow run whether or not there was an entry to pop.
                HomeViewPagerFragment.fragmentManager.popBackStack();
                HomeViewPagerFragment.exitLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                HomeViewPagerFragment.indicatorFrame.setBackgroundColor(getResources().getColor(R.color.translucent));
                HomeViewPagerFragment.popupView.setVisibility(View.GONE);
                HomeViewPagerFragment.tabLayoutView.setVisibility(View.VISIBLE);
                HomeViewPagerFragment.exitLayout.setVisibility(View.GONE);
            }
        });
        return gridView;
    }
}
