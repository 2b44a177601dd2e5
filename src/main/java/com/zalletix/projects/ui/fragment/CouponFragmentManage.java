package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.ae;
import android.support.v4.app.aj;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;

/**
 * Description: 优惠券管理界面
 */
public class CouponFragmentManage extends BaseFragment {
    private ae fragmentManager;
    private aj fragmentTransaction;
    private String cateId;
    private Bundle args;

    private CouponFragment couponFragment;

    //初始化控件
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;


    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_manage_coupon, null);
    }

    @Override
    public void initView() {
        // 隐藏titleBar部分
        relativeLayout.setVisibility(View.GONE);
        fragmentManager = v();
        fragmentTransaction = fragmentManager.a();
        args = n();
        // The "cateid" argument is forwarded to CouponFragment as "zbTypeId", which its
        // getZbTypeId reads.
        cateId = args.getString("cateid");

        Bundle bundle = new Bundle();
        bundle.putString("zbTypeId", cateId);
        // The child is kept in a field, so a later initView on this instance passes the existing
        // child to c instead of creating a second one.
        if (couponFragment == null) {
            couponFragment = new CouponFragment();
            couponFragment.g(bundle);
            fragmentTransaction.a(R.id.switch_frameLayout, couponFragment);
        } else {
            fragmentTransaction.c(couponFragment);
        }
        fragmentTransaction.h();
    }

    @Override
    public void loadData() {
        // Reports success straight away. The coupon data loads inside CouponFragment.
        showLoadResult(LoadingPage.LoadResult.success);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Passes the child to b on the caller's transaction. Does nothing until initView has created
     * it.
     */
    public void detachFragment(aj transaction) {
        if (couponFragment != null) {
            transaction.b(couponFragment);
        }
    }


}
