/*
 * Shows a one-column list of coupons with pull-down refresh, scroll loading and an optional header
 * image, configured from the launching Intent's extras. As the CouponListView given to
 * CouponPagerPresenter2, it hands over search parameters through getSearchParams and the page
 * number through getPage, and receives results in showCoupons or showEmpty. load(true) restarts
 * the list and load(false) fetches the next page, while bindItems keeps currentPage, allItems and
 * the adapter in step with each reply.
 */
package com.zalletix.projects.ui;

import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.TitleBarHelper;
import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.adapter.CouponAdapter;
import com.zalletix.projects.ui.presenter.CouponPagerPresenter2;
import com.zalletix.projects.ui.view.CouponListView;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * 优惠券列表页面
 */
public class TypeListViewActvity extends BaseActivity implements CouponListView {


    @BindView(R.id.relative_title)
    RelativeLayout relative_title;

    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview pullRefreshRecyclerview;

    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;


    /**
     * Page of the last reply that reported more data; it stays 0 until then, and pull-up does
     * nothing while it is 0.
     */
    private int currentPage;
    /**
     * Search values from the extras, from iconUrl through kid; getSearchParams sends each one that
     * is set.
     */
    private String iconUrl;
    private String itemId;
    private String kid;
    private String imageTitle;
    /**
     * Header size as width and height joined by "x", parsed in setupHeaderImage.
     */
    private String imageSize;
    /**
     * Color extra, passed on to CouponAdapter.
     */
    private String color;

    private CouponAdapter couponAdapter;
    /**
     * Delays the closing of a refresh indicator when offline.
     */
    private Handler handler = new Handler();
    /**
     * All coupons shown since the last reset, in the adapter's order.
     */
    private List<CouponPagerModel.CouponItem> allItems = new ArrayList<>();
    /**
     * Coupons of the most recent page only.
     */
    private List<CouponPagerModel.CouponItem> pageItems = new ArrayList<>();
    private CouponPagerPresenter2 couponPresenter;
    //用于更换列表的headerImage
    private boolean needReset;

    @Override
    protected View createContentView() {
        // Uses the same layout as TypeGridViewActivity, so that layout must also hold
        // relative_title and tv_delete.
        return View.inflate(context, R.layout.page_commodity_list,null);
    }

