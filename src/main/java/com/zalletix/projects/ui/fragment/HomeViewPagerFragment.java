/*
 * Builds the home screen: a banner carousel on top, a sticky tab strip, and a pager with one page
 * per category returned by BannerPresenter. initView sets up the views and click handlers, then
 * asks the presenter to load 100 ms later. The presenter answers through showRotate or showError.
 * showRotate keeps the model in a static field, builds the pages and banner, and 100 ms later
 * compares stored, installed and server versions to decide on update and coupon dialogs. Several
 * static fields expose this instance's views and child FragmentManager, so they point at whichever
 * instance last ran initView.
 */
package com.zalletix.projects.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.banner.Banner;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.NoScrollViewPager;
import com.zalletix.projects.custom.StickyNavLayout;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.FindNameActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.ui.adapter.TabFragmentPagerAdapter;
import com.zalletix.projects.ui.presenter.BannerPresenter;
import com.zalletix.projects.ui.view.RotateView;
import com.zalletix.projects.util.AnimUtils;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.CouponHelper;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.PreferenceUtil;
import com.zalletix.projects.util.RecyclerViewUtil;
import com.zalletix.projects.util.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives load results from BannerPresenter through the RotateView callbacks, and handles its own
 * clicks for the search box, the indicator icon and the dim exit area.
 */
public class HomeViewPagerFragment extends BaseFragment implements View.OnClickListener, RotateView {

