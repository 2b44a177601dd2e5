/*
 * Shows a list of image URLs as grid cells. Each cell is a fresh center-cropped ImageView that
 * ImageLoader fills from its URL.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home header's top grid: one image per item.
 */
public class TopGridAdapter extends BaseAdapter {
    private final Context context;
    private List<String> imageUrls = new ArrayList<>();

    public TopGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not notify, so the grid changes only after the
     * caller calls notifyDataSetChanged. A null list makes getCount throw.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fills the cell's width and fixes its height at 90 dp, passed through CommonUtils.dpToPx.
        image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(context, 90.0F)));
        ImageLoader.loadImage(context, imageUrls.get(position), image);
        return image;
    }
}
