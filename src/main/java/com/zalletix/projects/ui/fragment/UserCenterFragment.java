/*
 * Builds the personal center page from local data: a title taken from the stored "NAVIGATION4"
 * preference, a fixed avatar image, two order buttons that open web pages, and a five-row menu
 * list. The annotated view fields are filled by UserCenterFragment_ViewBinding, so initView and
 * the listeners depend on that binding having run first. A tap on a menu row is dispatched by its
 * position to one of five actions: two activities, a share dialog behind the storage permission,
 * cache clearing, or version dialogs built from the shared HomeViewPagerFragment.rotateModel.
 * Permission answers arrive in onRequestPermissionsResult and are forwarded to PermissionUtils2,
 * which is what runs the deferred share callback.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.CircleImageView;
import com.zalletix.projects.custom.MyCustomListView;
import com.zalletix.projects.ui.MyCollectActivity;
import com.zalletix.projects.ui.MyFootPrintActivity;
import com.zalletix.projects.util.PermissionUtils2;
import com.zalletix.projects.util.CacheUtils;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.PreferenceUtil;
import com.zalletix.projects.util.ToastUtils;
import com.zalletix.projects.util.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description :个人中心.
 */

public class UserCenterFragment extends BaseFragment {

    /**
     * Each bound field is set when the binding object is created and set back to null by its
     * unbind, so it must not be used after the view is unbound.
     */
    @BindView(R.id.GRZX_titleBar)
    RelativeLayout GRZX_titleBar;        // 头部标题栏
    @BindView(R.id.tv_title)
    TextView tv_title;           // 头部标题
    @BindView(R.id.user_ImageView)
    CircleImageView circleImageView;//用户头像
    @BindView(R.id.tv_login)
    TextView tv_login;// 登录
    @BindView(R.id.tv_score)
    TextView tv_score;//积分
    @BindView(R.id.user_centre)
    RelativeLayout user_centre;//用户中心
    @BindView(R.id.gerenzhongxin_listView)
    MyCustomListView gerenzhongxin_listView; // ListView

    @BindView(R.id.rb_my_order)
    RadioButton rb_my_order;// 我的订单
    @BindView(R.id.after_sale)
    RadioButton after_sale;// 我的售后

    private String[] menuTitles;
    private int[] menuIcons = new int[]{
            R.mipmap.personal_will_pay_btn,
            R.mipmap.personal_will_send_btn,
            R.mipmap.personal_will_receive_btn,
            R.mipmap.personal_will_evaluate_btn,
            R.mipmap.personal_tbcarts_btn
    };

    //  自定义方法 ---------------------------------------------------------------------------------

