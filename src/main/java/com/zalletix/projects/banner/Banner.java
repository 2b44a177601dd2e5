/*
 * Shows a ViewPager of banner images with a dot indicator drawn over its bottom edge. setImages is
 * the call that starts everything: it copies the urls, builds one dot per image, attaches a fresh
 * adapter and, if auto play is set, starts the timed loop. A page change recolours the dots. The
 * playTask runnable keeps reposting itself until setImages runs again or the view is detached. The
 * auto play and delay settings therefore need to be in place before setImages.
 */
package com.zalletix.projects.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalletix.projects.model.RotateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a pager of the banner items' images with a row of dots, turning to the next image
 * every delay time while auto play is on. Clicks report the 1-based position of the image.
 */
public class Banner extends FrameLayout {

    public interface BannerImageLoader {
        /** path is the image url (a String). */
        void displayImage(ImageView imageView, Object path);
    }

    public interface BannerClickListener {
        /** position is 1-based. */
        void onBannerClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<String> imageUrls = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private BannerClickListener clickListener;
    private boolean autoPlay;
    private int delayTime = 3000;

    /**
     * Moves one page forward and wraps past the last page: with 3 images the pages go 0, 1, 2, 0.
     * It reposts itself every delayTime even with one image or none, so the loop keeps going until
     * removeCallbacks stops it. delayTime is read on each run, so a new value applies from the
     * next tick.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dot at child index i stands for page i. The cast holds because setImages
                // gives every dot a GradientDrawable background.
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    ((GradientDrawable) indicator.getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : Color.GRAY);
                }
            }
        });
    }

    /** 0: no indicator; any other style shows the dots. */
    public void setBannerStyle(int style) {
        indicator.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    /** 5: left, 6: centre, 7: right (bottom edge). */
    public void setIndicatorGravity(int gravity) {
        // Any value other than 5 or 7 centres the dots. The dots always stay on the bottom edge.
        int horizontal = gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
    }

    public void setAutoPlay(boolean autoPlay) {
        // This is only read by setImages, so it has to be set before that call to start or skip
        // the timed loop.
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Shows the items' images (imageUrl); the loader gets each url as a String. */
    public void setImages(List<RotateModel.Data.BannerItem> items, BannerImageLoader loader) {
        imageLoader = loader;
        imageUrls.clear();
        for (RotateModel.Data.BannerItem item : items) {
            imageUrls.add(item.imageUrl);
        }
        indicator.removeAllViews();
        // Dots are 8 dp. At density 2 each dot is 16 px, with 8 px side margins and 16 px top and
        // bottom margins.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == 0 ? Color.WHITE : Color.GRAY);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, lp);
        }
        // A new adapter each time makes the pager rebuild every page from the new urls and return
        // to page 0, which matches the first dot being white.
        viewPager.setAdapter(new ImageAdapter());
        // Clearing any pending run before posting keeps a single loop alive when setImages is
        // called more than once.
        removeCallbacks(playTask);
        if (autoPlay) {
            postDelayed(playTask, delayTime);
        }
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window. Playback only starts again on the next
        // setImages call.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // imageLoader is always assigned in setImages before this adapter is created, so it is
            // set whenever a page is built.
            imageLoader.displayImage(imageView, imageUrls.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Page 0 is reported as 1.
                    if (clickListener != null) clickListener.onBannerClick(view, position + 1);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
