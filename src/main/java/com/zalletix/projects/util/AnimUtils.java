/*
 * Inflates an animation from a resource id and starts it on the view at once; the animation is
 * inflated anew on every call.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/** Starts view animations from anim resources. */
public class AnimUtils {

    public static void startAnimation(Context context, View view, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
    }
}
