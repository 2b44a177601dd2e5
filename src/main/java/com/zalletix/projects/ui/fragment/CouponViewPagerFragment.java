/*
 * Builds a coupon screen in which a one-row grid of category cells and a ViewPager with one page
 * per category stay in step. initView sets up the title bar, starts a CouponPresenter load and
 * sets the title from the stored "NAVIGATION2" preference. The CouponView callbacks showCoupon and
 * showError handle the result. showCoupon keeps the model, copies its items into coupons and, only
 * when there is at least one item, builds the grid and then the pager. A tap on a grid cell moves
 * the pager, and paging highlights the matching cell and scrolls the tab bar, so grid cell i and
 * page i always refer to the same item.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.TitleBarHelper;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.adapter.CouponCategoryAdapter;
import com.zalletix.projects.ui.adapter.TabFragmentPagerAdapter;
import com.zalletix.projects.ui.presenter.CouponPresenter;
import com.zalletix.projects.ui.view.CouponView;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 传递“优惠券"导航栏目cateid到ViewPager中对应的Fragment
 */
public class CouponViewPagerFragment extends BaseFragment implements CouponView
{
    /**
     * Created in initView; the retry action in showError reuses it, so it must exist before any
     * error can be shown.
     */
    private CouponPresenter presenter;
    /**
     * Null until the first showCoupon; refreshCoupons and setupViewPager read its items.
     */
    private CouponModel couponModel;
    private CouponCategoryAdapter gridAdapter;
    private LinearLayout.LayoutParams gridLayoutParams;
    /**
     * Pixel width of one grid cell, set in setupGrid. onPageScrolled multiplies it by the page
     * position, so it stays 0 until a grid has been built.
     */
    private int columnWidth;
    /**
     * Cleared and refilled from the model on every refreshCoupons, then handed to the grid
     * adapter.
     */
    private List<CouponModel.CouponItem> coupons = new ArrayList<>();
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.coupon_ViewPager)
    ViewPager viewPager;
    @BindView(R.id.hs_activity_tabbar)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.ll_activity_tabbar_content)
    LinearLayout ll_activity_tabbar_content;
    @BindView(R.id.coupon_grid)
    MyCustomGridView coupon_grid;

    @Override
    public View createContentView()
    {
        return View.inflate(context, R.layout.fragment_coupon, null);
    }

    @Override
    public void initView()
    {
        TitleBarHelper.with(getActivity())
                .setTitleBar(relative_title)
                .setTitleViews(title_name,tv_delete,imagebtn_back);
        // The presenter has to be assigned before load, because showError's retry calls the same
        // instance.
        presenter = new CouponPresenter(this);
        presenter.load();
        // Falls back to an empty title when the preference has never been stored.
        title_name.setText(PreferenceUtil.getString(getActivity(), "NAVIGATION2", ""));
    }

    /**
     * The four visibility hooks do nothing on this screen.
     */
    @Override
    public void onFirstUserVisible()
    {

    }

    @Override
    public void onUserVisible()
    {

    }

    @Override
    public void onFirstUserInvisible()
    {

    }

    @Override
    public void onUserInvisible()
    {

    }

    @Override
    public void showCoupon(CouponModel model)
    {
        // Success is reported before the views are rebuilt, so the loading page gives way to the
        // content.
        showLoadResult(LoadingPage.LoadResult.success);
        couponModel = model;
        refreshCoupons();
    }

    @Override
    public void showError()
    {
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                presenter.load();
            }
        });
    }

    @Override
    public int getZbType()
    {
        return 1;
    }

    /**
     * 更新优惠券
     */
    private void refreshCoupons()
    {
        // Clearing first keeps a repeated load from adding the same categories twice.
        if (coupons != null)
        {
            coupons.clear();
        }
        // With null or empty items nothing is rebuilt, and coupons stays empty.
        if (couponModel.items != null && couponModel.items.size() > 0)
        {
            coupons.addAll(couponModel.items);
            // The grid is built before the pager, so gridAdapter and columnWidth are set before
            // the page listener reads them.
            setupGrid();
            setupViewPager();
        }
    }

    /**
     * 综合适配器和网络请求返回数据来对GridView进行设置
     */
    private void setupGrid()
    {
        int size = coupons.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        //单元格宽度
        columnWidth = (int) (85 * density);
        // The grid is 89dp wide per item, so it can extend past the screen inside the horizontal
        // scroll view. With 4 items at density 2.0 it is 4 * 89 * 2 = 712 px wide.
        gridLayoutParams = new LinearLayout.LayoutParams((int) (size * 89 * density), LinearLayout.LayoutParams.FILL_PARENT);
        coupon_grid.setLayoutParams(gridLayoutParams);
        coupon_grid.setColumnWidth(columnWidth);
        // This spacing is in raw pixels, not scaled by density.
        coupon_grid.setHorizontalSpacing(5);
        coupon_grid.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every category on a single row.
        coupon_grid.setNumColumns(size);
        gridAdapter = new CouponCategoryAdapter(getActivity(), coupons);
        coupon_grid.setAdapter(gridAdapter);
        coupon_grid.setOnItemClickListener(gridItemClickListener);
    }

    /**
     * 综合适配器和网络请求返回数据来对ViewPager进行设置
     */
    private void setupViewPager()
    {
        List<Fragment> fragmentList = new ArrayList<>();
        // Pages are created in item order, matching the grid cells, so a grid position and a page
        // index always agree.
        for (int i = 0; i < couponModel.items.size(); i++)
        {
            String cateId = couponModel.items.get(i).cateId;
            CouponFragmentManage couponFragment = new CouponFragmentManage();
            Bundle bundle = new Bundle();
            bundle.putString("cateid", cateId);
            couponFragment.setArguments(bundle);
            fragmentList.add(couponFragment);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Highlights the grid cell of the selected page and redraws the grid.
                gridAdapter.setSelectedPosition(position);
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                           int positionOffsetPixels)
            {
                // Scroll x grows by one columnWidth per page plus the fraction positionOffset. With
                // columnWidth 170, position 2 and positionOffset 0.5, it scrolls to 425.
                horizontalScrollView.scrollTo((int) (columnWidth * (position + positionOffset)), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    /**
     * 点击优惠券大类后，选择高亮显示并显示对应Fragment的时间监听器
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Moves the pager to the tapped category, then highlights that cell and redraws the
            // grid.
            viewPager.setCurrentItem(position);
            gridAdapter.setSelectedPosition(position);
            gridAdapter.notifyDataSetChanged();
        }
    };
}
