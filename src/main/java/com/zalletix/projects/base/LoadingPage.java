/*
 * Stacks three children in one frame: the content, a centred progress bar and an error panel with
 * a retry button. The error panel is added last, so it draws over the others. show sets the
 * visibility of all three at once, so exactly one of them is visible. A retry tap goes back to
 * loading and then calls the listener that was passed with the error state.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;

/**
 * Wraps a page's content view and shows one of three states over it: a loading indicator, an
 * error message with a retry button, or the content itself. It starts in the loading state. The
 * content stays laid out (only invisible) while hidden, so pagers inside it still build their pages.
 */
public class LoadingPage extends FrameLayout {

    public enum LoadResult {
        loading, error, success
    }

    public interface OnRetryListener {
        void onRetry();
    }

    private final View contentView;
    private final View loadingView;
    private final View errorView;
    private OnRetryListener retryListener;

    public LoadingPage(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.loading_page_error);
        error.addView(message);
        Button retry = new Button(context);
        retry.setText(R.string.loading_page_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to loading while the page asks again.
                OnRetryListener listener = retryListener;
                show(LoadResult.loading, null);
                if (listener != null) listener.onRetry();
            }
        });
        error.addView(retry);
        errorView = error;
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A new page therefore shows the spinner until the owner reports a result.
        show(LoadResult.loading, null);
    }

    /** Shows the given state; the listener is what the error state's retry button calls. */
    public void show(LoadResult result, OnRetryListener listener) {
        // Every call replaces the stored listener. Only the listener passed together with the
        // error state is ever used by the button.
        retryListener = listener;
        contentView.setVisibility(result == LoadResult.success ? VISIBLE : INVISIBLE);
        loadingView.setVisibility(result == LoadResult.loading ? VISIBLE : GONE);
        // Example: show(error, l) hides the spinner and shows the panel. A retry tap then switches
        // to loading with no listener before calling l.onRetry.
        errorView.setVisibility(result == LoadResult.error ? VISIBLE : GONE);
    }
}