    /**
     * Filled by showRotate with one name per category, then passed to IndicatorFragment by
     * replaceIndicatorFragment; it stays null until a model has arrived.
     */
    private String[] tabTitles;
    @BindView(R.id.home_viewpager)
    NoScrollViewPager mViewPager;
    public static ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.id_stickynavlayout_topview)
    Banner mBanner;
    @BindView(R.id.id_stickynavlayout_indicator)
    View lineView;
    @BindView(R.id.stick)
    StickyNavLayout mStickyNavLayout;
    private BannerPresenter homePresenter;
    @BindView(R.id.shouye_title)
    RelativeLayout shouye_title;
    @BindView(R.id.layout_findName)
    RelativeLayout layout_findName;
    @BindView(R.id.AppLog)
    ImageView AppLog;
    /**
     * Set to 105 dp in pixels on every scroll callback; scroll offsets up to this value fade the
     * title bar in, and larger ones make it fully opaque.
     */
    private int topViewHeight;
    @BindView(R.id.Exit_layout)
    LinearLayout Exit_layout;
    @BindView(R.id.indicator_imageview)
    ImageView indicator_imageview;
    public static ImageView indicatorImage;
    @BindView(R.id.indecator_frameLayout)
    View IndictorFragment;
    public static View indicatorFrame;
    @BindView(R.id.linearLayout_PopupWindow)
    RelativeLayout linearLayout_PopupWindow;
    /**
     * Set by showRotate before anything reads it; the delayed version check, the coupon dialog and
     * the banner clicks all read this static field when they run, not when they were scheduled.
     */
    public static RotateModel rotateModel;
    public static FragmentManager fragmentManager;
    public static View popupView;
    public static View tabLayoutView;
    public static View exitLayout;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.viewpager_home, null);
    }

    @Override
    public void initView() {
        layoutSearchBar();
        // The scroll-driven title fade is attached only when the listener reports onNormal;
        // onStickNav just pins the sticky layout and attaches nothing.
        RecyclerViewUtil.listen(new RecyclerViewUtil.LayoutStateListener() {
            @Override
            public void onStickNav() {
                mStickyNavLayout.setIsStickNav(true);
            }

            @Override
            public void onNormal() {
                bindScrollListener();
            }
        });
        homePresenter = new BannerPresenter(this);
        // A Handler created here posts to the looper of the thread running initView; after the 100
        // ms delay, load() ends in showRotate on success or showError on failure.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                homePresenter.load();
            }
        }, 100);

        // Starting state has the overlay closed; onClick treats linearLayout_PopupWindow being
        // GONE as the closed state, so these visibilities must agree with that.
        AppLog.setVisibility(View.GONE);
        indicator_imageview.setVisibility(View.VISIBLE);
        Exit_layout.setVisibility(View.GONE);
        linearLayout_PopupWindow.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        layout_findName.setOnClickListener(this);
        indicator_imageview.setOnClickListener(this);
        Exit_layout.setOnClickListener(this);
        // Static fields hold this instance's views so that code outside the fragment can reach
        // them. Every initView call overwrites them.
        fragmentManager = getChildFragmentManager();
        popupView = linearLayout_PopupWindow;
        tabLayoutView = smartTabLayout;
        exitLayout = Exit_layout;
        indicatorFrame = IndictorFragment;
        indicatorImage = indicator_imageview;
        viewPager = mViewPager;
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
    public void showRotate(RotateModel model) {
        rotateModel = model;
        // The load result is marked as success before the pages exist; the pager and banner are
        // filled further down in this same call.
        showLoadResult(LoadingPage.LoadResult.success);
        AppLog.setImageResource(R.drawable.applogo);

        // The version and coupon checks are deferred 100 ms. The page building below runs at once
        // and does not wait for them.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


            try {

                // "IsLogin" defaults to true, so only the first run that gets a non-empty server
                // version stores it in "my_versions" and clears the flag. Later runs keep that
                // first value as the baseline for update checks, until an installed version above
                // it takes its place below, so an update once installed is offered no more.
                boolean flagVersion_Center = PreferenceUtil.getBoolean(getActivity(), "IsLogin", true);
                if(flagVersion_Center && !TextUtils.isEmpty(rotateModel.latestVersion)){

                    PreferenceUtil.putBoolean(getActivity(),"IsLogin",false);
                    //首次将服务器返回的version保存到pre中
                    PreferenceUtil.putString(context,"my_versions", rotateModel.latestVersion);

                }

                // Only versionName from this PackageInfo is used, to compare the installed version
                // with the stored and server versions.
                PackageInfo packageInfo = context.getPackageManager().
                        getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

                //将服务器端返回的version保存到pre中
                if(!TextUtils.isEmpty(rotateModel.userVersion)){
                    PreferenceUtil.putString(getActivity(),"version_user", rotateModel.userVersion );
                }
                // my_version is read before the baseline can be raised below, so the dialog checks
                // that test it see the earlier value, while savedVersionCode re-reads the
                // preference after any raise.
                String my_version = PreferenceUtil.getString(getActivity(), "my_versions", "");
                String userVersion = PreferenceUtil.getString(getActivity(), "version_user", "");
                // The baseline is raised to the installed version when the installed one is
                // higher. For example, stored maps to 120 and installed maps to 121, so
                // "my_versions" becomes the installed versionName. A value that does not parse as
                // an int throws NumberFormatException, which the catch below does not handle.
                if (!TextUtils.isEmpty(my_version) && Integer.parseInt(UpdateDialog.toVersionNumber(packageInfo.versionName)) > Integer.parseInt(UpdateDialog.toVersionNumber(my_version))) {
                    PreferenceUtil.putString(context, "my_versions", packageInfo.versionName);
                }

                // The baseline is read again here so a raise just made takes part in the
                // comparison with latestVersionCode.
                final Integer savedVersionCode = Integer.valueOf(UpdateDialog.toVersionNumber(PreferenceUtil.getString(getActivity(), "my_versions", "")));
                // latestVersionCode comes from the server version. The new-version dialog below shows
                // only if it exceeds the stored baseline and updateFlag is "1". For example, if
                // the two map to 121 and 120, the dialog shows.
                final Integer latestVersionCode = Integer.valueOf(UpdateDialog.toVersionNumber(rotateModel.latestVersion));



                //新版本号大于已保存的版本号，且标志为1时提示更新
                if (!TextUtils.isEmpty(rotateModel.latestVersion)
                        && !TextUtils.isEmpty(my_version)&&
                        latestVersionCode > savedVersionCode &&rotateModel.updateFlag.equals("1")) {
                    new UpdateDialog(getActivity(),rotateModel.latestVersion,rotateModel.updateInfo,rotateModel.updateUrl).showNewVersion(false);
                }
                // updateFlag is dereferenced whenever userVersion is non-empty, so it must be
                // non-null then. This dialog and the new-version dialog above can both show in one
                // run.
                if (!TextUtils.isEmpty(userVersion)&&rotateModel.updateFlag.equals("1")) {
                    new UpdateDialog(getActivity(), userVersion,rotateModel.updateInfo,rotateModel.updateUrl).showCurrentVersion(false);
                }

                // The coupon check needs both a stored baseline and a server user version. The
                // coupon shows only when the installed version maps to the same number as
                // userVersion, for example when both map to 121.
                if(!TextUtils.isEmpty(PreferenceUtil.getString(context,"my_versions", "")) && !TextUtils.isEmpty(userVersion)){

                    Integer.parseInt(UpdateDialog.toVersionNumber(PreferenceUtil.getString(context,"my_versions", "")));

                    Integer.parseInt(UpdateDialog.toVersionNumber(rotateModel.latestVersion));

                    //如果后台返回跟我安装的一样则提示
                    if(Integer.parseInt(UpdateDialog.toVersionNumber(packageInfo.versionName)) == Integer.parseInt(UpdateDialog.toVersionNumber(userVersion))){

                        showCouponDialog();
                    }
                }


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            }
        }, 100);

        //动态赋值填充数据
        List<Fragment> fragments = new ArrayList<>();
        // tabTitles and cateIds share indices with categories. An empty category list yields a
        // pager with no pages.
        tabTitles = new String[rotateModel.data.categories.size()];
        int[] cateIds = new int[rotateModel.data.categories.size()];
        for (int i = 0; i < rotateModel.data.categories.size(); i++) {
            tabTitles[i] = rotateModel.data.categories.get(i).name;
            cateIds[i] = rotateModel.data.categories.get(i).id;
        }
        // Builds one HomeFragment per category id in order. Only the page at index 0 gets "falg"
        // true; every later page gets false.
        for (int i = 0; i < cateIds.length; i++) {
            synchronized(HomeViewPagerFragment.class) {
                HomeFragment home = new HomeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("cateId", cateIds[i]);
                if (i > 0) {
                    bundle.putBoolean("falg", false);
                } else {
                    bundle.putBoolean("falg", true);
                }
                home.setArguments(bundle);
                fragments.add(home);
            }
        }
        // The adapter gets the same category list the pages were built from, so page index i and
        // category i match.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, rotateModel.data.categories);

        // The off-screen limit equals the page count, so every page is kept alive once created
        // instead of being destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(fragments.size());

        //监听页面切换
        setupPageListener();

        // The page listener is added before the adapter is set.
        mViewPager.setAdapter(adapter);
        // The tab strip is bound after setAdapter because SmartTabLayout builds its tabs from the
        // pager's adapter when setViewPager is called.
        smartTabLayout.setViewPager(mViewPager);
        setupBanner();

    }

    /**
     * Acts only on coupon type 1. On confirm, a non-empty param other than "0" routes through
     * HomeFragment.startActivityByType. Otherwise linkUrl opens in PersonalCenterWebViewActivity
     * under the coupon title.
     */
    private void showCouponDialog() {
        if (rotateModel.data.coupon.type == 1) {

            CouponHelper.show(getActivity(),rotateModel.data.coupon.image,rotateModel.data.coupon.title,rotateModel.data.coupon.description,0, Integer.valueOf(rotateModel.data.coupon.targetId).intValue(),new CouponHelper.CouponCallback() {
                @Override
                public void onConfirm() {
                    if (!TextUtils.isEmpty(rotateModel.data.coupon.param)&&!"0".equals(rotateModel.data.coupon.param)) {
                        HomeFragment.startActivityByType(getActivity(),String.valueOf(rotateModel.data.coupon.targetId),rotateModel.data.coupon.title,rotateModel.data.coupon.content,String.valueOf(rotateModel.data.coupon.type),
                                null,rotateModel.data.coupon.param,null,
                                null,null,null,
                                null,null,null);

                    }else {
                        Intent intent = new Intent(getActivity(), PersonalCenterWebViewActivity.class);
                        intent.putExtra("couponUrl",  rotateModel.data.coupon.linkUrl);
                        intent.putExtra("title",rotateModel.data.coupon.title);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void showError() {
        // On failure, the loading page shows its error state, and retry repeats the same presenter
        // load, which again ends in showRotate or showError.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                homePresenter.load();
            }
        });
    }

    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page makes the title bar fully opaque, moves the sticky layout to
                // its pinned position and stores the current index as a string under
                // "IndicatorFragment_position".
                shouye_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mStickyNavLayout.setStickNavAndScrollToNav();
                LogUtil.debug("onPageSelected", "position: " + position);
                LogUtil.debug("onPageSelected", "getCurrentItem: " + mViewPager.getCurrentItem());
                PreferenceUtil.putString(getActivity(), "IndicatorFragment_position", String.valueOf(mViewPager.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The indicator icon toggles the category overlay open and closed. The exit area only
        // closes it, and the search box opens FindNameActivity.
        switch (v.getId()) {
            case R.id.indicator_imageview:
                // Opening rotates the icon, shows the dim exit area and overlay, and hides the tab
                // strip with INVISIBLE so its space is kept. It then pushes IndicatorFragment onto
                // the child back stack.
                if (linearLayout_PopupWindow.getVisibility() == View.GONE) {
                    AnimUtils.startAnimation(getActivity(), indicator_imageview, R.anim.image_first_rotate);
                    Exit_layout.setVisibility(View.VISIBLE);
                    linearLayout_PopupWindow.setVisibility(View.VISIBLE);
                    smartTabLayout.setVisibility(View.INVISIBLE);
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent1));
                    IndictorFragment.setBackgroundColor(getResources().getColor(R.color.translucent1));
                    replaceIndicatorFragment(R.anim.fragment_slide_in_from_top, R.anim.fragment_slide_out_to_top,
                            R.anim.fragment_slide_in_from_top, R.anim.fragment_slide_out_to_top);
                } else {
                    AnimUtils.startAnimation(getActivity(), indicator_imageview, R.anim.image_next_rotate);

                    // Popping the back stack removes the IndicatorFragment added by
                    // replaceIndicatorFragment, because that transaction was added to the back
                    // stack.
                    HomeViewPagerFragment.fragmentManager.popBackStack();

                    Exit_layout.setVisibility(View.GONE);
                    linearLayout_PopupWindow.setVisibility(View.GONE);
                    smartTabLayout.setVisibility(View.VISIBLE);

                    IndictorFragment.setBackgroundColor(getResources().getColor(R.color.translucent));
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent));
                }
                break;
            case R.id.Exit_layout:
                // Closes the overlay the same way as the indicator's close branch, and does
                // nothing when the overlay is already hidden.
                if (linearLayout_PopupWindow.getVisibility() == View.VISIBLE) {
                    AnimUtils.startAnimation(getActivity(), indicator_imageview, R.anim.image_next_rotate);

                    HomeViewPagerFragment.fragmentManager.popBackStack();
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent));
                    IndictorFragment.setBackgroundColor(getResources().getColor(R.color.translucent));
                    linearLayout_PopupWindow.setVisibility(View.GONE);
                    smartTabLayout.setVisibility(View.VISIBLE);
                    Exit_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_findName:

                // isFastClick guards against repeated taps starting several FindNameActivity
                // instances.
                if (!CommonUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), FindNameActivity.class));
                    getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 替换碎片
     */
    private void replaceIndicatorFragment(int enter, int exit, int popEnter, int popExit) {
        // Uses the static fragmentManager, which initView sets to this fragment's child manager,
        // so initView must have run first.
        FragmentTransaction transaction = HomeViewPagerFragment.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        IndicatorFragment indicator = new IndicatorFragment();
        Bundle bundle = new Bundle();
        // The overlay gets the same category titles as the tab strip, in the same order.
        bundle.putStringArray("title", tabTitles);
        indicator.setArguments(bundle);
        // The fragment is added into indecator_frameLayout rather than replacing its content.
        // Being on the back stack lets popBackStack undo it, and commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        transaction.add(R.id.indecator_frameLayout, indicator);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置搜索框
     */
    private void layoutSearchBar() {
        // The title bar is fixed at 55 dp tall. The search box inside it is 34 dp tall, sits to
        // the right of the logo and has 15 dp margins on each side.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(getActivity(), 55.0F));

        shouye_title.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(getContext(), 34.0F));
        // An anchor of 0 leaves ALIGN_BOTTOM unset in RelativeLayout, so the box is placed by the
        // centring rules and RIGHT_OF.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.RIGHT_OF, AppLog.getId());
        int padding = CommonUtils.dpToPx(getContext(), 15.0F);
        lp.setMargins(padding, 0, padding, 0);
        layout_findName.setLayoutParams(lp);
    }

    /**
     * 监听吸顶布局滚动，调整标题栏
     */
    private void bindScrollListener() {
        mStickyNavLayout.setOnStickyScrollListener(new StickyNavLayout.StickyScrollListener() {
            @Override
            public void onScroll(int y, int tabHeight) {
                //标题栏渐变的高度阈值
                topViewHeight = CommonUtils.dpToPx(getContext(), 105.0F);
                // When y equals tabHeight, the title becomes opaque and the pager can be swiped
                // again through setNoScroll(false); smaller values only log.
                if (y < tabHeight) {
                    LogUtil.debug("y <= mTopViewHeight", "y <= mTopViewHeight");
                } else if (y == tabHeight) {
                    shouye_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mViewPager.setNoScroll(false);
                    LogUtil.debug("y == 0", "y == 0");
                }
                LogUtil.debug("changeTitleBar", "changeTitleBar: " + y);
                // percent is the scroll offset over the tab height. For example, y = 50 and
                // tabHeight = 200 give 0.25, so the logo animates from 25% alpha and scale up to
                // full over one second.
                float percent = (float) y / tabHeight;
                ObjectAnimator objectAnimator = animateLogoFade(AppLog, percent);
                AppLog.setVisibility(View.VISIBLE);
                // At y of 0 or below, the logo is hidden, the search box layout is restored and
                // the title is transparent. Up to topViewHeight, the alpha scales linearly. Beyond
                // it, the title is opaque. For example, with topViewHeight = 315 px, y = 63 gives
                // 0.2 × 255 = 51.
                if (y <= 0) {
                    AppLog.setVisibility(View.GONE);
                    objectAnimator.cancel();
                    resetSearchBarLayout();
                    shouye_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (y > 0 && y <= topViewHeight) {
                    objectAnimator.cancel();

                    float scale = (float) y / topViewHeight;
                    float alpha = scale * 255;
                    shouye_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    shouye_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    objectAnimator.cancel();
                    shouye_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    /**
     * Logo 的透明度与缩放动画
     */
    private ObjectAnimator animateLogoFade(View view, float progress) {
        // Starts the alpha and scale animation at once and returns it, so the scroll handler can
        // cancel it in whichever branch it takes.
        ObjectAnimator objectAnimator = new ObjectAnimator();
        synchronized (getActivity()) {
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", progress, 1);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", progress, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", progress, 1f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, scaleXHolder, scaleYHolder);
            objectAnimator.setDuration(1000);
            objectAnimator.start();
        }
        return objectAnimator;
    }

    /**
     * 收缩时还原搜索框布局
     */
    private void resetSearchBarLayout() {
        // Rebuilds the same 34 dp search box params as layoutSearchBar, so the box returns to its
        // starting layout when the sticky layout is scrolled back to the top.
        int padding = CommonUtils.dpToPx(getContext(), 15.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(getContext(), 34.0F));
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.RIGHT_OF, AppLog.getId());
        lp.setMargins(padding, 0, padding, 0);
        layout_findName.setLayoutParams(lp);
    }

    private void releaseResources() {
    }

    /**
     * 设置顶部轮播
     */
    private void setupBanner() {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        // Auto-play advances the carousel every 3000 ms.
        mBanner.setAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);

        // The image loader casts each path to String, so each item Banner hands it must be a
        // String.
        mBanner.setImages(rotateModel.data.banners, new Banner.BannerImageLoader() {
            @Override
            public void displayImage(ImageView imageView, Object path) {
                ImageLoader.loadImage(getActivity(), (String) path, imageView);
            }
        });
        //设置 Banner 的点击事件
        mBanner.setOnBannerClickListener(new Banner.BannerClickListener() {
            @Override
            public void onBannerClick(View view, int position) {
                // Banner click positions are one higher than list indices, so position 1 maps to
                // banners[0]. A non-empty linkUrl opens through CommodityNavigator; otherwise the
                // banner's type, target and param go to HomeFragment.startActivityByType.
                if (!TextUtils.isEmpty(rotateModel.data.banners.get(position-1).linkUrl)){
                    CommodityNavigator.openDetail(getActivity(), rotateModel.data.banners, position - 1);
                }else {
                    HomeFragment.startActivityByType(getActivity(),  String.valueOf(rotateModel.data.banners.get(position-1).targetId),
                            rotateModel.data.banners.get(position-1).title,rotateModel.data.banners.get(position-1).content,String.valueOf(rotateModel.data.banners.get(position-1).type),
                            null,rotateModel.data.banners.get(position-1).param,null,null,
                            null,null,null,null,null);

                }

            }
        });
    }
}
