/*
 * Shows commodity items in a two-column pull-to-refresh grid, filled page by page through a
 * RecommendPresenter. initView starts a first load with refresh(true) and connects pull-down to a
 * reload and pull-up to the next page; when offline, each one only closes its indicator after 5000
 * ms. Responses reach onDataLoaded, which uses isRefresh to choose between replacing and
 * appending, and which sets currentPage and the load-more switch. getNextPage derives the
 * following page from currentPage, and parsePageParams takes one key=value pair from the pageUrl
 * argument.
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
import com.zalletix.projects.ui.presenter.RecommendPresenter;
import com.zalletix.projects.ui.view.PriceDescView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class PriceDescFragment extends BaseFragment implements PriceDescView {

    private CommodityAdapter adapter;

    private RecommendPresenter presenter;

    private Handler handler = new Handler();

    /**
     * Set by onDataLoaded only when the response leaves more to load; it stays 0 before that.
     */
    private int currentPage;

    private List<Integer> ampersandPositions = new ArrayList<>();

    /**
     * All items on screen, in the same order as the adapter; it is cleared and appended to only in
     * step with the adapter.
     */
    private List<CommodityModel.CommodityItem> commodityItems = new ArrayList<>();

    /**
     * Contains only the most recent response, the batch that is then added to commodityItems and
     * the adapter.
     */
    private List<CommodityModel.CommodityItem> pageItems = new ArrayList<>();

    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;

    @Override
    public View createContentView() {
        View page = View.inflate(context, R.layout.page_commodity_list,null);
        return page;
    }

    @Override
    public void initView() {
        presenter = new RecommendPresenter(this);
        presenter.refresh(true);

        titleBar.setVisibility(View.GONE);
        radioButton_back.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview,radioButton_back,10);
        adapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        IndicatorViewHeaderLoadingLayout headerUILayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        headerUILayout.setIndicatorStyle("Pacman");
        headerUILayout.setIndicatorColor(R.color.Red);
        refreshRecyclerview.setHeaderLayout(headerUILayout);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    presenter.refresh(true);
                    // Load-more may have been disabled by onDataLoaded after the last or an empty
                    // page, so a reload enables it again.
                    refreshRecyclerview.setHasMoreData(true); //在下拉刷新时重新设置为true
                }else{
                    // Without a network no request is sent; onPullDownRefreshComplete() runs 5000 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRecyclerview.onPullDownRefreshComplete();
                        }
                    },5000);
                }
            }
            @Override
            public void onPullUpToRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // currentPage is 0 until onDataLoaded stores a page; until then pull-up requests
                // nothing and leaves the pull-up indicator open.
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        presenter.refresh(false);
                        // Called right after the request is sent, so the indicator closes before
                        // onDataLoaded delivers the page.
                        refreshRecyclerview.onPullUpRefreshComplete();
                    }else{
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshRecyclerview.onPullUpRefreshComplete();
                            }
                        },5000);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Clicks index commodityItems with the adapter position, which matches because
                // both lists receive identical batches in identical order.
                CommodityNavigator.openDetail(getActivity(),commodityItems,position);
            }
            @Override
            public boolean onItemLongClick(View itemView, int position) {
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
    public void onDataLoaded(CommodityModel commodityModel, boolean isRefresh) {
        // Reported before items is checked, so a null items list leaves the lists, currentPage and
        // the pull-down indicator untouched.
        showLoadResult(LoadingPage.LoadResult.success);

        if (commodityModel.items != null) {
            // The condition means total > 2 * page. With total 8 and page 2, 6 > 2, so currentPage
            // becomes 2 and getNextPage gives 3. With total 4 and page 2, 2 > 2 fails, so
            // load-more is disabled and currentPage is kept.
            if (commodityModel.total-commodityModel.page > commodityModel.page) {
                currentPage = commodityModel.page;
            }else{
                refreshRecyclerview.setHasMoreData(false); //所有产品加载完毕则禁用上拉加载功能
            }
            if (isRefresh) {
                refreshRecyclerview.onPullDownRefreshComplete();
                // The lists and the adapter are emptied whenever items were loaded, also after an
                // empty last page. On the first load the response is just appended.
                if (adapter != null && !commodityItems.isEmpty()) {
                    commodityItems.clear();
                    pageItems.clear();

                    adapter.clear();
                    adapter.refresh();
                }
                pageItems.addAll(commodityModel.items);
            } else {
                // For an appended page only the previous batch is dropped here; commodityItems and
                // the adapter keep the earlier items.
                if (!pageItems.isEmpty()) {
                    pageItems.clear();
                }
                pageItems.addAll(commodityModel.items);
            }
            commodityItems.addAll(pageItems);
            adapter.addAll(pageItems);
            // Tested after appending: an empty page adds nothing but still switches load-more off.
            if (commodityModel.items.isEmpty()) {
                refreshRecyclerview.setHasMoreData(false); //数据在对象不为空的前提下数据为空，则禁用
            }
        }
    }
    @Override
    public void onLoadError() {
        showLoadResult(LoadingPage.LoadResult.error,
                new LoadingPage.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry requests a full reload with isRefresh true, whichever load failed.
                        presenter.refresh(true);
                    }
                });
    }
    @Override
    public HashMap<String, Object> parsePageParams() {
        HashMap<String, Object> map;
        // The fragment needs an arguments Bundle with a pageUrl string; otherwise a
        // NullPointerException follows.
        String pageUrl = getArguments().getString("pageUrl");
        char[] pageUrlChars = pageUrl.toCharArray();
        for (int i = 0; i < pageUrlChars.length; i++) {
            if (String.valueOf(pageUrlChars[i]).equals("&")) {
                ampersandPositions.add(i);
            }
        }
        // Uses the text between the third and fourth '&'. In x=1&y=2&z=3&k=v&w=5 the '&' sit at 3,
        // 7, 11 and 15, so substring(12, 15) is k=v. Fewer than four '&' raise
        // IndexOutOfBoundsException.
        String pageUrlValues = pageUrl.substring(ampersandPositions.get(2)+1,ampersandPositions.get(3));
        // The part before '=' becomes the key and the part after it the value; with nothing after
        // '=', split returns one element and values[1] throws.
        String[] values = pageUrlValues.split("=");
        map = new HashMap<>();
        map.put(values[0],values[1]); //页面参数信息
        return map;
    }
    @Override
    public int getNextPage() {
        return currentPage + 1;
    }
}
