/*
 * Shows a two-column, pull-to-refresh grid of commodity items for the page URL passed in the
 * arguments, fed by a CommodityListPresenter that calls back into showCommodities or
 * showLoadError. The presenter gets its request parameters from parseParams and the page to fetch
 * from nextPage, which reads currentPage as each response updates it. Pulling down starts again
 * from a refresh, pulling up loads the next page once one is known, and tapping an item opens its
 * detail from commodityItems, the running list of everything shown.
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
import com.zalletix.projects.ui.presenter.CommodityListPresenter;
import com.zalletix.projects.ui.view.CommodityListView2;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class NewsFragment extends BaseFragment implements CommodityListView2 {


    /**
     * Posts the delayed completion of the pull indicators when there is no network; it is bound to
     * the thread that creates the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Last page number that a response reported as having more pages after it; it stays 0 until
     * then, which blocks pull-up loading, and nextPage() returns it plus one.
     */
    private int currentPage;
    private CommodityListPresenter newsPresenter;

    /**
     * Positions of every '&' in the page URL, filled by parseParams.
     */
    private List<Integer> ampersandIndexes = new ArrayList<>();

    /**
     * Every item shown so far, in adapter order; item clicks index into it, so it must stay in
     * step with the adapter's contents.
     */
    private List<CommodityModel.CommodityItem> commodityItems = new ArrayList<>();
    /**
     * Items of the latest response only; they are appended to both commodityItems and the adapter.
     */
    private List<CommodityModel.CommodityItem> pageItems = new ArrayList<>();


    private CommodityAdapter commodityAdapter;
    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;
    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.page_commodity_list, null);
        return view;
    }

    @Override
    public void initView() {
        // The first page is requested in refresh mode as soon as the views are bound, before the
        // adapter below is created.
        newsPresenter = new CommodityListPresenter(this);
        newsPresenter.refresh(true);
        titleBar.setVisibility(View.GONE);
        radioButton_back.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview, radioButton_back, 10);
        commodityAdapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);
        // Grid with two items per row.
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        IndicatorViewHeaderLoadingLayout header = new IndicatorViewHeaderLoadingLayout(getActivity());
        header.setIndicatorStyle("Pacman");
        header.setIndicatorColor(R.color.Red);
        refreshRecyclerview.setHeaderLayout(header);
        refreshRecyclerview.setAdapter(commodityAdapter);
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // With no network, nothing is requested and refreshRecyclerview.onPullDownRefreshComplete() runs 5000 ms
                // later.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    newsPresenter.refresh(true);
                    // Turns pull-up loading back on after a refresh, because an earlier last page
                    // or empty response switched it off.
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
                        newsPresenter.refresh(false);
                        // The pull-up footer is closed right after the request is sent, not when
                        // the page arrives.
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

        commodityAdapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is looked up in commodityItems, which holds the same items in the
                // same order as the adapter.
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
        // Any response, even one with null items, moves the loading page to its success state.
        showLoadResult(LoadingPage.LoadResult.success);

        if (commodityModel.items != null) {
            // Example: with total 10 and page 3, 10 - 3 = 7 > 3, so currentPage becomes 3 and
            // nextPage() gives 4. With total 6 and page 3, 3 > 3 is false, so more-data is
            // switched off and currentPage is left as it was.
            if (commodityModel.total - commodityModel.page > commodityModel.page) {
                currentPage = commodityModel.page;
            } else {
                refreshRecyclerview.setHasMoreData(false);
            }

            if (isRefresh) {
                refreshRecyclerview.onPullDownRefreshComplete();
                // Clearing happens whenever items were loaded, also after an empty last page; the
                // very first refresh skips it.
                if (commodityAdapter != null && !commodityItems.isEmpty()) {
                    commodityItems.clear();
                    pageItems.clear();
                    commodityAdapter.clear();
                    commodityAdapter.refresh();
                }
                pageItems.addAll(commodityModel.items);
            } else {
                if (!pageItems.isEmpty()) {
                    pageItems.clear();
                }
                pageItems.addAll(commodityModel.items);
            }
            // The click list and the adapter get the same page, so their positions stay aligned.
            commodityItems.addAll(pageItems);
            commodityAdapter.addAll(pageItems);

            // An empty page also ends more-data, even if total and page would have allowed another
            // page.
            if (commodityModel.items.isEmpty()) {
                refreshRecyclerview.setHasMoreData(false);
            }
        }
    }


    @Override
    public void showLoadError() {
        // On error the loading page offers a retry, which repeats a full refresh.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                newsPresenter.refresh(true);
            }
        });
    }

    /**
     * Example: for 'a&b&c&k=v&d' the '&' positions are 1, 3, 5 and 9, the substring is 'k=v', and
     * the map holds k -> v. The URL needs at least four '&' characters and the chosen part needs
     * an '='; otherwise get(3) or keyValue[1] throws an IndexOutOfBounds exception.
     */
    @Override
    public HashMap<String, Object> parseParams() {
        String pageUrl = getArguments().getString("pageUrl");
        char[] chars = pageUrl.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("&")) {
                ampersandIndexes.add(i);
            }
        }
        // key=value pair between the third and fourth '&' of the page URL
        String param = pageUrl.substring(ampersandIndexes.get(2) + 1, ampersandIndexes.get(3));
        String[] keyValue = param.split("=");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(keyValue[0], keyValue[1]);
        return paramMap;
    }

    /**
     * The page for the presenter to request: 1 until a response has set currentPage.
     */
    @Override
    public int nextPage() {
        return currentPage + 1;
    }
}
