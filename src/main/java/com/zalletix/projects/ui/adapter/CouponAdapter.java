/*
 * Binds coupons the same way CommodityAdapter binds commodities, with the same holder over the
 * item_coupon layout, plus an optional colour on the coupon text. Two contexts are kept apart:
 * context inflates views and loads images, while activity is used only to open the detail page on
 * a tap. The detail page receives the whole items list and the tapped position.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.ImageLoader;

import net.anumbrella.pullrefresh.Adapter.RecyclerAdapter;

/**
 * Coupon rows of the pull-refresh lists: image, title, price and coupon value. A tap opens the
 * coupon's detail page from the given activity. color, when given (e.g. "#ff4400"), colours the
 * coupon value.
 */
public class CouponAdapter extends RecyclerAdapter<CouponPagerModel.CouponItem> {

    private final Context context;
    private final String color;

    public CouponAdapter(Context context, final Context activity, String color) {
        this.context = context;
        this.color = color;
        // Set once in the constructor; the listener reads items when tapped, so it sees the list
        // as it is at that moment.
        setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                CommodityNavigator.openDetail(activity, items, position);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /** Replaces the headers with this one. */
    public void setHeader(View header) {
        // Clearing first leaves at most one header, so calling this on each refresh never stacks
        // copies.
        headers.clear();
        addHeader(header);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        // item_coupon must contain the four ids that CommodityAdapter.ItemHolder looks up.
        return new CommodityAdapter.ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, CouponPagerModel.CouponItem item) {
        CommodityAdapter.ItemHolder h = (CommodityAdapter.ItemHolder) holder;
        ImageLoader.loadImage(context, item.goodsAddr, h.image);
        h.title.setText(item.goodsTitle);
        h.price.setText(context.getString(R.string.item_price, item.goodsPrice));
        h.coupon.setText(context.getString(R.string.item_coupon, item.couponPrice));
        // color is fixed for the adapter, so either every cell is recoloured or none is;
        // Color.parseColor throws IllegalArgumentException on text it cannot read, such as
        // "ff4400" without the #.
        if (!TextUtils.isEmpty(color)) h.coupon.setTextColor(Color.parseColor(color));
    }
}
