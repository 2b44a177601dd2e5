/*
 * Shows one navigation page's commodities as a two-column, pull-to-refresh list loaded through a
 * CommodityPresenter. initView reads the fragment arguments: a non-empty "jpush" value sends every
 * load through loadByFilter, otherwise refresh is used. getPage, getParams, getItemId and
 * getFilterList supply the CommodityPagerView inputs. showCommodities and showFilteredCommodities
 * both go through updateCommodities, which tracks the page counter, replaces the list on a refresh
 * and appends on a load-more. Pull-down and pull-up both check the network first and, when
 * offline, only close the spinner after five seconds.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.jpush.MyReceiver;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.presenter.CommodityPresenter;
import com.zalletix.projects.ui.view.CommodityPagerView;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.LogUtil;
import com.zalletix.projects.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * 展示点击导航栏后出现的商品信息
 */

public class DefaultFragment extends BaseFragment implements CommodityPagerView
{
    /**
     * When non-empty, this value makes initView and both pull listeners use loadByFilter instead
     * of refresh.
     */
    private String jpushValue;
    private String itemId;
    private CommodityAdapter commodityAdapter;
    private CommodityPresenter presenter;
    //当前页号
    private int currentPage;
    /**
     * pageCommodities holds only the latest response's items; allCommodities gathers every item
     * shown, in adapter order, for opening details by position.
     */
    private List<CommodityModel.CommodityItem> pageCommodities = new ArrayList<>();
    private List<CommodityModel.CommodityItem> allCommodities = new ArrayList<>();
    private Bundle arguments;
    /**
     * Created with the fragment, so it posts to that thread's looper; the delayed spinner
     * completions run through it.
     */
    private Handler handler = new Handler();
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;
    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;

