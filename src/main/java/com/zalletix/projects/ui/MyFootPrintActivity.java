package com.zalletix.projects.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.util.CommonUtils;

/**
 * 我的足迹: the shop's footprint page (items viewed), shown in the app's web page screen the same
 * way as the order pages. This screen only hands the page over and closes.
 */
public class MyFootPrintActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same hand-over as the favourites screen, with the my_footprint title; finish right after
        // means Back from the page skips this empty activity.
        CommonUtils.openWebPage(this, getString(R.string.my_footprint), null, "http://h5.m.taobao.com/footprint/homev2.html");
        finish();
    }
}
