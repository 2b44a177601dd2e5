/*
 * Wires a back-to-top button to a pull-refresh list: a click listener scrolls to the top, and a
 * scroll listener toggles the button. One static listener, shared by every bound list, hears the
 * state changes.
 */
package com.zalletix.projects.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * Back-to-top buttons for the pull-refresh lists. The button shows once the first visible item
 * is at position showFrom or later and hides above it; a tap scrolls back to the top. The same
 * change is reported to the listener registered with listen: onStickNav when the button shows,
 * onNormal when it hides.
 */
public class RecyclerViewUtil {

    public interface LayoutStateListener {
        void onStickNav();

        void onNormal();
    }

    /**
     * Static and never cleared, so it holds a reference to whatever last registered; listen(null)
     * stops the reports.
     */
    private static LayoutStateListener layoutStateListener;

    /** Registers the one listener told about the list state (the latest call wins). */
    public static void listen(LayoutStateListener listener) {
        layoutStateListener = listener;
    }

    public static void bindBackTopButton(PullRefreshRecyclerview refreshView, final ImageButton button, final int showFrom) {
        final RecyclerView recyclerView = refreshView.getRefreshableView();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The list must use a LinearLayoutManager, or this cast throws.
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // An empty list reports -1, which hides the button for any showFrom of 0 or more.
                // With showFrom 5, a first visible item at 4 keeps the button hidden, and
                // scrolling so that 5 is first shows it.
                boolean show = manager.findFirstVisibleItemPosition() >= showFrom;
                // Acts only when the wanted state differs from the current one, so steady
                // scrolling fires no repeated callbacks. The first scroll also corrects a button
                // that started in the wrong state.
                if (show == (button.getVisibility() == View.VISIBLE)) return;
                button.setVisibility(show ? View.VISIBLE : View.GONE);
                if (layoutStateListener == null) return;
                if (show) {
                    layoutStateListener.onStickNav();
                } else {
                    layoutStateListener.onNormal();
                }
            }
        });
    }
}
