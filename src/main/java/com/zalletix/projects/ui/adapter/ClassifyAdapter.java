/*
 * Adapts a list of string maps to TextView rows, showing only each map's "goodsname". The list is
 * held by reference and read on every call, so changes to it appear after notifyDataSetChanged.
 * selectedPosition is an index into that list and starts at 0.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;

import java.util.List;
import java.util.Map;

/**
 * The category list of the classify screens: one row per map, showing its "goodsname". The
 * selected row (the first one until setSelectedPosition says otherwise) is highlighted.
 */
public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> items;
    /**
     * Not checked against the list size; an index past the end leaves no row highlighted.
     */
    private int selectedPosition;

    public ClassifyAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Takes effect on the next redraw (notifyDataSetChanged).
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so the text, the selected state and both colours are
        // set again on every call, or the row would keep its old highlight.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false));
        // A map without "goodsname" gives null, which the TextView shows as an empty row.
        row.setText(items.get(position).get("goodsname"));
        boolean selected = position == selectedPosition;
        row.setSelected(selected);
        // Background and text colour switch together with the selected state.
        row.setBackgroundResource(selected ? R.color.tabs_selected_background : R.color.tabs_normal_background);
        row.setTextColor(context.getResources().getColor(selected ? R.color.tabs_selected_text : R.color.tabs_normal_text));
        return row;
    }
}
