/*
 * Stores a per-view visibility override in a view tag and reads it back, falling back to the
 * view's real visibility when no override is set. Setting the override also notifies the view
 * itself when it implements Listener.
 */
package com.amazon.tv.util;

import android.view.View;

import com.amazon.tv.uilibrary.R;

/**
 * Utilty class to manage the pseudo-visibility of views.
 * <p>
 * There might be a scenario where a view should be visible (i.e. its
 * {@link View#getVisibility()} method should return {@link View#VISIBLE}), but its
 * contents should still not be visible to the user.
 * This component concerns itself with allowing views to enter this state while still
 * maintaining their visibility value.
 */
public final class PseudoVisibilityUtils {
    /**
     * Compared by identity in getViewIsVisible(). Autoboxing makes this Boolean.TRUE, so any tag
     * holding Boolean.TRUE reads as visible.
     */
    private static final Boolean VIEW_VISIBLE= true;
    private static final Boolean VIEW_HIDDEN = false;

    /**
     * returns true if the view is visible to the user; falls back to
     * its value for {@link View#getVisibility()} if no pseudo-visibility was set
     * @param view  the view to check for true visibility
     * @return      if the view should be regarded as visible
     */
    public static boolean getViewIsVisible(View view) {
        if(view != null) {
            Object isVisible = view.getTag(R.id.pseudo_visibility_tag);
            if (isVisible == null) {
                return view.getVisibility() == View.VISIBLE;
            } else {
                // Any other tag value, including Boolean.FALSE or a non-Boolean object, reads as
                // hidden; a null view also reads as hidden.
                return isVisible == VIEW_VISIBLE;
            }
        }
        return false;
    }

    /**
     * sets whether the view is visibile to user
     * @param view          the view to update
     * @param isVisible     if the view should be regarded as visible
     */
    public static void setViewIsVisible(View view, boolean isVisible) {
        if(view != null) {
            // The tag is stored before the callback, so the view sees its new state if it calls
            // getViewIsVisible() inside onPseudoVisibilityChanged().
            view.setTag(R.id.pseudo_visibility_tag, isVisible ? VIEW_VISIBLE : VIEW_HIDDEN);
            if (view instanceof Listener) {
                ((Listener) view).onPseudoVisibilityChanged();
            }
        }
    }

    /**
     * super-basic interface descriptor for pseudo-visilibity 'listeners' to allow
     * better control for views to update themselves
     */
    public interface Listener {
        /**
         * callback that is called whenever its pseudo-visibilty is set
         */
        void onPseudoVisibilityChanged();
    }
}
