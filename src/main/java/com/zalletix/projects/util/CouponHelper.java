/*
 * Shows a dialog with the coupon's title, its description and an image fetched by URL. The
 * positive button calls the caller's callback, and the negative button only closes the dialog.
 */
package com.zalletix.projects.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * The coupon dialog: the coupon's image, title and description; confirming runs the callback.
 */
public class CouponHelper {

    public interface CouponCallback {
        void onConfirm();
    }

    /** type and targetId are not shown; the callback decides where confirming leads. */
    public static void show(Context context, String image, String title, String description,
                                   int type, int targetId, final CouponCallback callback) {
        // Adjusting view bounds keeps the image's aspect ratio when the dialog sizes the view.
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        ImageLoader.loadImage(context, image, imageView);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setView(imageView)
                .setPositiveButton("立即领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callback must not be null. It runs after the button is pressed, and the
                        // dialog closes on its own in either case.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
