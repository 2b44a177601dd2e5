/*
 * Shows the goods of one category in a two-column grid with pull-down refresh, scroll loading and
 * an optional header image, all set up from the launching Intent's extras. As the
 * CommodityDetailView handed to FeaturePresenter, it supplies the query through getCateId and
 * getPage and takes results in showCommodities or showEmpty. refresh(true) asks for a fresh list
 * and refresh(false) for the next page. bindItems keeps currentPage, allItems and the adapter in
 * step, so getPage asks for the page after the last one reported to have more, and a tapped
 * position indexes the same item in allItems.
 */
package com.zalletix.projects.ui;

import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.presenter.FeaturePresenter;
import com.zalletix.projects.ui.view.CommodityDetailView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * 商品网格列表页面
 */
public class TypeGridViewActivity extends BaseActivity implements CommodityDetailView {

    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview pullRefreshRecyclerview;

    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;

    /**
     * Page number of the last reply that reported more data; it stays 0 until then, which also
     * keeps pull-up from loading.
     */
    private int currentPage;
    /**
     * The values from iconUrl through kid are category candidates from the extras; getCateId picks
     * one of them.
     */
    private String iconUrl;
    private String itemId;
    private String kid;
    private String imageTitle;
    /**
     * Header size as width and height joined by "x", read in setupHeaderImage.
     */
    private String imageSize;
    private String color;

    private CommodityAdapter commodityAdapter;
    /**
     * Delays the closing of a refresh indicator when there is no network.
     */
    private Handler handler = new Handler();
    /**
     * Every item loaded since the last reset, in the adapter's order; the item click passes it to
     * the detail page.
     */
    private List<CommodityModel.CommodityItem> allItems = new ArrayList<>();
    /**
     * Only the items of the latest page.
     */
    private List<CommodityModel.CommodityItem> pageItems = new ArrayList<>();
    private FeaturePresenter commodityPresenter;
    //用于更换列表的headerImage
    private boolean needReset;

    @Override
    protected View createContentView() {
        // The inflated page_commodity_list must hold every view bound above.
        return View.inflate(context, R.layout.page_commodity_list,null);
    }

    @Override
    public void initView() {

        // Extras that are absent come back null; picTitle is used only for the title text.
        imageTitle = getIntent().getStringExtra("imageTitle");
        iconUrl = getIntent().getStringExtra("iconUrl");
        itemId =getIntent().getStringExtra("itemId");
        kid =getIntent().getStringExtra("kid");
        String picTitle =getIntent().getStringExtra("picTitle");
        color =getIntent().getStringExtra("color");
        imageSize =getIntent().getStringExtra("imageSize");

        commodityPresenter = new FeaturePresenter(this);
        // The first load is a reset, so bindItems treats it as a fresh list.
        commodityPresenter.refresh(true);


        relativeLayout.setVisibility(View.VISIBLE);
        imagebtn_back.setVisibility(View.VISIBLE);
        title_name.setText(picTitle);

        //返回
        imagebtn_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Closes with the out_to_right exit animation instead of the default one.
                ActivityCompat.finishAfterTransition(TypeGridViewActivity.this);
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
        pullRefreshRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Created before setupHeaderImage and the item listener, which both use this adapter.
        commodityAdapter = new CommodityAdapter(this);
        //允许加载更多
        pullRefreshRecyclerview.setScrollLoadEnabled(true);

        //设置 返回 按钮
        ImageButton radioButton_back = findViewById(R.id.radioButton_back);
        radioButton_back.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(pullRefreshRecyclerview, radioButton_back, 10);

        //设置HeaderImage
        setupHeaderImage();

        //设置headView
        IndicatorViewHeaderLoadingLayout headerLoadingLayout = new IndicatorViewHeaderLoadingLayout(this);
        // Style and color of the spinner shown while pulling down.
        headerLoadingLayout.setIndicatorStyle("Pacman");
        headerLoadingLayout.setIndicatorColor(R.color.Red);
        pullRefreshRecyclerview.setHeaderLayout(headerLoadingLayout);

        pullRefreshRecyclerview.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position counts items only, not the header image; allItems holds every loaded page.
                CommodityNavigator.openDetail(TypeGridViewActivity.this, allItems, position);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        pullRefreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            // Pull-down reloads from the first page, but only when a network is available.
            @Override
            public void onPullDownRefresh(final PullRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                if (CommonUtils.isNetworkAvailable(TypeGridViewActivity.this)) {
                    // Marks that a pull has happened; setupHeaderImage reads this to choose
                    // setHeader over addHeader.
                    needReset = true;
                    commodityPresenter.refresh(true);
                    // Turns scroll loading back on, because bindItems switches it off at the last
                    // page or on an empty page.
                    pullRefreshRecyclerview.setHasMoreData(true);
                } else {
                    // Offline, no request is made, and the indicator is closed after 5000 ms.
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
                // Pull-up fetches the next page only once currentPage is above 0, that is, after a
                // reply has reported more pages; before that it neither loads nor closes its
                // indicator.
                needReset = true;
                //上拉加载更多
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(TypeGridViewActivity.this)) {
                        // refresh(false) appends a page; the indicator is closed right after the
                        // request goes out, not when the reply comes.
                        commodityPresenter.refresh(false);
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
    public void showCommodities(CommodityModel model, boolean reset) {
        // A reply with data marks the page as loaded, closes the pull-down indicator and binds the
        // items.
        showLoadResult(LoadingPage.LoadResult.success);
        pullRefreshRecyclerview.onPullDownRefreshComplete();
        bindItems(model, reset);
    }

    @Override
    public void showEmpty() {
        // The retry on the error view reloads from the first page.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                commodityPresenter.refresh(true);
            }
        });
    }

