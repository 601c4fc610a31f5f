/*
 * Reads animation durations and start offsets from the UI library's resources and registers them
 * by string key in the shared LauncherLibrarySettings instance, where views such as
 * BreadCrumbRibbon later read them back by the same keys. The vanish duration is copied from the
 * fade entry, so the order of these calls matters.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.content.res.Resources;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.uilibrary.R;

public class AnimValuesUI {
    public static void init(Context context) {
        Resources res = context.getResources();
        LauncherLibrarySettings settings = LauncherLibrarySettings.getInstance();

        settings.addAnimInt("Breadcrumb_Appear_Animation_Duration_(ms)",
                res.getInteger(R.integer.bread_crumb_animation_duration_ms));

        settings.addAnimInt("Carousel_Fragment_2d_To_1d_Transition_Duration_(ms)",
                res.getInteger(R.integer.carousel_fragment_2d_to_1d_transition_duration));

        // Integer division halves the zoom list duration and rounds down. For example, 500 gives
        // 250, and 501 also gives 250.
        settings.addAnimInt("1D_to_List_Fade_Duration_(ms)",
                res.getInteger(R.integer.zoom_list_duration_ms) / 2);

        // Reads back the fade value added just above, so this call must stay after it.
        settings.addAnimInt("Breadcrumb_Vanish_Animation_Duration_(ms)",
                settings.getAnimInt("1D_to_List_Fade_Duration_(ms)"));

        settings.addAnimInt("1D_to_List_-_Slide_Duration_(ms)",
                res.getInteger(R.integer.zoom_list_duration_ms) / 2);

        // getDimension returns the resource value already converted to pixels for the current
        // display.
        settings.addAnimPixel("1D_to_List_-_List_Starting_X_(dp)",
                res.getDimension(R.dimen.zoom_list_start_x));

        settings.addAnimPixel("List_to_1D_-_1D_Starting_x_(dp)",
                res.getDimension(R.dimen.carousel_1d_starting_x));

        settings.addAnimInt("List_to_1D_-_Duration_(ms)",
                res.getInteger(R.integer.zoom_list_duration_ms));

        settings.addAnimInt("Global_Nav_-_Duration_to_leave_icon_visible_after_animation_(ms)",
                res.getInteger(R.integer.global_nav_animation_latency_correction_ms));
    }
}
