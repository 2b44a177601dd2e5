/*
 * Builds the home header's grid cells in code, without a layout file. Each cell is a vertical
 * LinearLayout with a square image above a title. getItem returns the raw GridItem, typed as
 * Object.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.ImageLoader;

import java.util.List;

/**
 * The home header's row of grid buttons: each item's image (banner) above its title (picTitle).
 */
public class HeaderGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<RotateModel.Data.GridItem> items;

    public HeaderGridAdapter(Context context, List<RotateModel.Data.GridItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // The value from CommonUtils.dpToPx for 45.0F is used as both width and height, so the
        // image is square.
        int size = CommonUtils.dpToPx(context, 45.0F);
        ImageView image = new ImageView(context);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(items.get(position).picTitle);
        // Added without layout params, so it takes a vertical LinearLayout's defaults: full width
        // and wrap-content height, below the image.
        cell.addView(title);
        // The image is loaded last, into a view that already has its fixed size.
        ImageLoader.loadImage(context, items.get(position).banner, image);
        return cell;
    }
}
