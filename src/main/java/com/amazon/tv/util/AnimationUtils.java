/*
 * Keeps one static flag that records whether content was launched, and applies the launch-content
 * enter and exit transition, which clears that flag.
 */
package com.amazon.tv.util;

import com.amazon.tv.activity.ActivityBase;
import com.amazon.tv.uilibrary.R;

public class AnimationUtils {
    public enum FragmentTransitionStyle {
        STYLE_NONE, STYLE_Y_SLIDE,
    }

    public static boolean sIsContentLaunched = false;

    /**
     * Apply the launch content transition to the Activity and clear the
     * content-launched flag.
     * @param activity
     */
    public static void applyLaunchOutOfContentAnimation(ActivityBase activity) {

        activity.overridePendingTransition(R.anim.launch_content_anim_enter,
                R.anim.launch_content_anim_exit);
        // After any out-of-content transition, isContentLaunched reports false until
        // setIsContentLaunched(true) is called again.
        setIsContentLaunched(false);
    }

    public static boolean isContentLaunched() {
        return sIsContentLaunched;
    }

    public static void setIsContentLaunched(boolean isContentLaunched) {
        sIsContentLaunched = isContentLaunched;
    }

}
