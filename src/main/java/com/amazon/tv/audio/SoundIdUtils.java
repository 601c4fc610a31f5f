/*
 * Maps each sound role to a raw resource id from the UI library and exposes getters for the back,
 * select, error and success sounds. These ids are what SoundPoolSystemPlayer uses as keys when
 * loading and playing.
 */
package com.amazon.tv.audio;

import com.amazon.tv.uilibrary.R;

/**
 * Accessor for sounds and sound IDs.
 */
public final class SoundIdUtils {

    /**
     * The boot, forward-navigation and voice constants have no getter here.
     */
    private static final int BOOTUP_SOUND = R.raw.e_boot_up_v1d;
    private static final int NAV_SOUND = R.raw.e_menu_nav_forward_v6c;
    private static final int NAV_BACK_SOUND = R.raw.e_menu_nav_backward_v6b;
    private static final int NAV_SELECT_SOUND = R.raw.e_menu_select_v7c;
    private static final int VOICE_SEARCH_ON = R.raw.e_mics_on_v5;
    private static final int VOICE_SEARCH_OFF = R.raw.e_mics_off_v5;
    private static final int VOICE_RESULTS = R.raw.e_results_delivered_v5;
    private static final int SYSTEM_ERROR = R.raw.e_error_v2b;
    private static final int SYSTEM_SUCCESS = R.raw.system_success;

    /**
     * Returns a value representing the sound that should be played for the
     * back navigation sound.
     *
     * @return The ID needed to reference the nav back sound for the
     *         media player.
     */
    public static int getBackNavSoundId() {
        return NAV_BACK_SOUND;
    }

    /**
     * Returns a value representing the sound that should be played to navigate forward
     * (get a user selection).
     *
     * @return The ID needed to reference the nav select sound for the
     *         media player.
     */
    public static int getNavSelectSoundId() {
        // Returns the select sound, not NAV_SOUND, even though the description speaks of
        // navigating forward.
        return NAV_SELECT_SOUND;
    }

    /**
     * Returns a value representing the sound that should be played for the
     * system error sound.
     *
     * @return The ID needed to reference the system error sound for the
     *         media player.
     */
    public static int getSystemErrorId() {
        return SYSTEM_ERROR;
    }

    /**
     * Returns a value representing the sound that should be played for the
     * system success sound.
     *
     * @return The ID needed to reference the system success sound for the
     *         media player.
     */
    public static int getSystemSuccessId() {
        // The success sound is not among those LauncherAudioManager preloads, so it is loaded on
        // its first play request.
        return SYSTEM_SUCCESS;
    }
}
