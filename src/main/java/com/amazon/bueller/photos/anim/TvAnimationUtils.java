/*
 * Static helpers for TV home-screen animation: one maps a focused row index to a
 * HomeActivity.HomeState, and two overloads compute a negative Y translation for hiding a view,
 * the View overload reading the view's current translationY.
 */
package com.amazon.bueller.photos.anim;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

public class TvAnimationUtils {
    public static final long TRANSLATION_DURATION_MILLISECONDS = TimeUnit.MILLISECONDS.toMillis(500);
    public static final long TAP_SCROLL_DURATION_MILLISECONDS = TimeUnit.MILLISECONDS.toMillis(200);

    /**
     * Index 1 or more gives SCROLLED, 0 gives FIRST_ROW_FOCUSED, and any negative index gives
     * DEFAULT.
     */
    public static HomeActivity.HomeState calculateNewHomeState(int newRowIndex) {
        if (newRowIndex >= 1) {
            return HomeActivity.HomeState.SCROLLED;
        } else if (newRowIndex == 0) {
            return HomeActivity.HomeState.FIRST_ROW_FOCUSED;
        } else {
            return HomeActivity.HomeState.DEFAULT;
        }
    }

    public static float calculateHideTranslationY(Context appContext, View view) {
        return calculateHideTranslationY(appContext, view.getTranslationY());
    }

    public static float calculateHideTranslationY(Context appContext, float translationY) {
        // 0.01 × 500 gives 5, scaled by densityDpi minus the current offset and negated; with
        // densityDpi 320 and translationY 0 the result is -1600.
        float distanceTranslatedInDp = 0.01f * (float) TRANSLATION_DURATION_MILLISECONDS;
        float distanceTranslatedInPx = (distanceTranslatedInDp * ((float) appContext.getResources().getDisplayMetrics().densityDpi)) - translationY;
        return distanceTranslatedInPx * -1;
    }
}
