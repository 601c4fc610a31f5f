package com.amazon.gallery.thor.app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets one margin of a view that is laid out with margins; views whose layout parameters carry no
 * margins are left as they are.
 */
public final class MarginHelper {

    private MarginHelper() {
    }

    public static void adjustTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
        if (params != null && params.topMargin != topMargin) {
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    public static void adjustBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
        if (params != null && params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }

    private static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }
        return null;
    }
}
