package com.amazon.bueller.launcher.util;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.ActivityBase;

public final class BuellerAnimationUtils {

    /**
     * Transition style used for launcher fragments.
     */
    public static FragmentTransitionStyle sFragmentStyle = FragmentTransitionStyle.STYLE_NONE;

    /**
     * Whether content is currently launched.
     */
    public static boolean sIsContentLaunched = false;

    /**
     * Applies the launch content transition to the activity and marks content as no longer launched.
     */
    public static void applyLaunchOutOfContentAnimation(ActivityBase activity) {
        // This is only meaningful when called right after startActivity or finish, since it
        // overrides the next pending transition.
        activity.overridePendingTransition(R.anim.launch_content_anim_enter, R.anim.launch_content_anim_exit);
        // The launched flag is cleared here. Setting it back to true happens outside this class.
        sIsContentLaunched = false;
    }

    public static boolean isContentLaunched() {
        return sIsContentLaunched;
    }

    /**
     * Transition options that decide how a launcher fragment animates:
     * <p/>
     * STYLE_NONE - No animation at all, the transition happens instantly
     * STYLE_Y_SLIDE - The transition slides along the Y axis
     */
    public enum FragmentTransitionStyle {
        STYLE_NONE, STYLE_Y_SLIDE
    }


}