    @Override
    public View createContentView()
    {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initView()
    {
        // The presenter is created before the first load below and before any listener can call
        // it.
        presenter = new CommodityPresenter(this);
        arguments = getArguments();
        // arguments must be non-null. A non-empty "jpush" value routes every load through loadByFilter
        // instead of refresh.
        jpushValue = arguments.getString("jpush");
        itemId = arguments.getString("itemId");
        if (!TextUtils.isEmpty(jpushValue))
        {
            presenter.loadByFilter(true);
        } else
        {
            presenter.refresh(true);
        }
        // Both the title bar and the back button start hidden; the button is then handed to
        // RecyclerViewUtil.bindBackTopButton with the list.
        titleBar.setVisibility(View.GONE);
        radioButton_back.setVisibility(View.GONE);
        RecyclerViewUtil.bindBackTopButton(refreshRecyclerview, radioButton_back, 10);
        //实例化商品列表适配器
        commodityAdapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);
        // Two columns per row.
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        IndicatorViewHeaderLoadingLayout header = new IndicatorViewHeaderLoadingLayout(getActivity());
        header.setIndicatorStyle("Pacman");
        // The color is passed as a resource id.
        header.setIndicatorColor(R.color.Red);
        //设置下拉加载的Layout
        refreshRecyclerview.setHeaderLayout(header);
        refreshRecyclerview.setAdapter(commodityAdapter);

        //刷新监听事件
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.OnRefreshListener<RecyclerView>()
        {
            @Override
            public void onPullDownRefresh(PullRefreshBase<RecyclerView> refreshView)
            {
                boolean isOpenNetwork = CommonUtils.isNetworkAvailable(getActivity());
                if (isOpenNetwork)
                {
                    if (!TextUtils.isEmpty(jpushValue))
                    {
                        presenter.loadByFilter(true);
                    } else
                    {
                        presenter.refresh(true);
                    }
                    //复位上拉加载，上拉加载后出现‘到底了’
                    refreshRecyclerview.setHasMoreData(true);
                } else
                {
                    // Offline, no load is started and the pull-down spinner is closed after 5000
                    // ms.
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            refreshRecyclerview.onPullDownRefreshComplete();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onPullUpToRefresh(PullRefreshBase<RecyclerView> refreshView)
            {
                // Load-more starts only after a response has set currentPage above 0; before that
                // a pull-up does nothing.
                if (currentPage > 0)
                {
                    boolean isOpenNetwork = CommonUtils.isNetworkAvailable(getActivity());
                    if (isOpenNetwork)
                    {
                        if (!TextUtils.isEmpty(jpushValue))
                        {
                            presenter.loadByFilter(false);
                        } else
                        {
                            presenter.refresh(false);
                        }
                        // The spinner is closed right after the request is issued, not when its
                        // result arrives.
                        refreshRecyclerview.onPullUpRefreshComplete();
                    } else
                    {
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                refreshRecyclerview.onPullUpRefreshComplete();
                            }
                        }, 5000);
                    }
                }
            }
        });

        //商品点击监听
        commodityAdapter.setOnItemClickListener(new net.anumbrella.pullrefresh.Adapter.RecyclerAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The position indexes allCommodities, which receives each page in the same order
                // as the adapter.
                CommodityNavigator.openDetail(getActivity(), allCommodities, position);
            }

            @Override
            public boolean onItemLongClick(View view, int position)
            {
                return false;
            }
        });
    }

    @Override
    public void onFirstUserVisible()
    {

    }

    @Override
    public void onUserVisible()
    {

    }

    @Override
    public void onFirstUserInvisible()
    {

    }

    @Override
    public void onUserInvisible()
    {

    }

    @Override
    public void showCommodities(CommodityModel model, boolean isRefresh)
    {
        updateCommodities(model, isRefresh);
    }

    @Override
    public void showError()
    {
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                // This retry always uses refresh(true), even on the push path.
                presenter.refresh(true);
            }
        });
    }

    @Override
    public void showFilteredCommodities(CommodityModel model, boolean isRefresh)
    {
        updateCommodities(model, isRefresh);
        // The push fields are reset once filtered results are shown, so getFilterList then returns
        // null.
        MyReceiver.pushTitle = "";
        MyReceiver.pushMessage = "";
        MyReceiver.pushExtra = "";
        MyReceiver.pushParams = null;
    }

    @Override
    public String getItemId()
    {
        return itemId;
    }

    @Override
    public ArrayList<HashMap<String, String>> getFilterList()
    {
        return MyReceiver.pushParams;
    }

    @Override
    public void showFilterError()
    {
        // The retry action reloads through loadByFilter(true), the push path.
        showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                presenter.loadByFilter(true);
            }
        });
    }

    private List<Integer> ampersandIndexes = new ArrayList<>();

    @Override
    public HashMap<String, Object> getParams()
    {
        // Reads the "pageUrl" argument and records the index of each '&' in it.
        String pageUrl = arguments.getString("pageUrl");
        LogUtil.debug("pageUrl", "pageUrl: " + pageUrl);
        char[] chars = pageUrl.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            if (String.valueOf(chars[i]).equals("&"))
            {
                ampersandIndexes.add(i);
            }
        }
        // Takes the text between the third and fourth '&' as one key=value pair. For
        // "p&a=1&b=2&c=3&d=4", the '&' indexes are 1, 5, 9 and 13, so the pair is "c=3" and params
        // holds c -> "3". At least four '&' and an '=' in that pair are required.
        String pair = pageUrl.substring(ampersandIndexes.get(2) + 1, ampersandIndexes.get(3));
        String[] split = pair.split("=");
        HashMap<String, Object> params = new HashMap<>();
        params.put(split[0], split[1]);
        return params;
    }

    @Override
    public int getPage()
    {
        // Asks for the page after the last one stored, so the first request asks for page 1.
        return currentPage + 1;
    }

    private void updateCommodities(CommodityModel model, boolean isRefresh)
    {
        showLoadResult(LoadingPage.LoadResult.success);
        if (model.items != null)
        {
            // The page counter advances only while more items remain than the page value. With
            // total 10 and page 3, 7 > 3 stores page 3; with page 6, 4 > 6 fails and the list
            // shows no more data.
            if (model.total - model.page > model.page)
            {
                currentPage = model.page;
            } else
            {
                //上拉加载展示--到底了--
                refreshRecyclerview.setHasMoreData(false);
            }
            //下拉刷新，将数据初始化，将列表中所有商品重新插入
            if (isRefresh)
            {
                // On a refresh, the pull-down spinner is closed and the earlier items are dropped
                // before the new page is added.
                refreshRecyclerview.onPullDownRefreshComplete();
                // The lists are cleared whenever items were loaded, also after an empty last page.
                if (commodityAdapter != null && !allCommodities.isEmpty())
                {
                    allCommodities.clear();
                    pageCommodities.clear();
                    commodityAdapter.clear();
                    commodityAdapter.refresh();
                }
                pageCommodities.addAll(model.items);
            } else
            {
                //上拉加载每次刷新只显示最新RecyclerView最新显示范围内的商品数据
                if (!pageCommodities.isEmpty())
                {
                    pageCommodities.clear();
                }
                pageCommodities.addAll(model.items);
            }
            // Both the lists and the adapter get the same page, keeping positions aligned for
            // onItemClick.
            allCommodities.addAll(pageCommodities);
            commodityAdapter.addAll(pageCommodities);
            // An empty page also ends pull-up loading.
            if (model.items.isEmpty())
            {
                refreshRecyclerview.setHasMoreData(false);
            }
        }
    }
}
