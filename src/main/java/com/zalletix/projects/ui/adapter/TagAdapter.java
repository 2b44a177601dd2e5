/*
 * Holds a growing list of items for a tag layout and renders each one as the text of an inflated
 * item_tag view. Both mutators notify the adapter so the layout redraws.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout: one text view per item, showing the item's text.
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Shows a copy of the given list instead of the current items.
     */
    public void replaceItems(List<T> list) {
        // The copy keeps the adapter's list apart from the caller's, so later edits to that list
        // don't change the tags without another call.
        List<T> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With one view type, any convertView is an earlier item_tag TextView and can be reused as
        // is.
        TextView tag = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
        // String.valueOf lets any T show through its toString; a null item shows as the text null.
        tag.setText(String.valueOf(items.get(position)));
        return tag;
    }
}
