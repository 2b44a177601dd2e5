/*
 * Shows a pull-to-refresh, two-column commodity list whose optional header holds a middle grid, a
 * top grid and a horizontal strip of insert items, and opens other screens by a numeric type.
 * initView sets up the list and header, and onFirstUserVisible creates the shared static
 * RotatePresenter and asks for header data (load) and the first page (refresh(true)). Results
 * arrive through the CommodityListView callbacks showRotate, showCommodities and showError. Header
 * data goes into the static gridItems and into instance lists, and each tap ends in
 * startActivityByType or CommodityNavigator.openDetail. Paging follows currentPage, which
 * getNextPage turns into the number of the next page.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.banner.Banner;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.jpush.MyReceiver;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.BrandSessionFragmentActivity;
import com.zalletix.projects.ui.TypeGridViewActivity;
import com.zalletix.projects.ui.TypeListViewActvity;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.adapter.HeaderGridAdapter;
import com.zalletix.projects.ui.adapter.TopGridAdapter;
import com.zalletix.projects.ui.presenter.RotatePresenter;
import com.zalletix.projects.ui.view.CommodityListView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;
import net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener;

public class HomeFragment extends BaseFragment implements CommodityListView {

    /**
     * Static so the static openDelayedItem can read it. Every instance shares it, and each
     * showRotate clears and refills it, so it holds the middle-grid items of the latest rotate
     * response.
     */
    public static List<RotateModel.Data.GridItem> gridItems = new ArrayList<RotateModel.Data.GridItem>();
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;
    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;
    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    /**
     * Not bound by ButterKnife: initHeaderView finds it inside the inflated header, so it is null
     * until then.
     */
    MyCustomGridView topGridView;
    /**
     * Page number of the last response that still had pages after it. It stays 0 until such a
     * response arrives, and while it is 0 pull-up requests nothing.
     */
    private int currentPage;
    private List<RotateModel.Data.BannerItem> bannerList = new ArrayList<>();
    private CommodityAdapter commodityAdapter;
    private Bundle arguments;
    private Banner banner;
    private ImageView rollImage, insertImage, headerImage;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout horizontalLayout;
    private List<RotateModel.Data.TopItem> topItems = new ArrayList<RotateModel.Data.TopItem>();
    private List<RotateModel.Data.InsertItem> insertItems = new ArrayList<RotateModel.Data.InsertItem>();
    /**
     * topBannerList through kidList run parallel to topItems: initTopList fills index i of each
     * from topItems.get(i).
     */
    private ArrayList<String> topBannerList = new ArrayList<>();
    private ArrayList<String> picTitleList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> iconUrlList = new ArrayList<>();
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> kidList = new ArrayList<>();
    /**
     * Navigation names of the last top-grid item opened by openTopItem, passed on as the
     * navnameList extra.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    private MyCustomGridView headerGridView;
    /**
     * Category id from the arguments, 0 when the key is absent.
     */
    private int cateId;
    /**
     * Read from the "falg" argument. True adds the header, reports success when rotate data
     * arrives and lets pull-down also reload rotate data; false leaves reporting success to
     * appendCommodities.
     */
    private boolean flag;
    /**
     * Bound to the Looper of the thread that constructs the fragment; it runs the delayed offline
     * completions.
     */
    private Handler handler = new Handler();
    /**
     * Every item loaded since the last refresh, in adapter order; item clicks index into it.
     */
    private List<CommodityModel.CommodityItem> commodityList = new ArrayList<CommodityModel.CommodityItem>();
    /**
     * Items of the most recent page only; appendCommodities refills it and then copies it into
     * commodityList and the adapter.
     */
    private List<CommodityModel.CommodityItem> pageCommodityList = new ArrayList<>();
    /**
     * Static and replaced in both onFirstUserVisible and onUserVisible, so the most recent
     * fragment to become visible owns it.
     */
    public static RotatePresenter presenter;
    private HeaderGridAdapter gridAdapter;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initView() {
        // getArguments returns null if no arguments were set, and the next line needs them; getInt
        // and getBoolean give 0 and false for absent keys.
        arguments = getArguments();
        cateId = arguments.getInt("cateId");
        flag = arguments.getBoolean("falg");
        relativeLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview, backButton, 10);
        commodityAdapter = new CommodityAdapter(getActivity());
        // Enables pull-up loading; setHasMoreData turns it off after the last page, and pull-down
        // turns it back on.
        refreshRecyclerview.setScrollLoadEnabled(true);
        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
        refreshRecyclerview.setLayoutManager(gridLayout);
        IndicatorViewHeaderLoadingLayout headerLoadingLayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        headerLoadingLayout.setIndicatorStyle("Pacman");
        headerLoadingLayout.setIndicatorColor(R.color.Red);
        refreshRecyclerview.setHeaderLayout(headerLoadingLayout);
        refreshRecyclerview.setAdapter(commodityAdapter);
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView) {
                resetFocus();
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // Rotate data is reloaded only on header pages and only while bannerList holds
                    // entries. The first page is always requested again, and load-more is
                    // re-enabled for it.
                    if (flag && !bannerList.isEmpty() && bannerList.size() > 0) {
                        presenter.load();
                    }
                    presenter.refresh(true);
                    refreshRecyclerview.setHasMoreData(true);
                } else {
                    // Offline: nothing is requested, and onPullDownRefreshComplete() is called on the list after 5000 ms.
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
                resetFocus();
                // Runs only after a response has set currentPage; before that, pull-up does
                // nothing here.
                if (currentPage > 0) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        // false appends the next page; getNextPage supplies its number.
                        presenter.refresh(false);
                        // Completion is signalled right after the request is issued, not when its
                        // response arrives.
                        refreshRecyclerview.onPullUpRefreshComplete();
                    } else {
                        // Offline: no request is made, and the footer is completed after 5000 ms.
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
        commodityAdapter.setOnItemClickListener(new OnItemClickLitener() {

            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes commodityList, which appendCommodities keeps in the same order
                // as the adapter's items.
                CommodityNavigator.openDetail(getActivity(), commodityList, position);
            }

            @Override
            public boolean onItemLongClick(View itemView, int position) {
                return false;
            }
        });
        // 创建RecyclerView的头部
        initHeaderView();

    }

    @Override
    public void onFirstUserVisible() {
        // Pull-down, pull-up and retry all call the static presenter, so they rely on it being set
        // here first. load requests the rotate (header) data and refresh(true) the first commodity
        // page.
        presenter = new RotatePresenter(this);
        presenter.load();
        presenter.refresh(true);
        LogUtil.debug("页面不可见时创建页面,并请求数据", "页面不可见时创建页面,并请求数据");
    }

    @Override
    public void onUserVisible() {
        // Replaces the presenter without sending a request; the lists keep what they already show.
        presenter = new RotatePresenter(this);
        LogUtil.debug("onResume", "onResume ---> onUserVisible");
    }

    @Override
    public void onFirstUserInvisible() {
        LogUtil.debug("不可见页面", "不可见页面");
    }

    @Override
    public void onUserInvisible() {
        LogUtil.debug("onPause", "onPause ---> onUserInvisible");
    }

    /**
     * Each section is cleared before it is refilled, so a reload does not duplicate entries. The
     * parallel banner, title and similar lists are cleared together with topItems because
     * initTopList fills them in step. An empty section in the response leaves its views as they
     * were.
     */
    @Override
    public void showRotate(RotateModel rotate) {
        if (!bannerList.isEmpty() && bannerList.size() > 0) {
            bannerList.clear();
        }
        if (!gridItems.isEmpty() && gridItems.size() > 0) {
            gridItems.clear();
        }
        if (!topItems.isEmpty() && topItems.size() > 0) {
            topItems.clear();
            topBannerList.clear();
            picTitleList.clear();
            imageList.clear();
            iconUrlList.clear();
            typeList.clear();
            kidList.clear();
        }
        // rotate.data and each of its three lists must be non-null, since isEmpty is called on
        // them.
        if (!rotate.data.gridList.isEmpty()) {
            gridItems.addAll(rotate.data.gridList);
            // Builds a new adapter over the refilled static list and sets one column per item.
            initTopGrid();
        }
        if (!rotate.data.topList.isEmpty()) {
            topItems.addAll(rotate.data.topList);
            initTopList();
        }
        if (flag)
            showLoadResult(LoadingPage.LoadResult.success);
        if (!rotate.data.insertList.isEmpty()) {
            // Two fills run in order. The direct call below fills the strip only if it is still
            // empty; this posted task runs later, clears insertItems and, if the strip has
            // children, removes them all and fills it again from insertList. On the first response
            // the strip is filled, emptied and filled again; on later responses the direct call
            // skips and the task rebuilds the strip.
            horizontalLayout.post(new Runnable() {
                @Override
                public void run() {
                    insertItems.clear();
                    int childCount = horizontalLayout.getChildCount();
                    if (childCount > 0) {
                        for (int i = 0; i < childCount; i++) {
                            // Index 0 is removed childCount times, because each removal shifts the
                            // remaining children down.
                            horizontalLayout.removeViewAt(0);
                        }
                        fillInsertLayout(rotate.data.insertList, horizontalLayout);
                    }
                }
            });
        }
        fillInsertLayout(rotate.data.insertList, horizontalLayout);
    }

    @Override
    public void showCommodities(CommodityModel commodities, boolean isRefresh) {
        // Completes the pull-down header for every page, whether or not it is a refresh.
        refreshRecyclerview.onPullDownRefreshComplete();
        appendCommodities(commodities, isRefresh);
    }

    @Override
    public void showError() {
        // Retry asks again for the first page and then the rotate data.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.refresh(true);
                presenter.load();
            }
        });
    }

    private void appendCommodities(CommodityModel commodities, boolean isRefresh) {
        // Non-header pages report success on any commodity response, including an empty one.
        if (!flag) {
            showLoadResult(LoadingPage.LoadResult.success);
        }
        // An empty items list changes nothing: the list, currentPage and the load-more state stay
        // as they were.
        if (!commodities.items.isEmpty()) {
            // Compares total minus page with page. For total 10, page 3: 7 > 3, so currentPage
            // becomes 3 and the next request asks for 4. For total 10, page 5: 5 > 5 is false, so
            // load-more is turned off and currentPage keeps its old value.
            if (commodities.total - commodities.page > commodities.page) {
                currentPage = commodities.page;
            } else {
                //如果当前页面为最后一页则设置加载更多关闭
                refreshRecyclerview.setHasMoreData(false);
            }
            if (isRefresh) {
                refreshRecyclerview.onPullDownRefreshComplete();
                // Old items are dropped only when both lists already hold items; on the first page
                // there is nothing to clear.
                if (commodityAdapter != null && !commodityList.isEmpty() && !pageCommodityList.isEmpty()) {
                    commodityList.clear();
                    pageCommodityList.clear();
                    commodityAdapter.clear();
                    commodityAdapter.refresh();
                }
                pageCommodityList.addAll(commodities.items);
            } else {
                //如果分页适配器里的数据不为空，则清空重新添加
                if (!pageCommodityList.isEmpty())
                    pageCommodityList.clear();
                pageCommodityList.addAll(commodities.items);
            }
            // The full list and the adapter get the same page, which keeps click positions aligned
            // with commodityList.
            commodityList.addAll(pageCommodityList);
            commodityAdapter.addAll(pageCommodityList);
            //如果添加完数据后数据为空则关闭加载更多
            if (commodities.items.isEmpty()) {
                refreshRecyclerview.setHasMoreData(false);
            }

        }
    }


    @Override
    public int getCategoryId() {
        return cateId;
    }

    @Override
    public int getNextPage() {
        // Returns 1 while currentPage is 0, and 4 after a page 3 that has pages after it.
        return currentPage + 1;
    }

    private void initHeaderView() {
        // Inflated without a parent; showRotate later fills the grids and strip found here.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_roll_pagerview, null);
        banner = headerView.findViewById(R.id.banner);
        // Only this line sets the banner's visibility, so it stays hidden.
        banner.setVisibility(View.GONE);
        headerGridView = headerView.findViewById(R.id.header_grediview);
        horizontalScrollView = headerView.findViewById(R.id.scroll_view_id);
        horizontalLayout = headerView.findViewById(R.id.horizontal_list);
        topGridView = headerView.findViewById(R.id.topGridView);
        // Both grids start non-focusable; resetFocus changes their focus settings later.
        headerGridView.setFocusable(false);
        topGridView.setFocusable(false);
        // The header becomes part of the adapter only when flag is set; otherwise removeHeader is
        // called with it.
        if (flag) commodityAdapter.addHeader(headerView);
        else commodityAdapter.removeHeader(headerView);
        horizontalLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Only the first page (flag) opens grid item 1 after 500 ms when a push id and title are
        // present and gridItems by then holds that item.
        if (flag) openDelayedItem(getActivity(), 1, MyReceiver.pushId, MyReceiver.pushTitle);
    }

    /**
     * Fill banner data
     */
    private void initBanner() {
        //Set banner style
        banner.setBannerStyle(1);
        //Set indicator position
        banner.setIndicatorGravity(6);
        banner.setAutoPlay(true);
        //Set delay time
        banner.setDelayTime(3 * 1000);
        //Set Image loading source for banner
        banner.setImages(bannerList, new Banner.BannerImageLoader() {
            @Override
            public void displayImage(ImageView imageView, Object path) {
                ImageLoader.loadImage(getActivity(), (String) path, imageView);
            }

        });
        //banner点击事件
        banner.setOnBannerClickListener(new Banner.BannerClickListener() {
            @Override
            public void onBannerClick(View view, int position) {
                // Click positions are treated as starting at 1: position 1 reads bannerList index
                // 0. A non-empty linkUrl opens the detail page; otherwise the item's type picks
                // the screen, with iconUrl in the kid parameter and kid in brand_kid.
                if (!TextUtils.isEmpty((bannerList.get(position - 1).linkUrl))) {
                    CommodityNavigator.openDetail(getActivity(), bannerList, position - 1);
                } else {
                    startActivityByType(getActivity(), String.valueOf(bannerList.get(position - 1).type),
                            bannerList.get(position - 1).banner,
                            bannerList.get(position - 1).picTitle,
                            String.valueOf(bannerList.get(position - 1).iconUrl), null,
                            bannerList.get(position - 1).kid,
                            null, null, null, null, null, null, null);
                }
            }
        });
    }

    /**
     * 装载中部的宫格按钮.
     * 中部的宫格按钮  的监听事件
     */
    private void initTopGrid() {
        gridAdapter = new HeaderGridAdapter(getActivity(), gridItems);
        headerGridView.setAdapter(gridAdapter);
        // One column per item, so five items make a single row of five.
        headerGridView.setNumColumns(gridItems.size());
        headerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Argument slots differ from field names: iconUrl goes in kid, itemId in section,
                // color in imageTitle and imageSize in brandTitle.
                startActivityByType(getActivity(), gridItems.get(position).type,
                        gridItems.get(position).banner,
                        gridItems.get(position).picTitle,
                        gridItems.get(position).iconUrl, gridItems.get(position).itemId,
                        null, gridItems.get(position).color, null, null, null,
                        gridItems.get(position).isSort, gridItems.get(position).imageSize, null);
            }
        });
    }


    /**
     * 延时0.5秒后打开推送对应的宫格项
     */
    public static void openDelayedItem(final Context context, final int position, final String id, final String title) {
        // postDelayed 延时进行操作
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. It does nothing when the id or title is empty or gridItems has no item at
        // position.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (gridItems == null
                        || gridItems.size() <= position
                        || TextUtils.isEmpty(id)
                        || TextUtils.isEmpty(title)) {

                } else {
                    // 在这里跳转到某个页面
                    startActivityByType(context, gridItems.get(position).type,
                            gridItems.get(position).banner,
                            gridItems.get(position).picTitle,
                            gridItems.get(position).iconUrl,
                            gridItems.get(position).itemId,
                            null,
                            gridItems.get(position).color,
                            null, null, null, gridItems.get(position).isSort,
                            gridItems.get(position).imageSize, "推送商品");
                }
            }
        }, 500);
    }


    /**
     * 顶部宫格加载数据
     * 顶部宫格的监听事件
     */
    private void initTopList() {
        // Resets grid focus before the top grid gets a new adapter.
        resetFocus();
        // Appends without clearing; showRotate clears these lists beforehand whenever topItems
        // held entries.
        for (int i = 0; i < topItems.size(); i++) {
            topBannerList.add(topItems.get(i).banner);
            picTitleList.add(topItems.get(i).picTitle);
            imageList.add(topItems.get(i).imageUrl);
            iconUrlList.add(topItems.get(i).iconUrl);
            typeList.add(topItems.get(i).type);
            kidList.add(topItems.get(i).kid);
        }
        // Only the image URLs reach the adapter; openTopItem looks up the rest of a tapped item
        // through topItems.
        TopGridAdapter topAdapter = new TopGridAdapter(getActivity());
        topAdapter.setImageUrls(imageList);
        topGridView.setAdapter(topAdapter);
        topAdapter.notifyDataSetChanged();
        topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openTopItem(position);
            }
        });
    }

    /**
     * 创建中部横向列表的单个商品视图
     */
    private View createInsertView(String url, String content, String money, String discount, int position) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.header_insert, null);
        // Stored in the insertImage field, which fillInsertLayout reads right after this method
        // returns to attach the click listener.
        insertImage = itemView.findViewById(R.id.iv_insertImage);
        TextView insertTitle = itemView.findViewById(R.id.tv_insertTitle);
        TextView tvMoney = itemView.findViewById(R.id.tv_present_price);
        TextView tvOldMoney = itemView.findViewById(R.id.tv_old_price);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        // The first item gets 5 dp on both sides and the rest only on the right, so items sit 5 dp
        // apart with 5 dp at each end.
        if (position == 0) {
            layoutParams.setMargins(CommonUtils.dpToPx(getActivity(), 5), 0, CommonUtils.dpToPx(getActivity(), 5), 0);
        } else {
            layoutParams.setMargins(0, 0, CommonUtils.dpToPx(getActivity(), 5), 0);
        }
        ImageLoader.loadImage(getActivity(), url, insertImage);
        insertTitle.setText(content);
        tvMoney.setText(getActivity().getString(R.string.money_label) + money);
        // The old price is price plus discount: "59.9" and "20" give 79.9 before formatting.
        // Double.valueOf throws NumberFormatException if either string is not a number, and
        // NullPointerException if either is null.
        double sum = Double.valueOf(money) + Double.valueOf(discount);
        String priceSum = CommonUtils.formatPrice(sum);
        tvOldMoney.setText(getActivity().getString(R.string.money_label) + priceSum);
        // setFlags replaces the paint's flags with strike-through alone.
        tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return itemView;
    }

    /**
     * 加载中部横向列表的商品视图
     */
    private void fillInsertLayout(final List<RotateModel.Data.InsertItem> list, LinearLayout linearLayout) {
        // Adds views only to an empty layout; with children present the call does nothing and
        // insertItems is left as it is.
        if (list != null && linearLayout.getChildCount() == 0) {
            insertItems.addAll(list);
            // The loop walks insertItems, not list, so it builds one view for every entry
            // insertItems holds after the add.
            for (int i = 0; i < insertItems.size(); i++) {
                linearLayout.addView(createInsertView(
                        insertItems.get(i).imageUrl,
                        insertItems.get(i).title,
                        insertItems.get(i).price,
                        insertItems.get(i).discount, i));
                final int position = i;
                // insertImage was just set by createInsertView, so the listener goes on this
                // item's image; position is a final copy of i, and a tap opens entry i of list.
                insertImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommodityNavigator.openDetail(getActivity(), list, position);
                    }
                });
            }
        }
    }

    /**
     * 打开顶部宫格对应的页面
     */
    private void openTopItem(int position) {
        // topItemsCopy is a fresh snapshot of topItems on each tap. tagList is rebuilt from the
        // tapped item's navnameList; for example, a tap at position 2 fills it from
        // topItems.get(2).
        if (!topItemsCopy.isEmpty()) {
            topItemsCopy.clear();
            tagList.clear();
        }
        topItemsCopy.addAll(topItems);
        for (int i = 0; i < topItemsCopy.get(position).navnameList.size(); i++) {
            tagList.add(topItemsCopy.get(position).navnameList.get(i));
        }
        startActivityByType(getActivity(), topItemsCopy.get(position).type,
                topItemsCopy.get(position).banner,
                topItemsCopy.get(position).picTitle,
                topItemsCopy.get(position).iconUrl, topItemsCopy.get(position).itemId, topItemsCopy.get(position).kid,
                topItemsCopy.get(position).color, tagList,
                topItemsCopy.get(position).bgnavList, topItemsCopy.get(position).clicknavList,
                topItemsCopy.get(position).isSort, topItemsCopy.get(position).imageSize, null);
    }

    /**
     * Filled only by openTopItem.
     */
    List<RotateModel.Data.TopItem> topItemsCopy = new ArrayList<RotateModel.Data.TopItem>();


    /**
     * 根据type打开新的界面
     */
    public static void startActivityByType(Context context, String type, String imageId,
                                           String title, String kid, String section, String brand_kid,
                                           String imageTitle, ArrayList<String> navnameList, String bgnavList, String clicknavList,
                                           String isSort, String brandTitle, String jpush) {
        Intent intent = null;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric type. Parameter
        // names do not match the extras they fill: kid goes to "iconUrl", section to "itemId",
        // brand_kid to "kid", imageTitle to "color" and brandTitle to "imageSize"; imageId goes to
        // "banner" for types 1, 4 and 5 but to "imageTitle" for types 2 and 3.
        switch (Integer.valueOf(type)) {
            // Types 1, 4 and 5 open the same screen with the same extras; only type 1 also passes
            // jpush.
            case 1:
                intent = new Intent(context, BrandSessionFragmentActivity.class);
                intent.putExtra("color", imageTitle);
                intent.putExtra("picTitle", title);
                intent.putExtra("itemId", section);
                intent.putExtra("iconUrl", kid);
                intent.putExtra("banner", imageId);
                intent.putExtra("kid", brand_kid);
                intent.putExtra("navnameList", navnameList);
                intent.putExtra("bgnavList", bgnavList);
                intent.putExtra("clicknavList", clicknavList);
                intent.putExtra("isSort", isSort);
                intent.putExtra("imageSize", brandTitle);
                intent.putExtra("jpush", jpush);
                break;
            case 2:
                // Types 2 and 3 pass no navigation lists, no sort flag and no jpush.
                intent = new Intent(context, TypeListViewActvity.class);
                intent.putExtra("color", imageTitle);
                intent.putExtra("picTitle", title);
                intent.putExtra("itemId", section);
                intent.putExtra("iconUrl", kid);
                intent.putExtra("imageTitle", imageId);
                intent.putExtra("kid", brand_kid);
                intent.putExtra("imageSize", brandTitle);
                break;
            case 3:
                intent = new Intent(context, TypeGridViewActivity.class);
                intent.putExtra("color", imageTitle);
                intent.putExtra("picTitle", title);
                intent.putExtra("itemId", section);
                intent.putExtra("iconUrl", kid);
                intent.putExtra("imageTitle", imageId);
                intent.putExtra("kid", brand_kid);
                intent.putExtra("imageSize", brandTitle);
                break;
            case 4:
                intent = new Intent(context, BrandSessionFragmentActivity.class);
                intent.putExtra("color", imageTitle);
                intent.putExtra("picTitle", title);
                intent.putExtra("itemId", section);
                intent.putExtra("iconUrl", kid);
                intent.putExtra("banner", imageId);
                intent.putExtra("kid", brand_kid);
                intent.putExtra("navnameList", navnameList);
                intent.putExtra("bgnavList", bgnavList);
                intent.putExtra("clicknavList", clicknavList);
                intent.putExtra("isSort", isSort);
                intent.putExtra("imageSize", brandTitle);
                break;
            case 5:
                intent = new Intent(context, BrandSessionFragmentActivity.class);
                intent.putExtra("color", imageTitle);
                intent.putExtra("picTitle", title);
                intent.putExtra("itemId", section);
                intent.putExtra("iconUrl", kid);
                intent.putExtra("banner", imageId);
                intent.putExtra("kid", brand_kid);
                intent.putExtra("navnameList", navnameList);
                intent.putExtra("bgnavList", bgnavList);
                intent.putExtra("clicknavList", clicknavList);
                intent.putExtra("isSort", isSort);
                intent.putExtra("imageSize", brandTitle);
                break;
        }
        // 未知类型不跳转
        if (intent == null) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK also lets a context that is not an Activity start the screen,
        // such as whatever context openDelayedItem was given.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 重置宫格的焦点
     */
    private void resetFocus() {
        // Both grids end up focusable in touch mode and request focus, the middle grid first and
        // the top grid last. The null checks cover calls made before initHeaderView has found the
        // views.
        if (headerGridView != null) {
            headerGridView.setFocusable(false);
            headerGridView.setFocusableInTouchMode(true);
            headerGridView.requestFocus();
            headerGridView.requestFocusFromTouch();
        }
        if (topGridView != null) {
            topGridView.setFocusable(false);
            topGridView.setFocusableInTouchMode(true);
            topGridView.requestFocus();
            topGridView.requestFocusFromTouch();
        }
    }


}