    @Override
    public String getCateId() {
        // Later checks win: kid, when non-empty and not "0", beats itemId, which beats iconUrl,
        // and with none set the result is null. For example, iconUrl "12", itemId "" and kid "0"
        // give "12", while kid "7" gives "7".
        String categoryType = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            categoryType = iconUrl;
        }
        if (!TextUtils.isEmpty(itemId)){
            categoryType = itemId;
        }
        if (!TextUtils.isEmpty(kid) && !kid.equals("0")){
            categoryType = kid;
        }
        return categoryType;
    }

    @Override
    public int getPage() {
        // The page after currentPage, so 1 before any page has been recorded.
        return currentPage + 1;
    }

    /**
     * 填充数据
     *
     * @param model 数据实体
     */
    private void bindItems(CommodityModel model, boolean reset) {
        // A reply without items changes nothing, neither the page nor the more-data flag.
        if (model.items != null) {
            // More pages are expected when total is more than twice page. Total 10 and page 3 give
            // 7 > 3, so currentPage becomes 3 and the next pull-up asks for page 4. Total 10 and
            // page 5 give 5 > 5, which is false, so scroll loading stops.
            if (model.total - model.page > model.page) {
                currentPage = model.page;
            } else {
                pullRefreshRecyclerview.setHasMoreData(false);
            }
            if (reset) {
                // Old items are dropped whenever the list holds any, also after an empty last page.
                // On the first load it is empty, so the new items are simply appended.
                if (commodityAdapter != null && !allItems.isEmpty()) {
                    allItems.clear();
                    pageItems.clear();
                    commodityAdapter.clear();
                    commodityAdapter.refresh();
                }
                pageItems.addAll(model.items);
            } else {
                // An appended page replaces pageItems but adds to allItems.
                if (!pageItems.isEmpty()) pageItems.clear();
                pageItems.addAll(model.items);
            }
            // allItems and the adapter get the same items in the same order, so click positions
            // index allItems.
            allItems.addAll(model.items);
            commodityAdapter.addAll(model.items);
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
        // imageSize must be two integers joined by "x"; for example "750x300" gives width 750 and
        // height 300, and any other form makes parsing throw.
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
        // The header stays hidden unless imageTitle is set, so an empty imageTitle leaves an
        // unseen header in the adapter.
        mHeaderImageView.setVisibility(View.GONE);

        // needReset is still false when initRecyclerView calls this at start-up, so that call
        // takes the addHeader branch.
        if (needReset) {
            commodityAdapter.setHeader(mHeaderImageView);
        } else {
            commodityAdapter.addHeader(mHeaderImageView);
        }
        if (!TextUtils.isEmpty(imageTitle)) {
            if (height > 0){
                // The screen width at the image's ratio: a 1080 px screen with "750x300" gives
                // 1080 * 300 / 750 = 432 px high.
                layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * height / width);
            }else {
                // Without a size the header is full width and 160 dp high.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(this, 160.0F));
            }

            // FIT_XY stretches the image to exactly these bounds, ignoring its own ratio.
            mHeaderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mHeaderImageView.setLayoutParams(layoutParams);
            mHeaderImageView.setVisibility(View.VISIBLE);
            // imageTitle is the image source handed to ImageLoader.
            ImageLoader.loadImage(this, imageTitle, mHeaderImageView);
        }
    }

}
