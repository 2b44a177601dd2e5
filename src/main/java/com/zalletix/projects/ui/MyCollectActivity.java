/*
 * Opens the favourites page through CommonUtils.openWebPage under the my_favorite title. It then
 * finishes at once, so this activity shows nothing itself, and Back from the web page returns to
 * the screen that started it.
 */
package com.zalletix.projects.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.util.CommonUtils;

/**
 * 我的收藏: the shop's favourites page, shown in the app's web page screen the same way as the
 * order pages. This screen only hands the page over and closes.
 */
public class MyCollectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.openWebPage(this, getString(R.string.my_favorite), null, "http://h5.m.taobao.com/fav/index.htm");
        finish();
    }
}