    @Override
    public void initView() {

        TitleBarHelper.with(this).setTitleBar(relative_title).setTitleViews(title_name, null, null);

        // Extras absent from the Intent come back null.
        imageTitle = getIntent().getStringExtra("imageTitle");
        iconUrl = getIntent().getStringExtra("iconUrl");
        itemId =getIntent().getStringExtra("itemId");
        kid =getIntent().getStringExtra("kid");
        String picTitle =getIntent().getStringExtra("picTitle");
        color =getIntent().getStringExtra("color");
        imageSize =getIntent().getStringExtra("imageSize");

        couponPresenter = new CouponPagerPresenter2(this);
        // The first load is a reset.
        couponPresenter.load(true);

        relativeLayout.setVisibility(View.VISIBLE);
        imagebtn_back.setVisibility(View.VISIBLE);
        title_name.setText(picTitle);

        //返回
        imagebtn_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Closes with the out_to_right exit animation.
                ActivityCompat.finishAfterTransition(TypeListViewActvity.this);
                overridePendingTransition(0,  R.anim.out_to_right);
                finish();
            }
        });

        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        pullRefreshRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the color extra, and it is created before setupHeaderImage, which adds
        // the header to it.
        couponAdapter = new CouponAdapter(this, this,color);
        //允许加载更多
        pullRefreshRecyclerview.setScrollLoadEnabled(true);

        //设置 返回 按钮
        ImageButton radioButton_back = findViewById(R.id.radioButton_back);
        radioButton_back.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(pullRefreshRecyclerview, radioButton_back, 10);

        setupHeaderImage();

        //设置headView
        IndicatorViewHeaderLoadingLayout headerLoadingLayout = new IndicatorViewHeaderLoadingLayout(this);
        // Look of the spinner shown while pulling down.
        headerLoadingLayout.setIndicatorStyle("Pacman");
        headerLoadingLayout.setIndicatorColor(R.color.Red);
        pullRefreshRecyclerview.setHeaderLayout(headerLoadingLayout);

        pullRefreshRecyclerview.setAdapter(couponAdapter);
        pullRefreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            // Pull-down restarts from the first page, but only when a network is available.
            @Override
            public void onPullDownRefresh(final PullRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                if (CommonUtils.isNetworkAvailable(TypeListViewActvity.this)) {
                    // Set on every pull; setupHeaderImage would then use setHeader instead of
                    // addHeader.
                    needReset = true;
                    couponPresenter.load(true);
                    // bindItems may have turned scroll loading off at the last page, so it is
                    // switched back on.
                    pullRefreshRecyclerview.setHasMoreData(true);
                } else {
                    // Without a network nothing is requested, and the indicator closes after 5000
                    // ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshRecyclerview.onPullDownRefreshComplete();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onPullUpToRefresh(final PullRefreshBase<RecyclerView> refreshView) {
                // The next page is loaded only after a reply has reported more, so currentPage is
                // above 0; before that, pull-up neither loads nor closes its indicator.
                needReset = true;
                //上拉加载更多
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(TypeListViewActvity.this)) {
                        // load(false) appends a page, and the indicator closes as soon as the
                        // request is sent.
                        couponPresenter.load(false);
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
    public void showCoupons(CouponPagerModel model, boolean reset) {
        // Marks the page as loaded, ends the pull-down indicator and binds the coupons.
        showLoadResult(LoadingPage.LoadResult.success);
        pullRefreshRecyclerview.onPullDownRefreshComplete();
        bindItems(model, reset);
    }

    @Override
    public void showEmpty() {
        // Shows the error view, whose retry restarts from the first page.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                couponPresenter.load(true);
            }
        });
    }

    @Override
    public HashMap<String, Object> getSearchParams() {
        // Each value that is set gets its own key. For example, iconUrl "12" and kid "7" give
        // {cateid=12, k=7}; a kid of "0" is left out, and the map is empty when nothing is set.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(iconUrl)){
            map.put("cateid", iconUrl);
            LogUtil.debug("cateid", "cateid: " + iconUrl);
        }
        if (!TextUtils.isEmpty(itemId)){
            map.put("item_id",itemId);
            LogUtil.debug("item_id", "item_id: " + itemId);
        }
         if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
            map.put("k",kid);
            LogUtil.debug("k", "k: " + kid);
        }

        return map;
    }

    @Override
    public int getPage() {
        // One page past currentPage, so 1 at first.
        return currentPage + 1;
    }

    /**
     * 填充数据
     *
     * @param model 数据实体
     */
    private void bindItems(CouponPagerModel model, boolean reset) {
        // A reply with null items changes nothing.
        if (model.items != null) {
            // More pages are expected while total exceeds twice page. Total 8 and page 3 give 5 >
            // 3, so currentPage becomes 3 and the next request is for page 4. Total 8 and page 4
            // give 4 > 4, which is false, so scroll loading ends.
            if (model.total - model.page > model.page) {
                currentPage = model.page;
            } else {
                pullRefreshRecyclerview.setHasMoreData(false);
            }
            if (reset) {
                // Old items are dropped whenever the list holds any, also after an empty last page.
                // On the first load the items are simply appended.
                if (couponAdapter != null && !allItems.isEmpty()) {
                    allItems.clear();
                    pageItems.clear();
                    couponAdapter.clear();
                    couponAdapter.refresh();
                }
                pageItems.addAll(model.items);
            } else {
                // A page that is not a reset replaces pageItems but adds to allItems.
                if (!pageItems.isEmpty()) pageItems.clear();
                pageItems.addAll(model.items);
            }
            // allItems and the adapter grow with the same items in the same order.
            allItems.addAll(model.items);
            couponAdapter.addAll(model.items);
            // An empty page also ends scroll loading.
            if (model.items.isEmpty()) {
                pullRefreshRecyclerview.setHasMoreData(false);
            }
        }
    }

    /**
     * 设置HeaderImage
     */
    private void setupHeaderImage() {

        int width = 0;
        int height = 0;
        // Needs two integers joined by "x"; for example "640x200" gives 640 and 200, and any other
        // form throws while parsing.
        if (!TextUtils.isEmpty(imageSize)){
            String[] split = imageSize.split("[x]");
            width = Integer.parseInt(split[0]);
            height = Integer.parseInt(split[1]);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Display width in pixels, used as the header's width.
        int screenWidth = dm.widthPixels;

        ImageView mHeaderImageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = null;
        // Hidden by default, so without imageTitle the adapter holds an invisible header.
        mHeaderImageView.setVisibility(View.GONE);

        // False at start-up because no pull has happened yet, so the call from initRecyclerView
        // adds the header.
        if (needReset) {
            couponAdapter.setHeader(mHeaderImageView);
        } else {
            couponAdapter.addHeader(mHeaderImageView);
        }
        if (!TextUtils.isEmpty(imageTitle)) {
            if (height > 0){
                // The screen width at the image's ratio: a 1080 px screen with "750x300" gives
                // 1080 * 300 / 750 = 432 px high.
                layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * height / width);
            }else {
                // With no size given, the header is full width and 160 dp high.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(this, 160.0F));
            }

            // FIT_XY stretches the picture to fill these bounds.
            mHeaderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mHeaderImageView.setLayoutParams(layoutParams);
            mHeaderImageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, imageTitle, mHeaderImageView);
        }
    }

}
