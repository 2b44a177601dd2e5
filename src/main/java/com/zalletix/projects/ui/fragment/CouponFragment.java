/*
 * Shows a paged coupon list in a pull-to-refresh RecyclerView. initView creates
 * CouponPagerPresenter, asks for a first refresh, then sets up the list, the back-to-top button,
 * the header animation, the adapter and the pull listeners. A pull down requests refresh(true),
 * and a pull up requests refresh(false) once a page has been recorded. Results come back through
 * showCoupons into bindPage, which updates currentPage, the two item lists and the adapter.
 * getZbTypeId and getPage supply the request inputs.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.adapter.CouponAdapter;
import com.zalletix.projects.ui.presenter.CouponPagerPresenter;
import com.zalletix.projects.ui.view.CouponPagerView;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * Description: 优惠券界面
 */
public class CouponFragment extends BaseFragment implements CouponPagerView {
    private CouponPagerPresenter presenter;
    private Bundle args;

    private CouponAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Page number taken from the last response. It stays 0 until bindPage sees more pages, which
     * keeps pull-up from requesting anything. getPage returns this value plus one.
     */
    private int currentPage;

    //初始化控件
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;
    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview pullRefreshRecyclerview;
    @BindView(R.id.imbtn_switch)
    ImageButton imbtn_switch;


    /**
     * 已加载的商品数据
     */
    private List<CouponPagerModel.CouponItem> loadedItems = new ArrayList<>();

    /**
     * 最近一页的数据
     */
    private List<CouponPagerModel.CouponItem> displayedItems = new ArrayList<>();

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initView() {
        presenter = new CouponPagerPresenter(this);

        // bindPage calls adapter.addAll, so this response has to arrive after the adapter below is
        // created.
        presenter.refresh(true);

        imbtn_switch.setVisibility(View.INVISIBLE);
        imbtn_switch.setBackgroundResource(R.drawable.btn_switch_grid);

        // 隐藏titleBar部分
        relativeLayout.setVisibility(View.GONE);

        pullRefreshRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter(getActivity(), getActivity(), null);

        pullRefreshRecyclerview.setScrollLoadEnabled(true);
        backButton.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(pullRefreshRecyclerview, backButton, 10);

        IndicatorViewHeaderLoadingLayout headerLoadingLayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        headerLoadingLayout.setIndicatorStyle("Pacman");
        // The indicator color is given as a color resource id.
        headerLoadingLayout.setIndicatorColor(R.color.Red);


        pullRefreshRecyclerview.setHeaderLayout(headerLoadingLayout);

        pullRefreshRecyclerview.setAdapter(adapter);
        pullRefreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {

                if (CommonUtils.isNetworkAvailable(CouponFragment.this.getActivity())) {
                    presenter.refresh(true);
                    // A new first page may have more pages again, so the flag that bindPage may
                    // have cleared is turned back on.
                    pullRefreshRecyclerview.setHasMoreData(true);
                } else {
                    // When offline, no request is sent, and the header spinner is closed after
                    // 5000 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshRecyclerview.onPullDownRefreshComplete();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onPullUpToRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // When currentPage is 0, no later page is known, so a pull up does nothing.
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(CouponFragment.this.getActivity())) {
                        presenter.refresh(false);
                        // The footer is closed right after the request is sent, and the data
                        // arrives later through showCoupons.
                        pullRefreshRecyclerview.onPullUpRefreshComplete();
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshRecyclerview.onPullUpRefreshComplete();
                            }
                        }, 5000);
                    }
                }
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
    public void showCoupons(CouponPagerModel model, boolean refresh) {
        showLoadResult(LoadingPage.LoadResult.success);

        // Closes the pull-down header for every successful answer, including load-more answers.
        pullRefreshRecyclerview.onPullDownRefreshComplete();
        bindPage(model, refresh);
    }

    @Override
    public void showError() {
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {

                presenter.refresh(true);
            }
        });
    }


    @Override
    public String getZbTypeId() {
        // Reads "zbTypeId" from the arguments. If no arguments were set, args is null and this
        // call throws.
        args = getArguments();
        return args.getString("zbTypeId");
    }

    @Override
    public int getPage() {
        return currentPage + 1;
    }

    private void bindPage(CouponPagerModel model, boolean refresh) {

        if (model.items != null) {
            // Example: total 10 and page 3 give 10 - 3 = 7 > 3, so currentPage becomes 3 and the
            // next request asks for page 4. Total 5 and page 3 give 2 > 3, which is false, so
            // load-more stops and currentPage keeps its old value.
            if (model.total - model.page > model.page) {
                currentPage = model.page;
            } else {
                pullRefreshRecyclerview.setHasMoreData(false);
            }

            if (refresh) {
                // The lists and the adapter are cleared whenever items were loaded, also after an
                // empty last page. A refresh on empty lists simply appends.
                if (adapter != null && !loadedItems.isEmpty()) {
                    loadedItems.clear();
                    displayedItems.clear();
                    adapter.clear();
                    adapter.refresh();
                }

                // After a refresh, displayedItems holds only the new first page.
                displayedItems.addAll(model.items);
            } else {
                // 非刷新
                if (!displayedItems.isEmpty() && displayedItems.size() > 0) {
                    displayedItems.clear();
                }

                displayedItems.addAll(model.items);
            }

            loadedItems.addAll(model.items);

            adapter.addAll(model.items);
            // An empty page turns off load-more even when the page check above allowed more.
            if (model.items.isEmpty()) {
                pullRefreshRecyclerview.setHasMoreData(false);
            }
        }
    }

}
