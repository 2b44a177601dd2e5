/*
 * Shows one tab page of a two-column commodity grid, loaded through SearchPresenter with the
 * page's type read from the 'mType' argument through getMType. initView sets up the views and
 * adapter, but the presenter is created and the first refresh requested only in
 * onFirstUserVisible. Responses arrive in showCommodities or showLoadError. nextPage tells the
 * presenter which page to fetch based on currentPage, and item taps open details from
 * commodityItems.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.presenter.SearchPresenter;
import com.zalletix.projects.ui.view.PostagePagerView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class PostagePagerFragment extends BaseFragment implements PostagePagerView {
    /**
     * Posts the delayed completion of the pull indicators when there is no network.
     */
    private Handler handler = new Handler();
    private CommodityAdapter adapter;
    private SearchPresenter presenter;
    /**
     * Last page number that a response reported as having more pages after it; 0 until then, which
     * keeps pull-up loading off.
     */
    private int currentPage;
    private boolean isLoading;
    private boolean hasMoreData;

    /**
     * Every item shown so far, in adapter order; item clicks index into it.
     */
    private List<CommodityModel.CommodityItem> commodityItems = new ArrayList<>();
    private List<CommodityModel.CommodityItem> pageItems = new ArrayList<>();
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;
    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.page_commodity_list, null);
        return view;
    }

    @Override
    public void initView() {
        relativeLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview, backButton, 10);
        adapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        IndicatorViewHeaderLoadingLayout headerLayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        headerLayout.setIndicatorColor(R.color.Red);
        headerLayout.setIndicatorStyle("Pacman");

        refreshRecyclerview.setHeaderLayout(headerLayout);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // With no network, nothing is requested and refreshRecyclerview.onPullDownRefreshComplete() runs 5000 ms
                // later.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // This and the pull-up handler call presenter, which exists only once
                    // onFirstUserVisible has run.
                    presenter.refresh(true);
                    // Turns pull-up loading back on, since an earlier last page or empty response
                    // switched it off.
                    refreshRecyclerview.setHasMoreData(true);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRecyclerview.onPullDownRefreshComplete();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onPullUpToRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // Ignored until currentPage > 0, so no load-more happens before a response has
                // reported further pages.
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        presenter.refresh(false);
                        // The pull-up footer is closed as soon as the request is sent, before the
                        // page arrives.
                        refreshRecyclerview.onPullUpRefreshComplete();
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshRecyclerview.onPullUpRefreshComplete();
                            }
                        }, 5000);
                    }
                }
            }
        });

        adapter.refresh();
        adapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // Looks up the position in commodityItems, which receives the same items as the
                // adapter in the same order.
                CommodityNavigator.openDetail(getActivity(), commodityItems, position);
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        });
    }



    @Override
    public void onFirstUserVisible() {
        // The presenter is created here and not in initView, so the pull handlers and the retry in
        // this fragment depend on this call having run.
        presenter = new SearchPresenter(this);
        presenter.refresh(true);
        LogUtil.debug("页面不可见时创建页面,并请求数据", "页面不可见时创建页面,并请求数据");

    }

    @Override
    public void onUserVisible() {
        LogUtil.debug("onResume", "onResume ---> onUserVisible");
    }

    @Override
    public void onFirstUserInvisible() {
        LogUtil.debug("不可见页面","不可见页面");
    }

    @Override
    public void onUserInvisible() {
        LogUtil.debug("onPause", "onPause ---> onUserInvisible");
    }

    @Override
    public void showCommodities(CommodityModel commodityModel, boolean isRefresh) {
        // Any response, even one with null items, switches the loading page to its success state.
        showLoadResult(LoadingPage.LoadResult.success);
        if (commodityModel.items != null) {
            // Example: with total 10 and page 3, 7 > 3, so currentPage becomes 3 and nextPage()
            // gives 4. With total 6 and page 3, more-data is switched off and currentPage is
            // unchanged.
            if (commodityModel.total - commodityModel.page > commodityModel.page) {
                currentPage = commodityModel.page;
            } else {
                refreshRecyclerview.setHasMoreData(false);
            }
            if (isRefresh) {
                refreshRecyclerview.onPullDownRefreshComplete();
                // Clearing happens whenever items were loaded, also after an empty last page; the
                // first refresh skips it.
                if (adapter != null && !commodityItems.isEmpty()) {
                    commodityItems.clear();
                    pageItems.clear();
                    adapter.clear();
                    adapter.refresh();
                }
                pageItems.addAll(commodityModel.items);
            } else {
                if (!pageItems.isEmpty()) {
                    pageItems.clear();
                }
                pageItems.addAll(commodityModel.items);
            }

            // The response items go directly into both commodityItems and the adapter, so click
            // positions match the items shown.
            commodityItems.addAll(commodityModel.items);
            adapter.addAll(commodityModel.items);
            // An empty page also ends more-data, whatever total and page said.
            if (commodityModel.items.isEmpty()) {
                refreshRecyclerview.setHasMoreData(false);
            }
        }
    }

    @Override
    public void showLoadError() {
        // The retry on the error page repeats a full refresh through the presenter.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.refresh(true);
            }
        });
    }

    /**
     * The page for the presenter to request: 1 until a response has set currentPage.
     */
    @Override
    public int nextPage() {
        return currentPage + 1;
    }

    /**
     * Type index 0 to 3 as set by PostageFragment; 0 if the argument is absent.
     */
    @Override
    public int getMType() {
        return getArguments().getInt("mType");
    }
}
