/*
 * Lists product categories loaded by ClassifyPresenter and shows one PinnedHeaderListViewFragment
 * per category in a shared frame. initView starts the load, and the presenter reports back through
 * showClassifies or showError; showError's retry calls load again. Each category's fragment is
 * created on first selection, tagged by its category id, and afterwards only hidden and shown, so
 * switching categories keeps each list's state.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseSwipeBackFragmentActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.TitleBarHelper;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.adapter.ClassifyAdapter;
import com.zalletix.projects.ui.fragment.PinnedHeaderListViewFragment;
import com.zalletix.projects.ui.presenter.ClassifyPresenter;
import com.zalletix.projects.ui.view.ClassifyLoadView;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyFragmentActivity extends
        BaseSwipeBackFragmentActivity implements ClassifyLoadView {

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ListView)
    ListView listView;
    /**
     * categoryRows and categoryIds are filled in the same loop, so list position i maps to
     * categoryIds.get(i).
     */
    private List<Map<String, String>> categoryRows = new ArrayList<Map<String, String>>();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ArrayList<Integer> categoryIds = new ArrayList<Integer>();

    private ClassifyPresenter presenter;

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.activity_classify, null);
        return view;
    }

    @Override
    public void initView() {
        TitleBarHelper.with(this).setTitleBar(relative_title).setTitleViews(title_name, null,
                null);
        fragmentManager = getSupportFragmentManager();
        presenter = new ClassifyPresenter(this);
        presenter.load();
        // The title is the stored "NAVIGATION3" preference, or empty when none is stored.
        title_name.setText(PreferenceUtil.getString(this, "NAVIGATION3", ""));
        imagebtn_back.setVisibility(View.VISIBLE);
        imagebtn_back.setOnClickListener(backClickListener);
    }

    @Override
    public void showClassifies(List<ClassifyModel.ClassifyItem> classifies) {
        showLoadResult(LoadingPage.LoadResult.success);
        // An empty result leaves the list blank and selects nothing; the get(0) below relies on
        // this check.
        if(!classifies.isEmpty()){
            for (int i = 0; i < classifies.size(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("goodsname", classifies.get(i).name);
                // Category ids arrive as strings; a non-numeric one makes parseInt throw, and the
                // list is then never shown.
                categoryIds.add(Integer.parseInt(classifies.get(i).categoryId));
                categoryRows.add(map);
            }
            ClassifyAdapter adapter = new ClassifyAdapter(this, categoryRows);
            listView.setAdapter(adapter);
            listView.setDivider(null);
            //默认点击第一个
            showCategoryFragment(categoryIds.get(0));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter keeps the selected position itself; notifyDataSetChanged makes
                    // the rows redraw with the new position.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    showCategoryFragment(categoryIds.get(position));
                }
            });
        }
    }

    @Override
    public void showError() {
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.load();
            }
        });
    }

    /**
     * Hides every fragment tagged with a known category id, then shows the one for categoryId or
     * adds it, all in one committed transaction. For id 7 the tag is "HeaderListViewFragment_7",
     * and a second tap on 7 finds that tag and only shows the fragment.
     */
    private void showCategoryFragment(int categoryId) {
        fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏其它fragment
        for(int i = 0;i< categoryIds.size();i++){
            Fragment fragment = fragmentManager.findFragmentByTag("HeaderListViewFragment_"+String.valueOf(categoryIds.get(i)));
            if(fragment != null){
                fragmentTransaction.hide(fragment);
            }
        }

        Bundle bundle = new Bundle();
        Fragment fragment = fragmentManager.findFragmentByTag("HeaderListViewFragment_"+categoryId);
        if(fragment == null){
            PinnedHeaderListViewFragment listViewFragment = new PinnedHeaderListViewFragment();
            // The category id travels under the key "position", not a list index.
            bundle.putInt("position", categoryId);
            listViewFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.FrameLayout, listViewFragment,"HeaderListViewFragment_"+categoryId);
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Leaves with the slide-out-to-right animation.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityCompat.finishAfterTransition(ClassifyFragmentActivity.this);
            overridePendingTransition(0,R.anim.out_to_right);
            finish();
        }
    };
}
