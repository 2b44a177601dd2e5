package net.anumbrella.pullrefresh.Widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import net.anumbrella.pullrefresh.Adapter.RecyclerAdapter;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;

/**
 * Stand-in for the EasyPullRefresh library's PullRefreshRecyclerview: a PullRefreshBase around a
 * real RecyclerView. A scroll down that leaves the list at its end counts as reaching the end.
 */
public class PullRefreshRecyclerview extends PullRefreshBase<RecyclerView> {

    public PullRefreshRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    onScrolledToEnd();
                }
            }
        });
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isAtTop() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }
}
