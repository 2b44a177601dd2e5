package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String cateId;
    private Bundle args;

    private CouponFragment couponFragment;

    //初始化控件
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;


    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_manage_coupon, null);
    }

    @Override
    public void initView() {
        // 隐藏titleBar部分
        relativeLayout.setVisibility(View.GONE);
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        args = getArguments();
        // The "cateid" argument is forwarded to CouponFragment as "zbTypeId", which its
        // getZbTypeId reads.
        cateId = args.getString("cateid");

        Bundle bundle = new Bundle();
        bundle.putString("zbTypeId", cateId);
        // The child is kept in a field, so a later initView on this instance passes the existing
        // child to show instead of creating a second one.
        if (couponFragment == null) {
            couponFragment = new CouponFragment();
            couponFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.switch_frameLayout, couponFragment);
        } else {
            fragmentTransaction.show(couponFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onFirstUserVisible() {
        // Reports success straight away. The coupon data loads inside CouponFragment.
        showLoadResult(LoadingPage.LoadResult.success);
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

    /**
     * Passes the child to hide on the caller's transaction. Does nothing until initView has created
     * it.
     */
    public void detachFragment(FragmentTransaction transaction) {
        if (couponFragment != null) {
            transaction.hide(couponFragment);
        }
    }


}
