package com.amazon.gallery.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Preferences for the Slideshow.
 */
public class SlideshowSharedPreferences {
    public static final String TAG = SlideshowSharedPreferences.class.getName();

    public SharedPreferences sharedPreferences;

    public static final String DEFAULT_SLIDE_STYLE = SlideStyle.getDefault().toString();
    public static final String DEFAULT_SLIDE_SPEED = SlideSpeed.getDefault().toString();


    public SlideshowSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(getSharedPreferenceName(), Context.MODE_PRIVATE);
    }

    /**
     * Gets the style of slideshow.
     *
     * @return The stored slideshow style or the default style.
     */
    public SlideStyle getStyle() {
        return getFromString(SlideStyle.values(), sharedPreferences.getString("key_slide_style", DEFAULT_SLIDE_STYLE), SlideStyle.getDefault());
    }

    /**
     * Gets the speed of slideshow.
     *
     * @return The stored slideshow speed or the default speed.
     */

    public SlideSpeed getSpeed() {
        return getFromString(SlideSpeed.values(), sharedPreferences.getString("key_slide_speed", DEFAULT_SLIDE_SPEED), SlideSpeed.getDefault());
    }

    /**
     * Gets the shuffle flag.
     *
     * @return the stored shuffle flag or false.
     */

    public boolean isShuffle() {
        final Object shuffle = sharedPreferences.getAll().get("key_shuffle");
        if (null == shuffle) {
            return false;
        }
        if (shuffle instanceof String) {
            final String shuffleString = (String) shuffle;
            GLogger.wtf(TAG, "Slideshow shuffle preference retrieved as string: " + shuffleString);
            return Boolean.valueOf(shuffleString);
        }
        if (shuffle instanceof Boolean) {
            return (Boolean) shuffle;
        }

        return false;
    }

    /**
     * Sets the slide style for the slideshow preferences.
     *
     * @param style
     */
    public void setSlideStyle(SlideStyle style) {
        sharedPreferences.edit().putString("key_slide_style", style.toString()).apply();
    }

    /**
     * Sets the slide speed for the slideshow preferences.
     *
     * @param speed
     */
    public void setSlideSpeed(SlideSpeed speed) {
        sharedPreferences.edit().putString("key_slide_speed", speed.toString()).apply();
    }

    /**
     * Sets the shuffle flag for the slideshow preferences.
     *
     * @param shuffle
     */
    public void setShuffle(boolean shuffle) {
        sharedPreferences.edit().putBoolean("key_shuffle", shuffle).apply();
    }


    /**
     * Finds the enum value whose string form matches the passed string.
     *
     * @param defaultValue value returned when nothing matches
     * @param <T>
     * @return the matching value or defaultValue
     */
    public final <T extends Enum<?>> T getFromString(T[] data, String match, T defaultValue) {
        for (T object : data) {
            if (object.toString().equals(match)) {
                return object;
            }
        }

        return defaultValue;
    }

    public String getSharedPreferenceName() {
        return "com.amazon.bueller.photos.SLIDESHOW_PREFERENCE";
    }

}
