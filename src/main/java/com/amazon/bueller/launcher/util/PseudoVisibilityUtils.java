/*
 * Keeps a logical visibility flag for views in a view tag, separate from their real Android
 * visibility. Views that implement Listener are told when the flag is set.
 */
package com.amazon.bueller.launcher.util;

import android.view.View;

import com.amazon.bueller.launcher.R;

public final class PseudoVisibilityUtils {
    private static final Boolean VIEW_HIDDEN = Boolean.valueOf(false);
    private static final Boolean VIEW_VISIBLE = Boolean.valueOf(true);

    public interface Listener {
        void onPseudoVisibilityChanged();
    }

    public static boolean getViewIsVisible(View view) {
        boolean ret = true;
        if (view != null) {
            Object tag = view.getTag(R.id.pseudo_visibility_tag);
            // With no tag set, the view falls back to its real visibility, and only View.VISIBLE
            // (0) counts as visible. A null view is always reported hidden.
            if (tag == null) {
                if (view.getVisibility() != 0) {
                    ret = false;
                }
            } else if (tag != VIEW_VISIBLE) {
                ret = false;
            }               
        } else {
            ret = false;
        }
        return ret;
    }
    
    public static void setViewIsVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setTag(R.id.pseudo_visibility_tag, isVisible ? VIEW_VISIBLE : VIEW_HIDDEN);
            // The listener is notified on every call, even when the flag did not change.
            if (view instanceof Listener) {
                ((Listener) view).onPseudoVisibilityChanged();
            }
        }
    }
}
