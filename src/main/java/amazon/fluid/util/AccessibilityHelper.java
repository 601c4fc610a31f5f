package amazon.fluid.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Contains helper methods for working with accessibility.
 */
public final class AccessibilityHelper {
    /**
     * The fully qualified class name is used as the log tag for every message from this helper.
     */
    public static final String LOG_TAG = AccessibilityHelper.class.getName();

    /**
     * Performs the accessibility focus for a particular view.
     *
     * @param view the view to focus
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void performAccessibilityFocus(final View view) {
        // The SDK check keeps performAccessibilityAction from running below Jelly Bean, and the
        // isShown check skips views that are hidden or detached, so focus never lands on something
        // invisible.
        if (view.isShown() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    /**
     * Determines if the provided view is currently accessibility focused.
     *
     * @param view the view to check to see if focused
     * @return {@code true} if the view is accessibility focused, {@code false} otherwise
     */
    public static boolean isViewAccessibilityFocused(final View view) {
        if (view == null) {
            return false;
        }

        boolean isFocused = false;
        // From Lollipop, isAccessibilityFocused is called directly. Below that, the call is made
        // by reflection, and a missing method leaves the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isFocused = view.isAccessibilityFocused();
        } else {
            // Use reflection on isAccessibilityFocused to determine if focused.
            final Method accessibilityFocusedMethod = ReflectionUtil.getMethod(View.class, "isAccessibilityFocused", false);
            if (accessibilityFocusedMethod != null) {
                try {
                    // The unboxing cast throws if invoke returns null. Only the two reflection
                    // exceptions are caught, and either one leaves isFocused false.
                    isFocused = (boolean) accessibilityFocusedMethod.invoke(view);
                } catch (final InvocationTargetException e) {
                    Log.e(LOG_TAG, "Could not call isAccessibilityFocused().", e);
                } catch (final IllegalAccessException e) {
                    Log.e(LOG_TAG, "Could not call isAccessibilityFocused().", e);
                }
            } else {
                Log.w(LOG_TAG, "isAccessibilityFocused() null method null.");
            }
        }

        return isFocused;
    }

}
