/*
 * Shows one discounted product. The intent extras supply its title, image, prices, sales volume,
 * coupon value, category and ids, and readIntentData renders them onto the views. A WebView keyed
 * by numId loads into a container that folds open when the header row is tapped. DetailPresenter
 * fetches related items into a grid and reports back through showCommodity or showEmpty, and a
 * retry reuses the same presenter. The coupon, buy and image taps all call shareGoods, and a
 * floating button scrolls back to the top once the page has scrolled far.
 */
package com.zalletix.projects.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.zalletix.projects.custom.HeadZoomScrollView;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CouponGridAdapter;
import com.zalletix.projects.ui.presenter.DetailPresenter;
import com.zalletix.projects.ui.view.CommodityView;
import com.zalletix.projects.util.AnimUtils;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetCouponActivity extends BaseActivity implements View.OnClickListener
        , CommodityView {
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.iv_coupon)
    ImageView iv_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_current_price)
    TextView tv_current_price;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.get_coupon_gridView)
    MyCustomGridView get_coupon_gridView;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.HeadZoomScrollView)
    HeadZoomScrollView mHeadZoomScrollView;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_into)
    TextView tv_into;
    @BindView(R.id.check_linearlayout)
    RelativeLayout check_linearlayout;
    @BindView(R.id.linear_webview)
    LinearLayout linear_webview;
    @BindView(R.id.iv_arrows)
    ImageView iv_arrows;
    @BindView(R.id.btn_Get_coupon)
    Button btn_Get_coupon;
    @BindView(R.id.btn_Buy_now)
    Button btn_Buy_now;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    private CouponGridAdapter adapter;
    private String imageUrl;
    private String title;
    private String price;
    private String volume;
    private String numId;
    private String goodsUrl;
    private String localUrl;
    private String shareTitle;
    private String category;
    private String couponLink;
    private String couponValue;

    private String introduction;
    private WebView webView;
    /**
     * Price before the coupon: goodsPrice plus couponPrice, shown struck through.
     */
    private double totalPrice = 0;
    private DetailPresenter presenter;

    /**
     * Grid data; showCommodity appends to it, and a grid tap passes it to CommodityNavigator
     * together with the tapped position.
     */
    private List<CommodityModel.CommodityItem> commodities = new ArrayList<>();

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_get_coupon, null);
    }

    @Override
    public void initView() {
        // Stays in the loading state until the presenter answers through showCommodity or
        // showEmpty.
        showLoadResult(LoadingPage.LoadResult.loading);
        TitleBarHelper.with(this).setTitleBar(relative_title)
                .setTitleViews(title_name, null,null);
        // Must run before setupWebView, which appends numId to the page URL.
        readIntentData();
        setupWebView();
        btn_back.setVisibility(View.GONE);

        mHeadZoomScrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(HeadZoomScrollView headZoomScrollView, int x, int y,
                                        int oldX, int oldY) {
                LogUtil.debug("y", "y: " + y);
                LogUtil.debug("oldy", "oldy: " + oldY);
                // Compares the previous offset in pixels: above 3000 the back-to-top button shows,
                // at or below it the button hides, and this is checked on every scroll event.
                if (oldY > 3000) {
                    btn_back.setVisibility(View.VISIBLE);
                } else {
                    btn_back.setVisibility(View.GONE);
                }
            }

        });

        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posted so the scroll runs after the current click is handled; the button is
                // hidden right away rather than waiting for the scroll listener.
                mHeadZoomScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHeadZoomScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
                btn_back.setVisibility(View.GONE);
            }
        });
    }

    private void readIntentData() {
        // Created before load here because showEmpty's retry also calls presenter.load.
        presenter = new DetailPresenter(this);

        // Expects the starting intent to carry all these extras; a missing bundle or price string
        // makes the code below throw.
        Bundle data = getIntent().getExtras();
        numId = data.getString("numid");
        introduction = data.getString("intro");
        imageUrl = data.getString("goodsAddr");
        title = data.getString("goodsTitle");
        goodsUrl = data.getString("goodsLink");
        shareTitle = data.getString("shareTitle");
        localUrl = data.getString("localUrl");
        volume = data.getString("goodsVolume");
        couponLink = data.getString("couponUrl");
        price = data.getString("goodsPrice");
        couponValue = data.getString("couponPrice");
        category = data.getString("goodsCate");

        presenter.load();
        tv_into.setText(introduction);

        // Both extras must parse as decimals, or Double.valueOf throws NumberFormatException. For
        // example, goodsPrice "19.9" and couponPrice "10" give totalPrice 29.9, shown as the
        // struck-through original price.
        double zk_finalPrice = Double.valueOf(data.getString("goodsPrice"));
        double coupon = Double.valueOf(data.getString("couponPrice"));

        totalPrice = zk_finalPrice + coupon;

        get_coupon_gridView.setFocusable(false);
        get_coupon_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CommodityNavigator.openDetail(GetCouponActivity.this, commodities, position);

            }
        });
        title_name.setText("优惠详情");

        imagebtn_back.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this, imageUrl, iv_coupon);
        tv_coupon.setText(title);
        // Appends to the label text from the layout rather than replacing it.
        tv_volume.setText(tv_volume.getText().toString().trim() + volume);
        tv_original_price.setText(tv_original_price.getText().toString().trim() + CommonUtils.formatPrice(totalPrice));
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        btn_Get_coupon.setText("领" + " " + couponValue + " " + "元优惠券");

        // Buy now gets a solid red rounded rectangle with white text, and the coupon button below
        // gets a white fill, a red 1 px stroke and red text; both have 4 dp corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CommonUtils.dpToPx(this, 4.0F));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(1, Color.RED);
        gradientDrawable.setColor(Color.RED);

        btn_Buy_now.setTextColor(Color.WHITE);
        btn_Buy_now.setBackgroundDrawable(gradientDrawable);

        GradientDrawable gradientDraw = new GradientDrawable();
        gradientDraw.setCornerRadius(CommonUtils.dpToPx(this, 4.0F));
        gradientDraw.setShape(GradientDrawable.RECTANGLE);
        gradientDraw.setColor(Color.WHITE);
        gradientDraw.setStroke(1, Color.RED);

        btn_Get_coupon.setTextColor(Color.RED);
        btn_Get_coupon.setBackgroundDrawable(gradientDraw);
        // Enlarges the integer part of the price to 1.5 times. An all-digit price such as "19" is
        // enlarged whole; otherwise the span ends at the first dot, so "19.90" enlarges only "19".
        // A non-digit price without a dot makes indexOf return -1, and substring then throws.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(price);
        byte[] bytes;
        if (!matcher.matches()) {
            String integerPart = price.substring(0, price.indexOf("."));
            // The byte length serves as the span end, which matches the character count for ASCII
            // digits.
            bytes = integerPart.getBytes();
            SpannableString priceText = new SpannableString(price);
            priceText.setSpan(new RelativeSizeSpan(1.5f), 0, bytes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_current_price.setText(priceText);
        } else {
            bytes = price.getBytes();
            SpannableString priceText = new SpannableString(price);
            priceText.setSpan(new RelativeSizeSpan(1.5f), 0, bytes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_current_price.setText(priceText);
        }

        iv_coupon.setOnClickListener(this);
        btn_Get_coupon.setOnClickListener(this);
        btn_Buy_now.setOnClickListener(this);
        imagebtn_back.setOnClickListener(this);
        iv_arrows.setImageResource(R.drawable.icon_right_arrows);
    }

    private void shareGoods() {
        // A non-empty stored gy_qurl preference is used instead of the goodsUrl extra; numId is
        // passed either way.
        if (!TextUtils.isEmpty(PreferenceUtil.getString(this, "gy_qurl", ""))) {
            CommonUtils.shareProduct(this, title, PreferenceUtil.getString(this, "gy_qurl", ""), numId);
        } else {
            CommonUtils.shareProduct(this, title, goodsUrl, numId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imagebtn_back:
                android.support.v4.app.ActivityCompat.finishAfterTransition(this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
                break;
            case R.id.iv_coupon:
                shareGoods();
                break;
            case R.id.check_linearlayout:
                // Toggles the WebView container and rotates the arrow with the matching animation;
                // GONE is the starting state set in setupWebView.
                if (linear_webview.getVisibility() == View.GONE) {
                    linear_webview.setVisibility(View.VISIBLE);
                    AnimUtils.startAnimation(GetCouponActivity.this, iv_arrows, R.anim.right_arraow_first_rotate);
                } else {
                    linear_webview.setVisibility(View.GONE);
                    AnimUtils.startAnimation(GetCouponActivity.this, iv_arrows, R.anim.right_arraow_next_rotate);
                }
                break;
            // Coupon, buy and image taps all run shareGoods.
            case R.id.btn_Get_coupon:
                shareGoods();
                break;
            case R.id.btn_Buy_now:
                shareGoods();
                break;
        }
    }

    @Override
    public void showCommodity(CommodityModel commodity) {
        showLoadResult(LoadingPage.LoadResult.success);
        try {
            // When items is null the grid keeps its current adapter; otherwise the items are
            // appended and a new adapter is built over the whole list. Any exception is logged and
            // the success page stays.
            if (commodity.items != null) {
                commodities.addAll(commodity.items);
                adapter = new CouponGridAdapter(GetCouponActivity.this, commodities);
                get_coupon_gridView.setAdapter(adapter);
            }
        } catch (Exception e) {
            LogUtil.debug("Exception", "Exception: " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void showEmpty() {
        // Shows the error page; its retry calls presenter.load again, which ends in showCommodity
        // or another showEmpty.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.load();
            }
        });
    }

    @Override
    public String getCommodityId() {
        // Answers with the goodsCate extra, not numId.
        return category;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Built in code and added to the hidden container, so the page loads before the user opens
        // it.
        webView = new WebView(GetCouponActivity.this);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_webview.addView(webView, webViewParams);
        linear_webview.setVisibility(View.GONE);

        check_linearlayout.setOnClickListener(GetCouponActivity.this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        String url = "http://app.coupons.example/?appKey=YOUR_APP_KEY&m=ios_info&a=imgs&numid=";
        // numId must already be set by readIntentData, or the URL ends without an id.
        webView.loadUrl(url + numId);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Delegates to the default, so requests load as usual.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true drops links with any scheme other than http or https; returning
                // false lets the WebView load web links itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView built in setupWebView before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
