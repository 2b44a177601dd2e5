/*
 * Runs the main screen's tab bar. A RadioGroup change is matched against TAB_IDS, and showTab
 * swaps fragments in one transaction. Fragments are looked up by the tag "tab" plus the index, so
 * each tab keeps one instance and its state across switches. currentFragment remembers the shown
 * fragment so the next switch can hide it. Permission results are passed on to PermissionUtils2
 * before the default handling.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.ui.fragment.ClassifyFragment;
import com.zalletix.projects.ui.fragment.CouponViewPagerFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment;
import com.zalletix.projects.ui.fragment.PostageFragment;
import com.zalletix.projects.ui.fragment.UserCenterFragment;
import com.zalletix.projects.util.PermissionUtils2;
import com.zalletix.projects.util.PreferenceUtil;

/**
 * The main screen: a bottom bar of five tabs (home, postage, coupons, classify, me). Each tab's
 * fragment is added once, on its first selection, and afterwards hidden and shown, so the
 * fragments' lazy-visibility hooks follow the selected tab.
 */
public class MainActivity extends FragmentActivity {
    /**
     * The order fixes the tab index: position 0 is home, and both createTab and the NAVIGATION
     * keys use the same numbering.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_postage, R.id.tab_coupon, R.id.tab_classify, R.id.tab_me};
    /**
     * Null until the first tab is shown; only showTab sets it.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Tabs 2-5 store their labels as NAVIGATION1..4, which those tabs' fragments read for
        // their titles; this runs before any of them is created.
        for (int i = 1; i < TAB_IDS.length; i++) {
            // i starts at 1, so home's label is not stored; for i = 2 the coupon tab's text is
            // saved under NAVIGATION2.
            PreferenceUtil.putString(this, "NAVIGATION" + i, ((RadioButton) findViewById(TAB_IDS[i])).getText().toString());
        }
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // An id not in TAB_IDS matches no index and changes nothing.
                    if (TAB_IDS[i] == checkedId) showTab(i);
                }
            }
        });
        // Checking the button itself reports the change once; RadioGroup.check would report it twice.
        ((RadioButton) findViewById(R.id.tab_home)).setChecked(true);
    }

    /** Hides the current tab's fragment and shows (adding it the first time) the fragment of tab index. */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Null only on the first switch, when there is nothing to hide.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // The tag lookup finds a fragment added by an earlier switch, so each tab is created once
        // and afterwards only shown.
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        if (fragment == null) {
            fragment = createTab(index);
            // Adding with the tag is what lets findFragmentByTag find it on the next switch.
            transaction.add(R.id.main_content, fragment, "tab" + index);
        } else {
            transaction.show(fragment);
        }
        // The hide and the add or show are committed together, so the old and the new tab change
        // in one step.
        transaction.commit();
        currentFragment = fragment;
    }

    private Fragment createTab(int index) {
        // Index 0, and any index not listed, falls to default and gets the home fragment.
        switch (index) {
            case 1:
                return new PostageFragment();
            case 2:
                return new CouponViewPagerFragment();
            case 3:
                return new ClassifyFragment();
            case 4:
                return new UserCenterFragment();
            default:
                return new HomeViewPagerFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // UserCenterFragment asks through this activity, so the result is forwarded to PermissionUtils2.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
