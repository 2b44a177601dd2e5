/*
 * Shows text as a short toast through MyApplication.appContext, which must be set before the first
 * call; no activity is needed.
 */
package com.zalletix.projects.util;

import android.widget.Toast;

import com.zalletix.projects.application.MyApplication;

/** Shows short toasts through the application context. */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(MyApplication.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
