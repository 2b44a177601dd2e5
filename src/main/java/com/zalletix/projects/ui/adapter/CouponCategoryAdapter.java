/*
 * Adapts coupon categories to TextView cells, showing each name and marking the selected cell by
 * its selected state and text colour. The list is held by reference and read on every call, so
 * changes appear after notifyDataSetChanged.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CouponModel;

import java.util.List;

/**
 * The coupon-category row above the coupons pager: one cell per category, showing its name. The
 * selected cell (the first one until setSelectedPosition says otherwise) is highlighted.
 */
public class CouponCategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<CouponModel.CouponItem> categories;
    /**
     * Starts at 0; an index outside the list leaves no cell marked.
     */
    private int selectedPosition;

    public CouponCategoryAdapter(Context context, List<CouponModel.CouponItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Takes effect on the next redraw (notifyDataSetChanged).
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CouponModel.CouponItem getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell gets its text, selected state and colour set again, so it never keeps an
        // old highlight.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_coupon_category, parent, false));
        cell.setText(categories.get(position).name);
        boolean selected = position == selectedPosition;
        // Only the selected state and text colour mark the choice here; unlike ClassifyAdapter, no
        // background is set.
        cell.setSelected(selected);
        cell.setTextColor(context.getResources().getColor(selected ? R.color.tabs_selected_text : R.color.tabs_normal_text));
        return cell;
    }
}
