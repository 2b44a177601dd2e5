/*
 * Drives a search screen with a text box, a button that works as search or cancel depending on
 * whether text is entered, and two tag clouds, one for past searches and one for hot keywords.
 * Past searches are kept in a CommodityDao and copied into historyNames, whose order must match
 * the history adapter because tag positions index into it. Hot keywords come from KeywordPresenter
 * through showNames and are kept in hotNames the same way. Choosing any tag, or pressing search,
 * starts SearchNameActivity with the keyword in the "search_name" extra. A search also records the
 * keyword in the history store first.
 */
package com.zalletix.projects.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.DIYEditTextSearchTips;
import com.zalletix.projects.custom.FlowTagLayout;
import com.zalletix.projects.sqllite.CommodityDao;
import com.zalletix.projects.sqllite.CommodityName;
import com.zalletix.projects.ui.adapter.TagAdapter;
import com.zalletix.projects.ui.presenter.KeywordPresenter;
import com.zalletix.projects.ui.view.NameListView;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FindNameActivity extends BaseActivity implements NameListView {
    @BindView(R.id.SearchTips_queryName)
    DIYEditTextSearchTips diyEditTextSearchTips;
    @BindView(R.id.history_search_tips)
    FlowTagLayout HistoryFlowTagLayout;
    @BindView(R.id.hot_search_tips)
    FlowTagLayout hotFlowTagLayout;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.ivb_clearData)
    ImageButton ivb_clearData;
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.imagebtn_back)
    ImageView imagebtn_back;
    @BindView(R.id.relative_titlebar)
    RelativeLayout relative_titlebar;

    /**
     * Opened in initView; every history read and write goes through it.
     */
    private CommodityDao historyDb;
    private TagAdapter<String> historyAdapter;
    private TagAdapter<String> hotAdapter;
    private List<CommodityName> historyList;
    /**
     * Names shown in the history cloud, in adapter order, so a tag position maps straight to an
     * index here. loadHistoryNames appends to it, so it must be cleared before a reload.
     */
    private List<String> historyNames = new ArrayList<>();
    /**
     * Collects every batch passed to showNames and is never cleared, so a second delivery is
     * appended to the first.
     */
    private List<String> hotNames = new ArrayList<>();
    /**
     * Trimmed content of the search box, updated on each text change; whitespace-only input leaves
     * it empty.
     */
    private String searchKeyword;
    private KeywordPresenter tipsPresenter;

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_findname, null);
    }

    @Override
    public void initView() {
        // The page is marked successful at once; hot keywords fill in later through showNames.
        showLoadResult(LoadingPage.LoadResult.success);
        adjustSearchBarLayout();
        // Created before setupFlowLayouts, which queries it through loadHistoryNames.
        historyDb = new CommodityDao(this);
        tipsPresenter = new KeywordPresenter(this);
        tipsPresenter.load();
        //历史搜索点击监听
        HistoryFlowTagLayout.setOnTagSelectListener(historyClickListener);
        //热门搜索点击监听
        hotFlowTagLayout.setOnTagSelectListener(hotClickListener);
        //清空历史搜索
        ivb_clearData.setOnClickListener(clearHistoryListener);
        // One listener serves both roles of this button. It reads the label set by the text
        // watcher to choose between searching and closing.
        cancel.setOnClickListener(searchButtonListener);
        setupFlowLayouts();
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the shared-element finish, replaces the exit animation with a slide to the
                // right, then calls finish; the cancel branch of searchButtonListener repeats
                // these same three steps.
                android.support.v4.app.ActivityCompat.finishAfterTransition(FindNameActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });
        addSearchTextWatcher();
    }


    @Override
    public void showNames(List<String> names) {
        // An empty result changes nothing. Otherwise each name is appended to hotNames and the
        // whole list replaces the adapter items, which relies on setupFlowLayouts having created
        // hotAdapter.
        if (!names.isEmpty()) {
            for (int i = 0; i < names.size(); i++) {
                hotNames.add(names.get(i));
            }
            hotAdapter.replaceItems(hotNames);
        }
    }

    @Override
    public void showEmpty() {
        // A failure only raises a toast; the hot cloud keeps what it already shows and no retry is
        // offered.
        ToastUtils.showToast("网络通信失败");

    }

    @Override
    protected void onStop() {
        // The DAO is created once in initView and closed here.
        if (historyDb != null) {
            historyDb.close();
        }
        super.onStop();
    }

    private void addSearchTextWatcher() {
        diyEditTextSearchTips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads and trims the whole box rather than s, so typing only spaces gives an
                // empty keyword and the label goes back to cancel.
                searchKeyword = diyEditTextSearchTips.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    // The label doubles as a mode flag: searchButtonListener compares it with a
                    // literal to choose between searching and closing.
                    cancel.setText(getResources().getString(R.string.search));
                }
                if (TextUtils.isEmpty(searchKeyword)) {
                    cancel.setText(getResources().getString(R.string.cancel));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private FlowTagLayout.OnTagSelectListener historyClickListener = new FlowTagLayout.OnTagSelectListener() {
        @Override
        public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
            if (null != selectedList) {
                for (int position : selectedList) {
                    // Positions come from the adapter, so they index historyNames directly. Each
                    // selected position starts its own SearchNameActivity.
                    String search_name = historyNames.get(position);
                    Intent intentSearch = new Intent(FindNameActivity.this, SearchNameActivity.class);
                    intentSearch.putExtra("search_name", search_name);
                    startActivity(intentSearch);
                    overridePendingTransition(R.anim.in_from_right, 0);
                }
            }
        }
    };

    private FlowTagLayout.OnTagSelectListener hotClickListener = new FlowTagLayout.OnTagSelectListener() {
        @Override
        public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
            if (null != selectedList) {
                for (int position : selectedList) {
                    // Positions here index hotNames, which holds the same list given to
                    // hotAdapter.
                    String search_name = hotNames.get(position);
                    Intent intentSearch = new Intent(FindNameActivity.this, SearchNameActivity.class);
                    intentSearch.putExtra("search_name", search_name);
                    startActivity(intentSearch);
                    overridePendingTransition(R.anim.in_from_right, 0);
                }

            }
        }
    };
    private View.OnClickListener clearHistoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // historyList is non-null once loadHistoryNames has run in setupFlowLayouts; the store
            // is then emptied and the cloud hidden.
            if (historyList != null) {
                historyDb.clear();
                HistoryFlowTagLayout.setVisibility(View.GONE);
            }
        }
    };
    private View.OnClickListener searchButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // True only while the label holds the search text, which the watcher sets after a
            // non-blank keyword is typed; otherwise the button acts as cancel.
            if (cancel.getText().toString().trim().equals("搜索")) {
                if (!TextUtils.isEmpty(searchKeyword)) {
                    // Cleared first because loadHistoryNames appends; without this, every name
                    // would appear twice after a search.
                    historyNames.clear();

                    // queryName returns empty when the keyword is not stored yet, so a repeated
                    // search adds no duplicate row; searching "shoes" twice inserts it once.
                    if (TextUtils.isEmpty(historyDb.queryName(searchKeyword))) {
                        CommodityName commodityName = new CommodityName();
                        commodityName.setName(searchKeyword);
                        historyDb.insert(commodityName);
                    }

                    loadHistoryNames();
                    if (historyNames != null && historyNames.size() > 0) {
                        historyAdapter.replaceItems(historyNames);
                        HistoryFlowTagLayout.setVisibility(View.VISIBLE);

                    }

                    // The intent gets the raw box text while history keeps the trimmed keyword:
                    // for " shoes " history stores "shoes" and the extra carries " shoes ".
                    String keyword = diyEditTextSearchTips.getText().toString();
                    Intent intent = new Intent(FindNameActivity.this, SearchNameActivity.class);
                    intent.putExtra("search_name", keyword);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, 0);
                }
            } else {
                android.support.v4.app.ActivityCompat.finishAfterTransition(FindNameActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        }
    };

    private void setupFlowLayouts() {
        historyAdapter = new TagAdapter<>(this);
        hotAdapter = new TagAdapter<>(this);

        HistoryFlowTagLayout.setTagCheckedMode(1);
        hotFlowTagLayout.setTagCheckedMode(1);
        HistoryFlowTagLayout.setAdapter(historyAdapter);
        hotFlowTagLayout.setAdapter(hotAdapter);
        // History is filled once here from the store; the hot adapter starts empty and is filled
        // by showNames.
        loadHistoryNames();
        if (historyNames != null && historyNames.size() > 0) {
            historyAdapter.addItems(historyNames);
            HistoryFlowTagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces historyList with a fresh queryAll result and appends each row's name to
     * historyNames without clearing it first.
     */
    private void loadHistoryNames() {
        historyList = historyDb.queryAll();
        for (CommodityName commodityName : historyList) {
            String historyName = commodityName.name;
            historyNames.add(historyName);
        }

    }

    private void adjustSearchBarLayout() {
        // Sets the title bar to 55 dp tall and the search box to 34 dp, placed between the back
        // button and the cancel label. dpToPx converts each value to pixels for the current
        // screen.
        LinearLayout.LayoutParams relativetitlebarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 55.0F));
        relative_titlebar.setLayoutParams(relativetitlebarParams);
        RelativeLayout.LayoutParams searchEditParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 34.0F));
        // A subject of 0 leaves ALIGN_BOTTOM unset, so the box is not pinned to the bottom edge.
        searchEditParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        searchEditParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchEditParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // RIGHT_OF and LEFT_OF take sibling ids, so both views must have ids and sit in the same
        // RelativeLayout.
        searchEditParams.addRule(RelativeLayout.RIGHT_OF, imagebtn_back.getId());
        searchEditParams.addRule(RelativeLayout.LEFT_OF, cancel.getId());
        searchEditParams.setMargins(0, 0, 0, 0);
        diyEditTextSearchTips.setLayoutParams(searchEditParams);
    }
}
