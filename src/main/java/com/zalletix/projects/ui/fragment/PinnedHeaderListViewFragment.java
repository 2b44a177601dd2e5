/*
 * Loads the detail of one classification through ClassifyDetailPresenter and shows it in a
 * PinnedHeaderListView with a pinned header view. The presenter gets the category from
 * getCategoryId and answers with showClassify or showLoadError, and a retry from the error page
 * loads again.
 */
package com.zalletix.projects.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.PinnedHeaderListView;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.adapter.PinnedHeaderAdapter;
import com.zalletix.projects.ui.presenter.ClassifyDetailPresenter;
import com.zalletix.projects.ui.view.ClassifyDetailView;

import java.util.ArrayList;
import java.util.List;

public class PinnedHeaderListViewFragment extends BaseFragment implements ClassifyDetailView {

    private ClassifyDetailPresenter presenter;
    private int position;
    @BindView(R.id.listview)
    PinnedHeaderListView listView;

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.activity_pinnedheader_main, null);
        return view;
    }

    @Override
    public void initView() {
        presenter = new ClassifyDetailPresenter(this);
        presenter.load();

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

    /**
     * Each call inflates a new pinned header and installs it. An adapter is set only when list is
     * non-empty and classifyModel is non-null; otherwise the list keeps whatever adapter it had
     * before.
     */
    @Override
    public void showClassify(ClassifyModel classifyModel, List<ClassifyModel.ClassifySubItem > list) {
        showLoadResult(LoadingPage.LoadResult.success);

        View headerView = getActivity().getLayoutInflater().inflate(R.layout.listview_item_header, listView, false);
        listView.setPinnedHeader(headerView);

        PinnedHeaderAdapter adapter = null;

        if (!list.isEmpty() && classifyModel!=null) {
            // items gains one HeaderItem per pass, named after the subitem at the same index; the
            // adapter installed below is the one built on the last pass, and it also becomes the
            // scroll listener.
            List<HeaderItem> items = new ArrayList<HeaderItem>();
            for (int i = 0; i < classifyModel.categories.size(); i++) {
                items.add(new HeaderItem(list.get(i).name));
                adapter = new PinnedHeaderAdapter(getActivity(), classifyModel, items, list.get(i).children.size());
            }
            listView.setAdapter(adapter);
            listView.setOnScrollListener(adapter);
        }
    }

    @Override
    public void showLoadError() {
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.load();
            }
        });
    }


    /**
     * Holds one section name for the pinned headers. As a non-static inner class, each instance
     * keeps a reference to the fragment.
     */
    public class HeaderItem {
        private String name;
        public HeaderItem(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Returns the 'position' argument, which is 0 when absent, and also stores it in the position
     * field.
     */
    @Override
    public int getCategoryId() {
        return position = getArguments().getInt("position");
    }

}
