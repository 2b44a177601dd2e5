/*
 * Shows a dialog without a title, holding a grid of three share targets and a copy action; all of
 * them use one text built from string resources, the app name and
 * HomeViewPagerFragment.rotateModel.shareUrl. setupViews runs from onActivityCreated, after
 * onCreateView has inflated rootView, because it finds its views inside rootView. Tapping a grid
 * item marks shared and, if the matching app is reported installed, hands the text to it. onResume
 * then counts that share in the "at_present" preference and stops at 3.
 */
package com.zalletix.projects.ui.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*  分享Dialog实现
* */

public class ShareDialogFragment extends DialogFragment {

    private GridView gridView;
    private TextView copyView;

    private boolean shared = false;
    private int shareCount = 0;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_share_dialog,null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        gridView = rootView.findViewById(R.id.gv_share);
        copyView = rootView.findViewById(R.id.tv_copy_content);

        /* Gridview 添加数据 */
        int[] share_images = {R.drawable.qq,R.drawable.weixin,R.drawable.sina};
        // share_images and share_names are parallel arrays. The loop runs over the names and uses
        // the same i for the images, and each entry's grid position is the value the switch below
        // dispatches on.
        String[] share_names = {"QQ","微信","新浪微博"};

        List<HashMap<String,Object>> data = new ArrayList<>();
        for (int i = 0; i < share_names.length; i++) {
            HashMap<String,Object> item = new HashMap<>();
            item.put("share_image",share_images[i]);
            item.put("share_name",share_names[i]);
            data.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(),data,R.layout.item_gridview_share,
                new String[]{"share_image","share_name"},
                new int[]{R.id.image_share,R.id.tv_share});
        gridView.setAdapter(simpleAdapter);

        // This is read once, while the views are set up; a null rotateModel throws a
        // NullPointerException here.
        final String shareURL = HomeViewPagerFragment.rotateModel.shareUrl;
        final String shareContent =  getActivity().getString(R.string.download) + CommonUtils.getAppName(getActivity())
                + getActivity().getString(R.string.content_app_sharing) + "\n" + shareURL;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int shareChannel, long id) {
                // This is set on every tap, even when no target app is found, so the next onResume
                // counts it.
                shared = true;
                switch (shareChannel) {
                    case 0:
                        if (CommonUtils.isAppInstalled(getActivity(),"QQ")) {
                            CommonUtils.shareText(getActivity(),
                                    "com.tencent.mobileqq",
                                    "com.tencent.mobileqq.activity.JumpActivity",
                                    shareContent);
                        }
                        break;
                    case 1:
                        if (CommonUtils.isAppInstalled(getActivity(),"微信")) {
                            CommonUtils.shareToWeChat(getActivity(),
                                    "com.tencent.mm",
                                    "com.tencent.mm.ui.LauncherUI",
                                    shareContent);
                        }
                        break;
                    case 2:
                        if (CommonUtils.isAppInstalled(getActivity(),"微博")) {
                            CommonUtils.shareText(getActivity(),
                                    "com.sina.weibo",
                                    null,
                                    shareContent);
                        }
                        break;
                }
            }
        });
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.copyText(getActivity(), shareContent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty value, the default when nothing is stored, keeps the in-memory shareCount; a
        // value that is not a number throws NumberFormatException.
        String count = PreferenceUtil.getString(getActivity(),"at_present","");
        if (!TextUtils.isEmpty(count)) shareCount = Integer.valueOf(count);

        // onResume runs again when the user comes back from the launched app, and each such return
        // raises the stored count by one until it reaches 3. For example, a stored "2" becomes
        // "3". With "3" stored, nothing is written and shared stays true.
        if (shared && shareCount < 3) {
            shareCount++;
            PreferenceUtil.putString(getActivity(),"at_present",String.valueOf(shareCount));
            LogUtil.debug("onResume", "onResume: 当前用户分享了: " + shareCount + "次");
            shared = false;
        }
    }
}
