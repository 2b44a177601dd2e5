/*
 * Shows a web page in a WebView in one of two modes chosen by intent extras: an order URL under
 * the second title bar with progressBar2, or a coupon URL under the first title bar with
 * progressBar. initView reads the extras and starts the load. Each loadUrl call reapplies
 * WebSettings and installs fresh chrome and page clients, so progress updates drive both bars and
 * request filtering covers every load. The back buttons step back through WebView history first,
 * and only when none is left do they destroy the WebView and close the screen.
 */
package com.zalletix.projects.ui;

import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.IntegralModel;
import com.zalletix.projects.ui.view.IntegralView;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.LogUtil;

/**
 * 个人中心优惠券界面
 */
public class PersonalCenterWebViewActivity extends BaseActivity implements IntegralView {
    @BindView(R.id.WebView_Coupon)
    WebView webView;

    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.top_back)
    ImageButton imageButton;
    @BindView(R.id.iv_refresh_webview)
    ImageView iv_refresh_webview;
    @BindView(R.id.iv_refresh_webview2)
    ImageView iv_refresh_webview2;
    @BindView(R.id.webview_title)
    TextView webview_title;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.realtiveLayout_title)
    RelativeLayout realtiveLayout_title;
    @BindView(R.id.relayout_title)
    RelativeLayout relayout_title;
    /**
     * Set once in initView from the "couponUrl" extra and reused by the refresh icon; it is null
     * when the extra is absent.
     */
    private String couponUrl;
    /**
     * Set once in initView from the "order" extra and reused by the second refresh icon.
     */
    private String orderUrl;

    /**
     * Each refresh icon shows its own progress bar again before reloading, because
     * onProgressChanged hides both bars once a load reaches 100.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_refresh_webview:
                    progressBar.setVisibility(View.VISIBLE);
                    loadUrl(couponUrl);
                    break;
                case R.id.iv_refresh_webview2:
                    progressBar2.setVisibility(View.VISIBLE);
                    loadUrl(orderUrl);
                    break;
            }

        }
    };
    /**
     * Shared by both back buttons. While the WebView has history it goes back one page, so after
     * following three links the user needs three taps before the screen closes.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (webView != null) {
                    webView.destroy();
                }
                ActivityCompat.finishAfterTransition(PersonalCenterWebViewActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        }
    };

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.webview_coupon, null);
    }

    @Override
    public void initView() {
        // The loading page is marked done at once; page progress is shown by the WebView's
        // progress bars instead.
        showLoadResult(LoadingPage.LoadResult.success);
        String title = getIntent().getStringExtra("title");
        orderUrl = getIntent().getStringExtra("order");
        couponUrl = getIntent().getStringExtra("couponUrl");

        imageButton.setOnClickListener(backClickListener);
        imagebtn_back.setOnClickListener(backClickListener);
        iv_refresh_webview2.setOnClickListener(refreshClickListener);
        iv_refresh_webview.setOnClickListener(refreshClickListener);
        progressBar.setVisibility(View.GONE);
        progressBar2.setVisibility(View.GONE);
        // Returning true consumes every touch on this bar, so taps do not reach views behind it.
        relayout_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
        // Hidden by default and shown only in the order branch below.
        relayout_title.setVisibility(View.GONE);
        // Order mode hides the first title bar, gives the second a height of 55dp, shows its title
        // and loads orderUrl.
        if (!TextUtils.isEmpty(orderUrl)) {
            realtiveLayout_title.setVisibility(View.GONE);
            relayout_title.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(View.VISIBLE);
            title_name.setText(title);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 55.0F));
            relayout_title.setLayoutParams(layoutParams);
            loadUrl(orderUrl);
        }
        // If both extras are set, both branches run and couponUrl loads last, replacing the order
        // page.
        if (!TextUtils.isEmpty(couponUrl)) {
            progressBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 55.0F));
            realtiveLayout_title.setLayoutParams(layoutParams);
            imageButton.setVisibility(View.VISIBLE);
            webview_title.setVisibility(View.VISIBLE);
            webview_title.setText(title);
            loadUrl(couponUrl);
        }

    }

    /**
     * Loads the URL carried by the model; a null model is ignored.
     */
    @Override
    public void onIntegralLoaded(IntegralModel model) {
        if (model != null) {
            loadUrl(model.url);
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Called for every load, so settings and both clients are set again each time and replace
     * those from earlier calls. The max of 100 matches the 0 to 100 range that WebChromeClient
     * reports.
     */
    private void loadUrl(String url) {
        progressBar.setMax(100);
        progressBar2.setMax(100);
        initWebSettings();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // At 100 both bars are hidden, whichever one was showing; below 100 both get
                    // the same value.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        progressBar2.setVisibility(View.GONE);
                    } else {
                        progressBar.setProgress(newProgress);
                        progressBar2.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("webView: setWebChromeClient", "setWebChromeClient: "+e);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // The default implementation of this overload forwards to the String overload below,
            // which is where blocking happens.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // Non-http(s) schemes return true, so the WebView drops them (a tel: link does
            // nothing); http and https return false and load in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Both the block check and the default handler receive the lowercased URL.
                url = url.toLowerCase();
                if (!CommonUtils.isBlockedUrl(PersonalCenterWebViewActivity.this, url)) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    // blocked requests get an empty response
                    return new WebResourceResponse(null, null, null);
                }
            }
        });
    }

    /**
     * 初始化webSettings
     */
    private void initWebSettings() {
        // Applied before every load. JavaScript, DOM storage and file access are on. Wide viewport
        // with overview mode fits the page to the screen width. Pinch zoom works, but the
        // on-screen zoom buttons stay hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
    }
}
