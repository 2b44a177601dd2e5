/*
 * Fills the detail screen's grid of related commodities from a list held by reference. Each cell
 * shows goodsAddr as the image, goodsTitle as the title and goodsPrice after the money_label text.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.ImageLoader;

import java.util.List;

/**
 * The detail screen's grid of related commodities: image, title and price of each item.
 */
public class CouponGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommodityModel.CommodityItem> items;

    public CouponGridAdapter(Context context, List<CommodityModel.CommodityItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommodityModel.CommodityItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up again on every call, and all three are rewritten, so a recycled cell
        // keeps no old values.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_related_commodity, parent, false);
        CommodityModel.CommodityItem item = items.get(position);
        ImageLoader.loadImage(context, item.goodsAddr, (ImageView) view.findViewById(R.id.iv_related_image));
        ((TextView) view.findViewById(R.id.tv_related_title)).setText(item.goodsTitle);
        ((TextView) view.findViewById(R.id.tv_related_price))
                .setText(context.getString(R.string.money_label) + item.goodsPrice);
        return view;
    }
}