    /** 我的订单 / 我的售后 */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both radio buttons and picks the page by the clicked view's id;
            // any other id falls through and does nothing. Each branch passes a localized title,
            // null and a fixed page address to CommonUtils.openWebPage.
            switch (v.getId()) {
                case R.id.rb_my_order:// 我的订单
                    CommonUtils.openWebPage(getActivity(), getActivity().getString(R.string.my_order), null, "http://h5.m.taobao.com/awp/mtb/olist.htm");
                    break;
                case R.id.after_sale:// 我的售后
                    CommonUtils.openWebPage(getActivity(), getActivity().getString(R.string.after_sale), null, "http://h5.m.taobao.com/mlapp/cart.html");
                    break;
            }
        }
    };

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.fragment_my, null);
        return view;
    }

    @Override
    public void initView() {
        // The page reports success at once because everything on it comes from resources and
        // preferences, with no request to wait for.
        showLoadResult(LoadingPage.LoadResult.success);
        // 设置TitleBar布局
        setupTitleBarLayout();
        // An empty title is shown when the preference has never been stored.
        tv_title.setText(PreferenceUtil.getString(getActivity(), "NAVIGATION4", ""));
        ImageLoader.loadImage(getActivity(), R.drawable.original_image, circleImageView, 0);
        tv_score.setVisibility(View.GONE);

        // 加载ListView效果
        setupMenuList();

        rb_my_order.setOnClickListener(itemClickListener);//我的订单
        after_sale.setOnClickListener(itemClickListener); //售后服务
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

    /**
     * 页面返回结果时调用, 打印结果码
     * 第一个参数requestCode：请求码，用于标识请求来源
     * 第二个参数resultCode：结果码，结果码用于标识结果来源
     * 第三个参数data：Intent，其中带有返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is logged; the request code and data go to super unchanged.
        Log.e("onActivityResult", "resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 设置ListView-item */
    private void setupMenuList() {
        // Each row is a map with the keys "image" and "name"; SimpleAdapter pairs these keys in
        // order with the two view ids of the row layout, so the icon goes to the image view and
        // the text to the name view.
        ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
        int[] imageIDs = new int[]{        // imageIDs数据
                R.mipmap.personal_favorites_btn,
                R.mipmap.personal_trace_bth,
                R.mipmap.personal_share_btn,
                R.mipmap.personal_clear_btn,
                R.mipmap.personal_updating_btn};
        String[] names = {getActivity().getResources().getString(R.string.my_favorite), getActivity().getString(R.string.my_footprint),
                getActivity().getString(R.string.share) + CommonUtils.getAppName(getActivity()), getActivity().getString(R.string.clear_cache),
                getActivity().getString(R.string.version_updates)};
        // The loop runs over names, so imageIDs needs at least as many entries; both hold five
        // here, and a shorter icon array would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {                // 获取Item个数
            Map<String, Object> items = new HashMap<String, Object>();
            items.put("image", imageIDs[i]);
            items.put("name", names[i]);
            mData.add(items);
        }
        SimpleAdapter dataAdapter = new SimpleAdapter(getActivity(), mData,
                R.layout.fragment_center_list, new String[]{"image", "name"},
                new int[]{R.id.center_list_item_image, R.id.center_list_item_name});
        gerenzhongxin_listView.setAdapter(dataAdapter);
        gerenzhongxin_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are row indexes in mData, so the case numbers follow the order of
                // names and imageIDs; reordering either array means reordering these cases too.
                switch (position) {
                    case 0:     // 我的收藏
                        getActivity().startActivity(new Intent(getActivity(), MyCollectActivity.class));
                        break;
                    case 1:     // 我的足迹
                        getActivity().startActivity(new Intent(getActivity(), MyFootPrintActivity.class));
                        break;
                    case 2:     // 分享
                        // The share dialog opens at once when the permission is held; otherwise it
                        // opens from onComplete once the user has answered, granted or not.
                        if (PermissionUtils2.PermissionChecker.isGranted(getActivity(), PermissionUtils2.PermissionEnum.READ_EXTERNAL_STORAGE)) {
                            new ShareDialogFragment().show(getActivity().getFragmentManager(), "shareDialogFragment");
                        } else {
                            PermissionUtils2.requestPermission(getActivity(), "需要调用系统权限,读写内存的权限,否则APP分享功能可能无法使用", new PermissionUtils2.PermissionCallback() {
                                @Override
                                public void onComplete() {
                                    new ShareDialogFragment().show(getActivity().getFragmentManager(), "shareDialogFragment");
                                }
                            });
                        }
                        break;
                    case 3:     // 清除缓存
                        CacheUtils.clearCache(getActivity());
                        ToastUtils.showToast(getActivity().getString(R.string.clear_the_cache_success));
                        break;
                    case 4:     // 版本更新
                        // Both preferences are read before the put below, so userVersion holds
                        // the user version stored before this click, not the one written in this
                        // click.
                        String storedVersion = PreferenceUtil.getString(getActivity(), "my_versions", "");
                        String userVersion = PreferenceUtil.getString(getActivity(), "version_user", "");

                        //本地版本
                        int storedVersionNumber = Integer.valueOf(UpdateDialog.toVersionNumber(PreferenceUtil.getString(getActivity(), "my_versions", "")));
                        // The number stays 0 when no latest version is known; the check below also
                        // requires a non-empty latest version, so 0 never triggers the new-version
                        // dialog.
                        int latestVersionNumber = 0;      // 第一次将值赋值为0
                        if (!TextUtils.isEmpty(HomeViewPagerFragment.rotateModel.latestVersion)) {
                            // The model's user version is saved only when a latest version is
                            // present, and it is what the next click reads into userVersion.
                            PreferenceUtil.putString(getActivity(), "version_user", HomeViewPagerFragment.rotateModel.userVersion);
                            latestVersionNumber = Integer.valueOf(UpdateDialog.toVersionNumber(HomeViewPagerFragment.rotateModel.latestVersion));      // 显示版本
                        }
                        // The new-version dialog needs a known latest version, a stored local
                        // version, a larger latest number and an update flag of "1". For example,
                        // a stored version converting to 100 and a latest one converting to 101
                        // with flag "1" show the dialog, while an empty stored version shows
                        // nothing. updateFlag is only read when the first three hold, and then it
                        // must not be null.
                        if (!TextUtils.isEmpty(HomeViewPagerFragment.rotateModel.latestVersion) && !TextUtils.isEmpty(storedVersion) && latestVersionNumber > storedVersionNumber
                                && HomeViewPagerFragment.rotateModel.updateFlag.equals("1")) {
                            new UpdateDialog(getActivity(), HomeViewPagerFragment.rotateModel.latestVersion, HomeViewPagerFragment.rotateModel.updateInfo, HomeViewPagerFragment.rotateModel.updateUrl).showNewVersion(true);
                        }
                        // The current-version dialog does not depend on the check above, so one
                        // click can open both dialogs, or neither when no user version was stored
                        // yet.
                        if (!TextUtils.isEmpty(userVersion)) {
                            new UpdateDialog(getActivity(), userVersion, HomeViewPagerFragment.rotateModel.updateInfo, HomeViewPagerFragment.rotateModel.updateUrl).showCurrentVersion(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 权限申请结果, 交给 PermissionUtils2 处理
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限
     * @param grantResults 对应的授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils2 must receive the result for the onComplete callback above to run; it is
        // forwarded before super.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** 设置TitleBar布局 */
    private void setupTitleBarLayout() {
        // The bar fills the parent's width and is 55 dp high, converted to pixels for the current
        // screen.
        RelativeLayout.LayoutParams layoutParams_title = new RelativeLayout.LayoutParams(    //标题
                RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(getActivity(), 55.0F));
        GRZX_titleBar.setLayoutParams(layoutParams_title);
        // Fresh params drop any rules the title had in the layout file, leaving it centered both
        // ways in the bar; the ALIGN_BOTTOM rule is given an anchor id of 0, which sets no anchor.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title.setLayoutParams(layoutParams);
    }

}
