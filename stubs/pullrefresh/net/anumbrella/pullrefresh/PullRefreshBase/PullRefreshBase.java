package net.anumbrella.pullrefresh.PullRefreshBase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the EasyPullRefresh library's PullRefreshBase, written from the app's calls alone.
 * A vertical LinearLayout holding a header loading layout above the refreshable view. A downward
 * drag while the view is at its top calls the listener's onPullDownRefresh(...);
 * onPullDownRefreshComplete() ends that state. Subclasses call onScrolledToEnd() when the view
 * reaches its end, which calls onPullUpToRefresh(...) (load more) while scroll-load is enabled and
 * more data is expected; onPullUpRefreshComplete() ends that state.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout {

    /** The refresh listener: pull-down refresh and pull-up load more. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownRefresh(PullRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullRefreshBase<V> refreshView);
    }

    private final FrameLayout headerContainer;
    private final T refreshableView;
    private final float pullDistance;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private float downY;
    private boolean pullDownRefreshing;
    private boolean pullUpRefreshing;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        headerContainer.setVisibility(GONE);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view cannot scroll further up. */
    protected abstract boolean isAtTop();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** The view shown while a pull-down refresh runs. */
    public void setHeaderLayout(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header);
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    /** With false, reaching the end no longer asks for more. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /** Pull-down refresh finished. */
    public void onPullDownRefreshComplete() {
        pullDownRefreshing = false;
        headerContainer.setVisibility(GONE);
    }

    /** Pull-up load finished. */
    public void onPullUpRefreshComplete() {
        pullUpRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // A drag down at the top is taken from the list at once; the release decides.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPulledDown(ev, touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isPulledDown(ev, pullDistance) && listener != null) {
            pullDownRefreshing = true;
            headerContainer.setVisibility(VISIBLE);
            listener.onPullDownRefresh(this);
        }
        return true;
    }

    private boolean isPulledDown(MotionEvent ev, float distance) {
        return !pullDownRefreshing && ev.getY() - downY > distance && isAtTop();
    }

    protected void onScrolledToEnd() {
        if (scrollLoadEnabled && hasMoreData && !pullUpRefreshing && listener != null) {
            pullUpRefreshing = true;
            listener.onPullUpToRefresh(this);
        }
    }
}
