/*
 * Turns a tapped push notification into static state that the home screen reads later, then brings
 * up the main screen. The fields are written only here. Each broadcast replaces all five of them.
 * Readers see the values of the last opened notification until they clear them.
 */
package com.zalletix.projects.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Receives the push service's (JPush) "notification opened" broadcast. The push service itself is
 * not part of this build: only this receiver is, registered in the manifest for that action.
 * It keeps the notification in the static fields below and opens the app; HomeFragment.openDelayedItem
 * then opens the pushed list, and DefaultFragment loads it with pushParams and clears the fields.
 * The extra is a JSON object such as {"id":"12","params":[{"key":"value"}]}: "id" goes to pushId,
 * each object of "params" becomes one filter map of pushParams.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Title, alert text and raw extra of the last opened notification, copied straight from the
     * broadcast's extras and overwritten by each new broadcast.
     */
    public static String pushTitle;
    public static String pushMessage;
    public static String pushExtra;
    public static String pushId;
    public static ArrayList<HashMap<String, String>> pushParams;

    @Override
    public void onReceive(Context context, Intent intent) {
        pushTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        pushMessage = intent.getStringExtra("cn.jpush.android.ALERT");
        pushExtra = intent.getStringExtra("cn.jpush.android.EXTRA");
        // Reset first, so a notification without a usable extra never reuses the previous one's id
        // or filters; after this line pushParams is always a fresh, possibly empty list.
        pushId = null;
        pushParams = new ArrayList<HashMap<String, String>>();
        // Without an extra there is no id, so home opens no list for this notification.
        if (!TextUtils.isEmpty(pushExtra)) {
            try {
                JSONObject extra = new JSONObject(pushExtra);
                pushId = extra.optString("id");
                JSONArray params = extra.optJSONArray("params");
                // A missing or non-array "params" leaves pushParams empty; for
                // {"params":[{"a":"1"},{"b":"2","c":"3"}]} the loop adds two maps, one holding a
                // and one holding b and c.
                for (int i = 0; params != null && i < params.length(); i++) {
                    JSONObject param = params.getJSONObject(i);
                    HashMap<String, String> filter = new HashMap<String, String>();
                    Iterator<String> keys = param.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // getString coerces non-string values, so {"page":2} is stored as the text
                        // "2".
                        filter.put(key, param.getString(key));
                    }
                    pushParams.add(filter);
                }
            } catch (JSONException e) {
                // Parsing stops at the first failure, but what was set stays: a bad extra leaves
                // pushId null, while a bad element keeps pushId and the maps added before it; the
                // app is opened either way.
                LogUtil.error("MyReceiver", "onReceive: " + e);
            }
        }
        // A receiver has no task of its own, so the app is started in a new one.
        Intent open = new Intent(context, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
