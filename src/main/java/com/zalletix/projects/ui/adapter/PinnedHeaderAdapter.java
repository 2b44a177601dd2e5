/*
 * Flattens one category's sections into a single list of rows, each section being a header row
 * followed by its children, and drives the list's pinned header from the scroll position. Three
 * parallel lists, filled once in the constructor, give each row its text, its section index and
 * whether it is a header. getView and getItemViewType read these lists by position. onScroll reads
 * the same lists to take the pinned header's text from the first visible row's section and to work
 * out how far the next header row pushes it up. The adapter must be both the list's adapter and
 * its scroll listener for the pinned header to follow.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.PinnedHeaderListView;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.fragment.PinnedHeaderListViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-categories of one category in sections: header item i is the header row of section i,
 * followed by one row per child of the model's sub-category i. As the list's scroll listener it
 * keeps the list's pinned header showing the section at the top, pushed up while the next
 * section's header row reaches it.
 */
public class PinnedHeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * Two view types, matching getViewTypeCount, so a recycled convertView always comes from a row
     * of the same kind and already has the right layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private final Context context;
    /**
     * One entry per row: a header's name or a child's name.
     */
    private final List<String> rowNames = new ArrayList<>();
    /**
     * For each row, the index of the section it belongs to.
     */
    private final List<Integer> rowSections = new ArrayList<>();
    /**
     * True for header rows. rowNames, rowSections and headerRows always have the same size and are
     * indexed by list position.
     */
    private final List<Boolean> headerRows = new ArrayList<>();
    private final List<PinnedHeaderListViewFragment.HeaderItem> headers;

    /**
     * lastChildCount is the child count of the last section, which the rows below already hold.
     */
    public PinnedHeaderAdapter(Context context, ClassifyModel model,
                               List<PinnedHeaderListViewFragment.HeaderItem> headers, int lastChildCount) {
        this.context = context;
        this.headers = headers;
        // Section i pairs headers.get(i) with model.subItems.get(i), so subItems needs at least
        // headers.size() entries. With headers A and B having two and one children, the rows are
        // A, a1, a2, B, b1 with sections 0, 0, 0, 1, 1.
        for (int i = 0; i < headers.size(); i++) {
            addRow(headers.get(i).getName(), i, true);
            for (ClassifyModel.ClassifyChild child : model.subItems.get(i).children) {
                addRow(child.name, i, false);
            }
        }
    }

    private void addRow(String name, int section, boolean header) {
        rowNames.add(name);
        rowSections.add(section);
        headerRows.add(header);
    }

    @Override
    public int getCount() {
        return rowNames.size();
    }

    @Override
    public String getItem(int position) {
        return rowNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return headerRows.get(position) ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layout = headerRows.get(position) ? R.layout.listview_item_header : R.layout.item_pinned_child;
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(rowNames.get(position));
        return row;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!(view instanceof PinnedHeaderListView) || firstVisibleItem >= getCount()) {
            return;
        }
        PinnedHeaderListView listView = (PinnedHeaderListView) view;
        View pinnedHeader = listView.getPinnedHeader();
        if (pinnedHeader == null) {
            return;
        }
        ((TextView) pinnedHeader).setText(headers.get(rowSections.get(firstVisibleItem)).getName());
        // The next section's header row pushes the pinned one up once its top is inside it.
        int offset = 0;
        int next = firstVisibleItem + 1;
        if (next < getCount() && headerRows.get(next) && view.getChildCount() > 1) {
            int top = view.getChildAt(1).getTop();
            if (top < pinnedHeader.getHeight()) {
                // With a pinned header 40 high and the next header row's top at 25, the offset is
                // -15, which moves the pinned header 15 pixels up. At a top of 40 or more the
                // offset stays 0.
                offset = top - pinnedHeader.getHeight();
            }
        }
        listView.setPinnedHeaderOffset(offset);
    }
}
