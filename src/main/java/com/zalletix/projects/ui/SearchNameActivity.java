/*
 * Searches products by name and shows the results as a two-column pull-to-refresh grid. initView
 * fills the search box from the "search_name" extra and asks ProductListPresenter for the first
 * page. Results come back through onSearchResult, onLoadError or showHeaderError, and
 * getSearchKeyword and getNextPage supply the query text and page number. The right-hand button
 * acts as either Search or Cancel: the text watcher switches its label and the click listener
 * reads that label back.
 */
package com.zalletix.projects.ui;

import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.DIYEditTextSearchTips;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.presenter.ProductListPresenter;
import com.zalletix.projects.ui.view.ProductListView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.RecyclerViewUtil;
import com.zalletix.projects.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * 搜索商品名字界面
 */
public class SearchNameActivity extends BaseActivity implements ProductListView {
    @BindView(R.id.SearchTips_queryName1)
    DIYEditTextSearchTips SearchTips_queryName;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.imagebtn_back)
    ImageView imagebtn_back;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;
    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    RelativeLayout title;

    private CommodityAdapter adapter;
    /**
     * Used only to close the refresh indicators after five seconds when there is no network.
     */
    private Handler handler = new Handler();
    private ProductListPresenter presenter;
    /**
     * Every item shown, in adapter order. Item clicks index into this list, so it must stay in
     * step with adapter.addAll and adapter.clear.
     */
    private List<CommodityModel.CommodityItem> resultItems = new ArrayList<>();
    /**
     * Holds the items of the latest page delivered.
     */
    private List<CommodityModel.CommodityItem> pageItems = new ArrayList<>();
    private String currentKeyword;
    private String keyword;
    private int pageSize;
    /**
     * Page number of the last result that still reported more data; getNextPage asks for the page
     * after it.
     */
    private int currentPage;
    /**
     * The most recently added error header, kept so that a later result or a new search can remove
     * it.
     */
    private View errorHeaderView;
    private String lastKeyword;
    private String searchName;
    /**
     * Acts on the button's current label. With Search it shows the loading page, removes any error
     * header, empties the list and asks for page one; with Cancel it closes the screen. When
     * isFastClick returns true, the tap is skipped.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastClick()) return;
            String buttonLabel = tv_cancel.getText().toString().trim();
            currentKeyword = SearchTips_queryName.getText().toString().trim();
            lastKeyword = "";
            if (buttonLabel.equals(getResources().getString(R.string.search))) {
                // An empty or whitespace-only query only shows a toast and requests nothing.
                if (TextUtils.isEmpty(currentKeyword)) {
                    ToastUtils.showToast("请输入要查找的关键字");
                } else {
                    showLoadResult(LoadingPage.LoadResult.loading);
                    if (errorHeaderView != null) {
                        adapter.removeHeader(errorHeaderView);
                        adapter.refresh();
                    }
                    if (adapter != null) {
                        resultItems.clear();
                        adapter.clear();
                        adapter.refresh();
                    }
                    // setHasMoreData(true) turns load-more back on after a previous last page
                    // turned it off.
                    if (!TextUtils.isEmpty(currentKeyword)) {
                        presenter.refresh(true);
                        refreshRecyclerview.setHasMoreData(true);
                        adapter.refresh();
                    }
                }
            } else if (buttonLabel.equals(getResources().getString(R.string.cancel))) {
                ActivityCompat.finishAfterTransition(SearchNameActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        }
    };

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_searchname, null);
    }

    @Override
    public void initView() {
        layoutSearchBar();
        // A missing extra leaves the box empty, and presenter.refresh(true) still runs with that
        // text.
        searchName = getIntent().getStringExtra("search_name");
        SearchTips_queryName.setText(searchName);
        presenter = new ProductListPresenter(this);
        presenter.refresh(true);
        titleBar.setVisibility(View.GONE);
        // The button starts as Search even when the box is empty; the text watcher relabels it
        // only after the first edit.
        tv_cancel.setText(getResources().getString(R.string.search));
        tv_cancel.setTextColor(getResources().getColor(R.color.colorAccent));
        backButton.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview, backButton, 10);
        tv_cancel.setOnClickListener(searchClickListener);
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(SearchNameActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });
        bindSearchWatcher();
        adapter = new CommodityAdapter(this);
        refreshRecyclerview.setScrollLoadEnabled(true);
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.clear();
        adapter.refresh();
        IndicatorViewHeaderLoadingLayout headerLoadingLayout = new IndicatorViewHeaderLoadingLayout(this);
        headerLoadingLayout.setIndicatorStyle("Pacman");
        headerLoadingLayout.setIndicatorColor(R.color.Red);
        refreshRecyclerview.setHeaderLayout(headerLoadingLayout);
        refreshRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses resultItems rather than the adapter's data, so the two must hold the same
                // items in the same order.
                CommodityNavigator.openDetail(SearchNameActivity.this, resultItems, position);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {
                // With no network nothing is requested, and the spinner is closed after five
                // seconds.
                if (CommonUtils.isNetworkAvailable(SearchNameActivity.this)) {
                    presenter.refresh(true);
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
                if (CommonUtils.isNetworkAvailable(SearchNameActivity.this)) {
                    // false asks for the next page. The pull-up indicator is closed at once, not
                    // when the results arrive.
                    presenter.refresh(false);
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
        });
    }

    @Override
    public void onSearchResult(boolean isRefresh, CommodityModel model, List<CommodityModel.CommodityItem> items) {
        showLoadResult(LoadingPage.LoadResult.success);
        if (errorHeaderView != null) {
            adapter.removeHeader(errorHeaderView);
            adapter.refresh();
        }
        if (!items.isEmpty()) {
            // More pages remain while total minus page is greater than page. With total 10 and
            // page 3, 7 > 3, so currentPage becomes 3 and the next request asks for 4. With total
            // 5 and page 3, 2 > 3 is false, so load-more is turned off and currentPage keeps its
            // old value.
            if ((model.total - model.page) > model.page) {
                currentPage = model.page;
            } else {
                refreshRecyclerview.setHasMoreData(false);
            }
            // A refresh clears the old list only when both lists already hold items; otherwise the
            // new page is appended to what is there.
            if (isRefresh) {
                refreshRecyclerview.onPullDownRefreshComplete();
                if (adapter != null && (!resultItems.isEmpty() && !pageItems.isEmpty())) {
                    resultItems.clear();
                    pageItems.clear();
                    adapter.clear();
                    adapter.refresh();
                }
                pageItems.addAll(items);
            } else {
                if (!pageItems.isEmpty()) {
                    pageItems.clear();
                }
                pageItems.addAll(items);
            }
            // resultItems and the adapter grow together, so click positions match the grid.
            resultItems.addAll(items);
            adapter.addAll(items);
        } else {
            // An empty page closes the pull-down indicator and ends load-more; with code 0 it
            // falls back to presenter.load().
            refreshRecyclerview.onPullDownRefreshComplete();
            refreshRecyclerview.setHasMoreData(false);
            if (model.code == 0) {
                presenter.load();
            }
        }
    }

    @Override
    public void onLoadError() {
        // Retry asks for the first page again.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.refresh(true);
            }
        });
    }

    @Override
    public String getSearchKeyword() {
        // Returns the untrimmed text, unlike currentKeyword, read from the box at the moment of
        // the call.
        return SearchTips_queryName.getText().toString();
    }

    @Override
    public int getNextPage() {
        // After currentPage 3 this returns 4. currentPage starts at 0, so the first page asked for
        // this way is 1.
        return currentPage + 1;
    }

    @Override
    public void showHeaderError(List<CommodityModel.CommodityItem> items) {
        // Each call inflates and adds a new header, and errorHeaderView remembers only the latest
        // one.
        errorHeaderView = LayoutInflater.from(this).inflate(R.layout.header_error, null);
        adapter.addHeader(errorHeaderView);
    }

    private void bindSearchWatcher() {
        SearchTips_queryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text turns the button into Search in the accent color; empty text
                // turns it into Cancel in gray. searchClickListener chooses its action from this
                // label.
                currentKeyword = SearchTips_queryName.getText().toString().trim();
                if (!TextUtils.isEmpty(currentKeyword)) {
                    tv_cancel.setText(getResources().getString(R.string.search));
                    tv_cancel.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                if (TextUtils.isEmpty(currentKeyword)) {
                    tv_cancel.setText(getResources().getString(R.string.cancel));
                    tv_cancel.setTextColor(getResources().getColor(R.color.Gray_9));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
     布局搜索条
     */
    private void layoutSearchBar() {
        // 设置搜索条
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 55.0F));
        // The title bar is 55dp tall. The search box is 34dp tall, centered, and stretched between
        // the back button and the Search/Cancel button.
        title.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams searchTextParams
                = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 34.0F));
        // An anchor of 0 clears the ALIGN_BOTTOM rule.
        searchTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        searchTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchTextParams.addRule(RelativeLayout.RIGHT_OF, imagebtn_back.getId());  // 在backBtn右边
        searchTextParams.addRule(RelativeLayout.LEFT_OF, tv_cancel.getId());    // 在cancel左边
        searchTextParams.setMargins(0, 0, 0, 0);
        SearchTips_queryName.setLayoutParams(searchTextParams);
    }
}
