/*
 * Builds an accessibility content description for a node by appending the text of the
 * non-clickable direct children of one or more view groups. mergeIntoAccessibilityNodeInfo walks
 * each group's children and asks getContentDescriptionGuess for their text, which is a visible
 * view's content description or, failing that, a TextView's text.
 */
package amazon.fluid.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

/**
 * Utility class to help with accessibility and support of states
 */
public final class StateContainerAccessibility {
    /**
     * Adds all visible, non-clickable direct child views to the content
     * description
     *
     * @param viewGroup group to traverse
     */
    public static void mergeIntoAccessibilityNodeInfo(AccessibilityNodeInfo node, ViewGroup... viewGroup) {
        CharSequence existingDescription = node.getContentDescription();

        final StringBuilder contentDesc;
        // With no existing description the builder starts empty, so the result begins with the
        // separator; children reading "Loading" and "50%" give ", Loading, 50%".
        if (existingDescription == null) {
            contentDesc = new StringBuilder();
        } else {
            contentDesc = new StringBuilder(existingDescription);
        }

        for (ViewGroup vg : viewGroup) {
            for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                View view = vg.getChildAt(i);

                // non-clickable views.
                if (!view.isClickable()) {
                    // Invisible or gone children yield null here and add nothing.
                    CharSequence desc = getContentDescriptionGuess(view);

                    if (!TextUtils.isEmpty(desc)) {
                        contentDesc.append(", ").append(desc);
                    }
                }
            }
        }

        // The node's description is always replaced, even when no child added text.
        node.setContentDescription(contentDesc.toString());
    }

    public static CharSequence getContentDescriptionGuess(View view) {
        // Only VISIBLE views count; null, INVISIBLE and GONE views return null.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            CharSequence desc = view.getContentDescription();
            // A non-null description wins even when empty, so an empty description hides the
            // TextView text and the caller then skips it.
            if (desc != null) {
                return desc;
            }

            if (view instanceof TextView) {
                return ((TextView)view).getText();
            }
        }

        return null;
    }
}
