/*
 * Shows a product listing screen with four sort tabs, each backed by its own list fragment placed
 * in one shared frame. initView reads the launch extras, sets the title and tab labels, and adds
 * the default-order fragment. Each later tab press goes through onClick to switchTab, which hides
 * every fragment made so far and then shows the chosen one, creating it on first use. A new
 * fragment gets its "pageUrl" from the shared args bundle, where the last matching source among
 * picId, iconUrl, itemId, kid and the nav names wins. When no nav names are given, the third tab
 * flips between descending and ascending price on each press.
 */
package com.zalletix.projects.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.api.ApiUrls;
import com.zalletix.projects.base.BaseSwipeBackFragmentActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.TitleBarHelper;
import com.zalletix.projects.ui.fragment.DefaultFragment;
import com.zalletix.projects.ui.fragment.NewsFragment;
import com.zalletix.projects.ui.fragment.PriceAscFragment;
import com.zalletix.projects.ui.fragment.PriceDescFragment;
import com.zalletix.projects.ui.fragment.VolumeFragment;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;

import java.util.ArrayList;

public class BrandSessionFragmentActivity extends
        BaseSwipeBackFragmentActivity implements OnClickListener {

    private String picAddr;
    private String picId;
    private String iconUrl;
    private String pageTitle;
    private String banner;
    private String itemId;
    private String kid;
    private String picTitle;
    /**
     * The value "0" hides the tab row; any other value, or none, leaves it shown.
     */
    private String isSort;
    /**
     * When non-empty, initView puts no pageUrl for the default tab; if itemId is also set, that
     * tab gets the "jpush" and "itemId" keys instead.
     */
    private String jpush;
    /**
     * Expected as two integers joined by 'x', width then height, such as "750x300"; parsed in
     * initView.
     */
    private String imageSize;
    /**
     * Tab buttons: the selected one is red and the rest black; button 3 also carries the
     * price-order arrow.
     */
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.layout_radioButton)
    LinearLayout layout_radioButton;
    /**
     * Optional tab names. Labels are applied only when all four are present, and entry i can serve
     * as the keyword for tab i+1's URL.
     */
    private ArrayList<String> navNames;
    private String bgNavList;
    private String clickNavList;

    private FragmentManager fragmentManager;
    /**
     * Reassigned at the start of every tab switch; each transaction is committed once, at the end
     * of the method that began it.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each tab's fragment is created on its first selection and then kept, only hidden and shown,
     * so its state survives tab switches.
     */
    private DefaultFragment defaultFragment;
    private VolumeFragment volumeFragment;
    private PriceDescFragment priceDescFragment;
    private PriceAscFragment priceAscFragment;
    private NewsFragment newsFragment;
    /**
     * The arguments built up for the tab fragments. Each tab overwrites "pageUrl" and hands over a
     * copy, so its fragment keeps its own; keys put for one tab, such as "jpush", stay in it for
     * the next.
     */
    private Bundle args = new Bundle();
    /**
     * Used only when no nav names are given. It is true while tab 3 shows the descending-price
     * fragment, so the next press on tab 3 switches to ascending.
     */
    private boolean isPriceDesc = false;

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.activity_brandsession, null);
        return view;
    }

    @Override
    public void initView() {
        // Switches the base page out of its loading state before any content is built.
        showLoadResult(LoadingPage.LoadResult.success);
        TitleBarHelper.with(this).setTitleBar(relative_title).setTitleViews(title_name, null, null);
        picTitle = getIntent().getStringExtra("picTitle");
        picAddr = getIntent().getStringExtra("picAddr");
        // An absent "picId" extra yields "0", so picId is never empty. The category-list URL built
        // from it is always put first wherever its branch runs, and any later source overrides it.
        picId = String.valueOf(getIntent().getIntExtra("picId", 0));
        iconUrl = getIntent().getStringExtra("iconUrl");
        // Reads the same "picTitle" extra as picTitle.
        pageTitle = getIntent().getStringExtra("picTitle");
        banner = getIntent().getStringExtra("banner");
        itemId = getIntent().getStringExtra("itemId");
        kid = getIntent().getStringExtra("kid");
        navNames = getIntent().getStringArrayListExtra("navnameList");
        bgNavList = getIntent().getStringExtra("bgnavList");
        clickNavList = getIntent().getStringExtra("clicknavList");
        isSort = getIntent().getStringExtra("isSort");
        imageSize = getIntent().getStringExtra("imageSize");
        jpush = getIntent().getStringExtra("jpush");

        // A sort flag of "0" hides the whole tab row, leaving only the default list.
        if (!TextUtils.isEmpty(isSort) && isSort.equals("0")) {
            layout_radioButton.setVisibility(View.GONE);
        }
        ImageView imageView = new ImageView(this);
        // imageSize must be two integers split by 'x'. Without the 'x', reading index 1 throws,
        // and a non-numeric part makes parseInt throw, either way failing initView.
        if (imageSize != null && !TextUtils.isEmpty(imageSize)) {
            String[] sizeParts = imageSize.split("[x]");
            int width = Integer.parseInt(sizeParts[0]);
            int height = Integer.parseInt(sizeParts[1]);

            int scrWidth;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            scrWidth = dm.widthPixels;
            // Scales the height to the screen width while keeping the aspect ratio: "750x300" on a
            // 1080 px wide screen gives 300 * 1080 / 750 = 432 px. Integer math truncates, and a
            // width of 0 throws ArithmeticException.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrWidth, height * scrWidth / width);

            imageView.setScaleType(ScaleType.FIT_XY);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(this, 160.0F));
            imageView.setScaleType(ScaleType.FIT_XY);
        }

        radioButton1 = findViewById(R.id.brand_rb1);
        radioButton2 = findViewById(R.id.brand_rb2);
        radioButton3 = findViewById(R.id.brand_rb3);
        radioButton4 = findViewById(R.id.brand_rb4);
        // All tabs start black; the selected tab is turned red further down and again on every
        // switch.
        radioButton1.setTextColor(Color.BLACK);
        radioButton2.setTextColor(Color.BLACK);
        radioButton3.setTextColor(Color.BLACK);
        radioButton4.setTextColor(Color.BLACK);
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        radioButton4.setOnClickListener(this);
        // Tab 3 starts with a down arrow, matching the descending-price order it shows first.
        Drawable drawable = getResources().getDrawable(R.drawable.im_service_keyboard_down);
        radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // Labels are replaced only when at least four names arrive, and tab 3 then loses its
        // arrow. Any non-empty list also stops tab 3 from toggling in switchTab.
        if (navNames != null && navNames.size() >= 4) {
            radioButton1.setText(navNames.get(0));
            radioButton2.setText(navNames.get(1));
            radioButton3.setText(navNames.get(2));
            radioButton4.setText(navNames.get(3));
            radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (TextUtils.isEmpty(banner)) {
            imageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pageTitle)) {
            title_name.setText(pageTitle);
            ImageLoader.loadImage(this, banner, imageView);
            imageView.setVisibility(View.GONE);
        }

        // The back button plays the same slide-out-to-right exit as onBackPressed.
        imagebtn_back.setVisibility(View.VISIBLE);
        imagebtn_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(BrandSessionFragmentActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });

        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Tab 1 is the one shown first, so its label starts red.
        radioButton1.setTextColor(Color.RED);

        // With jpush set, no pageUrl is put. Otherwise each later check overwrites pageUrl, so
        // priority rises from picId to iconUrl, itemId, kid (unless "0") and finally navNames[0]
        // when itemId is empty. For example, iconUrl plus kid "12" ends with the keyword URL for
        // "12".
        if (defaultFragment == null) {
            defaultFragment = new DefaultFragment();
            if (!TextUtils.isEmpty(jpush)) {
                if (!TextUtils.isEmpty(itemId)) {
                    args.putString("jpush", "jpush");
                    args.putString("itemId", itemId);
                }
            } else {
                if (!TextUtils.isEmpty(picId)) {
                    args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                }
            }
			if (!TextUtils.isEmpty(iconUrl)) {
                if (TextUtils.isEmpty(jpush)) {
                    args.putString("pageUrl", ApiUrls.cateListDefaultUrl(iconUrl));
                }
			}

			if (!TextUtils.isEmpty(itemId)) {
                if (TextUtils.isEmpty(jpush)) {
                    args.putString("pageUrl", ApiUrls.itemListDefaultUrl(itemId));
                }
			}
			if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                if (TextUtils.isEmpty(jpush)) {
                    args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(kid));
                }
			}
			if (navNames != null && navNames.size() > 0 && TextUtils.isEmpty(itemId)) {
                if (TextUtils.isEmpty(jpush)) {
                    args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(0)));
                }
			}

            defaultFragment.setArguments(new Bundle(args));
            // Added without a tag; this fragment is tracked only through the defaultFragment
            // field.
            fragmentTransaction.add(R.id.framLayout, defaultFragment);
        } else {
            fragmentTransaction.show(defaultFragment);
        }
        fragmentTransaction.commit();

    }

    @Override
    public void onClick(View v) {

        // Only the four tab buttons use this listener; the back button has its own.
        switchTab(v.getId());

    }

    /**
     * Hides every tab fragment created so far, including the one about to be shown, and resets
     * that tab's label to black. switchTab then shows the chosen fragment again in the same
     * transaction, so only that one ends up visible.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (defaultFragment != null) {
            radioButton1.setTextColor(Color.BLACK);
            fragmentTransaction.hide(defaultFragment);
        }
        if (volumeFragment != null) {
            radioButton2.setTextColor(Color.BLACK);
            fragmentTransaction.hide(volumeFragment);
        }
        // Both price fragments share tab 3, so either one resets its label.
        if (priceAscFragment != null) {
            radioButton3.setTextColor(Color.BLACK);
            fragmentTransaction.hide(priceAscFragment);
        }
        if (priceDescFragment != null) {
            radioButton3.setTextColor(Color.BLACK);
            fragmentTransaction.hide(priceDescFragment);
        }
        if (newsFragment != null) {
            radioButton4.setTextColor(Color.BLACK);
            fragmentTransaction.hide(newsFragment);
        }
    }

    /**
     * Builds one transaction per press: hide all, mark the pressed tab red, then show its fragment
     * or create it. A new fragment's pageUrl is picked in the same last-match-wins order as in
     * initView, using that tab's sort variant of each URL. Pressing the current tab hides and
     * re-shows it, except tab 3 in toggle mode, which flips the price order.
     */
    private void switchTab(int id) {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);

        switch (id) {
            case R.id.brand_rb1:

                radioButton1.setTextColor(Color.RED);

                // Unlike initView, a set jpush adds the "jpush" key but still lets pageUrl be set,
                // and "itemId" is not added as a key.
                if (defaultFragment == null) {
                    defaultFragment = new DefaultFragment();
                    if (!TextUtils.isEmpty(jpush)) {
                        args.putString("jpush", "jpush");
                    }
                    if (!TextUtils.isEmpty(picId)) {
                        args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                    }

                    if (!TextUtils.isEmpty(iconUrl)) {
                        args.putString("pageUrl", ApiUrls.cateListDefaultUrl(iconUrl));
                    }

                    if (!TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.itemListDefaultUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                        args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(kid));
                    }
                    if (navNames != null && navNames.size() > 0 && TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(0)));
                    }
                    defaultFragment.setArguments(new Bundle(args));
                    fragmentTransaction.add(R.id.framLayout, defaultFragment);
                } else {
                    fragmentTransaction.show(defaultFragment);
                }
                break;
            case R.id.brand_rb2:

                radioButton2.setTextColor(Color.RED);

                if (volumeFragment == null) {
                    volumeFragment = new VolumeFragment();
                    if (!TextUtils.isEmpty(picId)) {
                        // The picId URL keeps the default sort order on every tab; only the other
                        // sources switch to the tab's sort variant.
                        args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)) {
                        args.putString("pageUrl", ApiUrls.cateListVolumeUrl(iconUrl));
                    }

                    if (!TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.itemListVolumeUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                        args.putString("pageUrl", ApiUrls.keywordListVolumeUrl(kid));
                    }
                    // Tab 2's keyword is navNames[1], when given, and it overrides kid, itemId,
                    // iconUrl and picId.
                    if (navNames != null && navNames.size() > 1) {
                        args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(1)));
                    }

                    volumeFragment.setArguments(new Bundle(args));
                    fragmentTransaction.add(R.id.framLayout, volumeFragment);
                } else {
                    fragmentTransaction.show(volumeFragment);
                }
                break;
            case R.id.brand_rb3:

                radioButton3.setTextColor(Color.RED);
                // Any non-empty nav list makes tab 3 a plain tab backed by the descending-price
                // fragment; tab 3 toggles only when there are no names.
                if (navNames != null && navNames.size() > 0) {
                    if (priceDescFragment == null) {
                        priceDescFragment = new PriceDescFragment();
                        if (!TextUtils.isEmpty(picId)) {
                            args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                        }
                        if (!TextUtils.isEmpty(iconUrl)) {
                            args.putString("pageUrl", ApiUrls.cateListPriceDescUrl(iconUrl));
                        }

                        if (!TextUtils.isEmpty(itemId)) {
                            args.putString("pageUrl", ApiUrls.itemListPriceDescUrl(itemId));
                        }
                        if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                            args.putString("pageUrl", ApiUrls.keywordListPriceDescUrl(kid));
                        }
                        // navNames[2] overrides only when at least three names exist. With one or
                        // two, pageUrl comes from the kid, itemId, iconUrl or picId URL.
                        if (navNames != null && navNames.size() > 2) {
                            args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(2)));
                        }
                        priceDescFragment.setArguments(new Bundle(args));
                        fragmentTransaction.add(R.id.framLayout, priceDescFragment);
                    } else {
                        fragmentTransaction.show(priceDescFragment);
                    }
                    // Both branches of this if end in a break, so control never falls through into
                    // the brand_rb4 case.
                    break;
                } else {
                    // Without nav names this tab toggles between descending and ascending price
                    if (!isPriceDesc) {
                        Drawable drawable = getResources().getDrawable(R.drawable.im_service_keyboard_down);
                        radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                        if (priceDescFragment == null) {
                            priceDescFragment = new PriceDescFragment();
                            if (!TextUtils.isEmpty(picId)) {
                                args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                            }

                            if (!TextUtils.isEmpty(iconUrl)) {
                                args.putString("pageUrl", ApiUrls.cateListPriceDescUrl(iconUrl));
                            }

                            if (!TextUtils.isEmpty(itemId)) {
                                args.putString("pageUrl", ApiUrls.itemListPriceDescUrl(itemId));
                            }
                            if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                                args.putString("pageUrl", ApiUrls.keywordListPriceDescUrl(kid));
                            }
                            if (navNames != null && navNames.size() > 0) {
                                args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(2)));
                            }
                            priceDescFragment.setArguments(new Bundle(args));
                            fragmentTransaction.add(R.id.framLayout, priceDescFragment);
                        } else {
                            fragmentTransaction.show(priceDescFragment);
                        }
                        // Recorded so the next press on tab 3 takes the ascending branch.
                        isPriceDesc = true;
                        break;
                    } else {
                        // Shows ascending under an up arrow and clears the flag, so the following
                        // press returns to descending.
                        if (priceAscFragment == null) {
                            priceAscFragment = new PriceAscFragment();
                            if (!TextUtils.isEmpty(picId)) {
                                args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                            }
                            if (!TextUtils.isEmpty(iconUrl)) {
                                args.putString("pageUrl", ApiUrls.cateListPriceAscUrl(iconUrl));
                            }

                            if (!TextUtils.isEmpty(itemId)) {
                                args.putString("pageUrl", ApiUrls.itemListPriceAscUrl(itemId));
                            }
                            if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                                args.putString("pageUrl", ApiUrls.keywordListPriceAscUrl(kid));
                            }
                            if (navNames != null && navNames.size() > 0) {
                                args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(2)));
                            }

                            priceAscFragment.setArguments(new Bundle(args));
                            fragmentTransaction.add(R.id.framLayout, priceAscFragment);
                        } else {
                            fragmentTransaction.show(priceAscFragment);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.im_service_keyboard_up);
                        radioButton3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                        isPriceDesc = false;
                    }
                    break;
                }
            case R.id.brand_rb4:

                radioButton4.setTextColor(Color.RED);

                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    if (!TextUtils.isEmpty(picId)) {
                        args.putString("pageUrl", "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&cate_id=" + picId + "&sort=default&order=desc");
                    }
                    if (!TextUtils.isEmpty(iconUrl)) {
                        args.putString("pageUrl", ApiUrls.cateListNewsUrl(iconUrl));
                    }

                    if (!TextUtils.isEmpty(itemId)) {
                        args.putString("pageUrl", ApiUrls.itemListNewsUrl(itemId));
                    }
                    if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
                        args.putString("pageUrl", ApiUrls.keywordListNewsUrl(kid));
                    }
                    if (navNames != null && navNames.size() > 3) {
                        // Tab 4 uses navNames[3], when given, as its keyword.
                        args.putString("pageUrl", ApiUrls.keywordListDefaultUrl(navNames.get(3)));
                    }
                    newsFragment.setArguments(new Bundle(args));
                    fragmentTransaction.add(R.id.framLayout, newsFragment);
                } else {
                    fragmentTransaction.show(newsFragment);
                }
                break;

            default:
                break;
        }
        // One commit covers the hides and the show or add made above.
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Finishes with the slide-out-to-right animation; super.onBackPressed then runs on an
        // activity that is already finishing.
        ActivityCompat.finishAfterTransition(BrandSessionFragmentActivity.this);
        overridePendingTransition(0, R.anim.out_to_right);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

}
