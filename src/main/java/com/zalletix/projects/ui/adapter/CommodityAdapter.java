/*
 * Supplies commodity cells to the pull-refresh lists through the library's RecyclerAdapter, which
 * keeps the item list and the headers. The base adapter calls onCreateItemHolder for each new cell
 * and onBindItem with a holder and the item at its position. This class only inflates
 * item_commodity and fills it.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.ImageLoader;

import net.anumbrella.pullrefresh.Adapter.RecyclerAdapter;

/** Commodity cells of the pull-refresh lists: image, title, price and coupon value. */
public class CommodityAdapter extends RecyclerAdapter<CommodityModel.CommodityItem> {

    private final Context context;

    public CommodityAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the headers with this one. */
    public void setHeader(View header) {
        // headers is the base adapter's list; clearing it first leaves at most one header, so
        // calling this on each refresh never stacks copies.
        headers.clear();
        addHeader(header);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, CommodityModel.CommodityItem item) {
        ItemHolder h = (ItemHolder) holder;
        ImageLoader.loadImage(context, item.goodsAddr, h.image);
        h.title.setText(item.goodsTitle);
        // Price and coupon go through formatted string resources; with goodsPrice "19.9" the
        // item_price resource receives "19.9" as its argument.
        h.price.setText(context.getString(R.string.item_price, item.goodsPrice));
        h.coupon.setText(context.getString(R.string.item_coupon, item.couponPrice));
    }

    /**
     * Package-visible and static so CouponAdapter can reuse it; any layout it is built from must
     * contain these four ids.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView coupon;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
            title = view.findViewById(R.id.item_title);
            price = view.findViewById(R.id.item_price);
            coupon = view.findViewById(R.id.item_coupon);
        }
    }
}
