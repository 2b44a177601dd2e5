/*
 * Asks the server, through ApiClient's applyHighCommission, to handle the item given as "num_iid",
 * and keeps the reply's url in the preference "gy_qurl" for later readers. The call is
 * asynchronous: applyHighCommission returns at once, and the preference changes only when the
 * reply arrives. A status above zero stores the url, any other status stores an empty string, and
 * a failed call only logs.
 */
package com.zalletix.projects.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.application.MyApplication;
import com.zalletix.projects.model.CheckModel;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.HashMap;

public class HighCommissionApplier {

    /**
     * Shared object, made on the first getInstance call and reused after that.
     */
    private static HighCommissionApplier instance;

    public static HighCommissionApplier getInstance(){

        if (null == instance){
            // The second null check inside the lock stops two threads that both saw null from each
            // building an object.
            synchronized (HighCommissionApplier.class) {
                if (null == instance){
                    instance = new HighCommissionApplier();
                }
            }
        }
        return instance;
    }

    public HighCommissionApplier applyHighCommission(String num_iid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("num_iid", num_iid);
        ApiClient.getService().applyHighCommission(params).enqueue(new Callback<CheckModel>() {
            @Override
            public void onResponse(Call<CheckModel> call, Response<CheckModel> response) {
                if (!response.isSuccessful()) {
                    // An HTTP error reply has no body: like a failed call, it leaves "gy_qurl" as it was.
                    return;
                }
                CheckModel checkModel = response.body();
                // The status is read as an integer: status 1 stores the returned url, while 0 or
                // -1 clear the key to an empty string.
                if (Integer.valueOf(checkModel.status) > 0){
                    LogUtil.debug("ApplyHighCommission", "onResponse: " + checkModel.message);
                    PreferenceUtil.putString(MyApplication.appContext,"gy_qurl",checkModel.url);
                }else {
                    LogUtil.debug("ApplyHighCommission", "onResponse: " + checkModel.message);
                    PreferenceUtil.putString(MyApplication.appContext,"gy_qurl","");
                }

            }

            @Override
            public void onFailure(Call<CheckModel> call, Throwable throwable) {
                LogUtil.debug("ApplyHighCommission", "onFailure: " + throwable);
            }
        });
        // Returns the shared object before any reply exists, so the outcome can only be read from
        // "gy_qurl" later.
        return instance;
    }

}
