/*
 * Shows a list of categories in a ListView and, next to it, a child fragment for the selected
 * category. initView sets up the title bar, creates SubClassifyPresenter and starts a load, and
 * the presenter answers through showClassifies or showError. showClassifies fills the items and
 * categoryIds lists in the same order, binds the adapter, opens the first category and handles
 * clicks. showCategory hides every tagged child and then adds or shows the chosen one in the child
 * fragment manager.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.TitleBarHelper;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.adapter.ClassifyAdapter;
import com.zalletix.projects.ui.presenter.SubClassifyPresenter;
import com.zalletix.projects.ui.view.ClassifyView;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  分类界面
 */
public class ClassifyFragment extends BaseFragment implements ClassifyView {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Each row map holds a category name under "goodsname" for ClassifyAdapter. Entry i matches
     * categoryIds entry i, and click positions rely on that match.
     */
    private List<Map<String, String>> items = new ArrayList<>();
    /**
     * Numeric category ids, appended on every showClassifies call and never cleared.
     */
    private ArrayList<Integer> categoryIds = new ArrayList<>();
    private SubClassifyPresenter presenter;
    //初始化控件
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


    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.activity_classify, null);
    }

    @Override
    public void initView() {

        TitleBarHelper.with(getActivity()).setTitleBar(relative_title).setTitleViews(title_name, tv_delete, imagebtn_back);

        presenter = new SubClassifyPresenter(this);

        // The answer arrives in showClassifies, which reaches showCategory, so fragmentManager
        // below has to be set before that callback runs.
        presenter.load();

        // The title comes from the "NAVIGATION3" preference and is empty when it is not stored.
        String naviName = PreferenceUtil.getString(getActivity(), "NAVIGATION3", "");
        title_name.setText(naviName);

        fragmentManager = getChildFragmentManager();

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

    @Override
    public void showClassifies(List<ClassifyModel.ClassifyItem> items) {
        showLoadResult(LoadingPage.LoadResult.success);
        // On an empty list nothing is bound and no child is shown, but the page is already marked
        // as success.
        if(!items.isEmpty()){
            for(int i=0;i<items.size();i++){
                Map<String,String>item = new HashMap<String,String>();
                item.put("goodsname",items.get(i).name);
                // parseInt throws NumberFormatException for an id that is not an integer.
                categoryIds.add(Integer.parseInt(items.get(i).categoryId));
                this.items.add(item);
            }
            final ClassifyAdapter adapter = new ClassifyAdapter(getActivity(),this.items);
            listView.setAdapter(adapter);
            listView.setDivider(null);

            // The first category opens by default. Index 0 exists because this branch only runs
            // for a non-empty list.
            showCategory(categoryIds.get(0));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The highlight moves to the clicked row before the right-hand fragment is
                    // switched.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();

                    showCategory(categoryIds.get(position));
                }
            });
        }
    }

    @Override
    public void showError() {
        // Retry repeats the same load, and a later success appends to the lists above.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.load();
            }
        });
    }

    /**
     * Child fragments are tagged "HeaderListViewFragment_" + category id, so each category's
     * fragment is found again by tag and reused rather than recreated. Every tagged child is
     * hidden before the chosen one is added or shown.
     */
    private void showCategory(int categoryId){
        fragmentTransaction=fragmentManager.beginTransaction();

        // This also hides the child about to be shown. The show call below reverses that within
        // the same transaction. Example: with categoryIds [5, 9], a click on row 1 hides tags _5
        // and _9 if they exist, then shows or adds "HeaderListViewFragment_9".
        for (int i = 0; i < categoryIds.size(); i++) {
            Fragment child = fragmentManager.findFragmentByTag("HeaderListViewFragment_" + categoryIds.get(i));

            if(child != null){

                fragmentTransaction.hide(child);
            }

        }

        Bundle bundle = new Bundle();

        //已经添加了fragment
        Fragment existing = fragmentManager.findFragmentByTag("HeaderListViewFragment_" + categoryId);
        if (existing == null) {
            PinnedHeaderListViewFragment pinnedHeaderListViewFragment = new PinnedHeaderListViewFragment();
            // The "position" argument carries the category id, not the row position.
            bundle.putInt("position", categoryId);
            pinnedHeaderListViewFragment.setArguments(bundle);

            fragmentTransaction.add(R.id.FrameLayout, pinnedHeaderListViewFragment, "HeaderListViewFragment_" + categoryId);
        }else {
            fragmentTransaction.show(existing);
        }
        // commit runs the transaction later on the main thread, not right away.
        fragmentTransaction.commit();

    }
}
