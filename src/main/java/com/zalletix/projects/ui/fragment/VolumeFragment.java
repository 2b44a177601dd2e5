/*
 * Shows a two-column, pull-to-refresh grid of commodities fed by CommodityPresenter2 through the
 * CommodityPageView methods. initView hands this fragment to the presenter as its view and asks
 * for the first page with load(true); pull down asks again with true, and pull up asks with false
 * once showCommodities has recorded a page number. showCommodities merges each answer into
 * commodityList and the adapter, and item clicks pass commodityList to CommodityNavigator.
 * getRequestParams supplies one key and value taken from the "pageUrl" argument, and getNextPage
 * supplies the page after currentPage.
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
import com.zalletix.projects.ui.presenter.CommodityPresenter2;
import com.zalletix.projects.ui.view.CommodityPageView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * @Description :评价专辑.
 */

public class VolumeFragment extends BaseFragment implements CommodityPageView {

    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview; // 下拉刷新容器
    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;// 返回按钮
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;// 头部标题栏

    private CommodityAdapter    commodityAdapter;  // 适配器
    private CommodityPresenter2 commodityPresenter;// 专辑商品列表接口获取数据
    /**
     * Used only to close the refresh indicators after a delay when there is no network.
     */
    private Handler             handler          = new Handler();
    /**
     * Stays 0 until showCommodities records a page, and pull-up loading is ignored while it is 0.
     */
    private int                 currentPage;       // 当前页数
    private List<Integer> ampersandIndexes = new ArrayList<>(); //  存放 & 的位置
    /**
     * commodityList holds every item shown, in adapter order, while pageItems holds only the
     * latest page, which is appended to both.
     */
    private List<CommodityModel.CommodityItem> commodityList = new ArrayList<>();// 列表数据
    private List<CommodityModel.CommodityItem> pageItems     = new ArrayList<>();// 每页数据

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.page_commodity_list, null);
        return view;
    }

    @Override
    public void initView() {
        commodityPresenter = new CommodityPresenter2(this);
        commodityPresenter.load(true);

        // 隐藏标题栏与返回按钮
        titleBar.setVisibility(View.GONE);
        radioButton_back.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview, radioButton_back,10);

        commodityAdapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);// 设置是否支持加载到最后自动加载
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // 每个页面的LOAD View 支持自定义
        IndicatorViewHeaderLoadingLayout headerLayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        headerLayout.setIndicatorStyle("Pacman");
        headerLayout.setIndicatorColor(R.color.Red);
        refreshRecyclerview.setHeaderLayout(headerLayout);
        refreshRecyclerview.setAdapter(commodityAdapter);   // 设置适配器

        // 刷新与加载监听
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // 下拉刷新(从第一页开始装入数据)
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    commodityPresenter.load(true);
                    // Loading more is turned back on because the last page may have turned it off.
                    refreshRecyclerview.setHasMoreData(true);
                } else {
                    // Without a network no request is made; the indicator is closed after 5000 ms
                    // so the pull does not stay open.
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
                // 上拉(滚动至底自动)加载
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        commodityPresenter.load(false);
                        // The indicator is closed right after the request is made, not when its
                        // result arrives.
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

        // 设置点击事件
        commodityAdapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes commodityList, which matches the adapter because both
                // receive the same pageItems in the same order.
                CommodityNavigator.openDetail(getActivity(), commodityList, position);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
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
    public void showCommodities(CommodityModel commodityModel, boolean isRefresh) {
        showLoadResult(LoadingPage.LoadResult.success);
        if (commodityModel.items != null) {
            // A page is recorded only when the pages left exceed the current page; with total 10,
            // page 3 gives 7 > 3 and currentPage becomes 3, while page 6 gives 4 > 6, false, and
            // loading more is turned off.
            if ((commodityModel.total - commodityModel.page) > commodityModel.page) {
                // 防止超过总页数;
                currentPage = commodityModel.page;
            } else {
                refreshRecyclerview.setHasMoreData(false);
            }
            if (isRefresh) {
                // 刷新;第一页
                refreshRecyclerview.onPullDownRefreshComplete();
                // Old data is cleared whenever items were loaded, also after an empty last page.
                if (commodityAdapter != null && !commodityList.isEmpty()) {
                    /*
                     *  清空数据
                     */
                    commodityList.clear();
                    pageItems.clear();
                    commodityAdapter.clear();
                    commodityAdapter.refresh();
                }
                pageItems.addAll(commodityModel.items);
            } else {
                // On load more, pageItems is replaced by the new page so only new items are
                // appended below the old ones.
                if (!pageItems.isEmpty()) {
                    pageItems.clear();
                }
                pageItems.addAll(commodityModel.items);
            }
            commodityList.addAll(pageItems);
            commodityAdapter.addAll(pageItems);
            // An empty page turns loading more off even when the page check above did not.
            if (commodityModel.items.isEmpty()) { // 最后一页关闭刷新功能
                refreshRecyclerview.setHasMoreData(false);
            }
        }
    }

    @Override
    public void showError() {
        // Retry starts again from the first page.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                commodityPresenter.load(true);
            }
        });
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // 接收数据
        String pageUrl = getArguments().getString("pageUrl");
        char[] arr = pageUrl.toCharArray();// 将字符串转换为字符数组
        for (int i = 0; i < arr.length; i++) {
            // 搜索每一个  & 的位置
            if (String.valueOf(arr[i]).equals("&")) {
                ampersandIndexes.add(i);
            }
        }
        // The pair between the third and fourth '&' becomes the only parameter; for "a&b&c&id=7&d"
        // the '&' sit at 1, 3, 5 and 10, substring(6, 10) gives "id=7", and the map gets "id" with
        // the string "7".
        String str = pageUrl.substring((ampersandIndexes.get(2) + 1), ampersandIndexes.get(3));
        String[] keyValue = str.split("=");

        HashMap<String, Object> params = new HashMap<>();
        params.put(keyValue[0], keyValue[1]);
        return params;
    }

    @Override
    public int getNextPage() {
        // With currentPage still 0 this gives 1.
        return currentPage + 1;
    }

}
