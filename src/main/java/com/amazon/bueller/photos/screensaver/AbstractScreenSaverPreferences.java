/*
 * Holds the current screensaver preference values behind final getters. The preference key strings
 * are looked up once through the Context in the constructor. The value fields are only read here,
 * so whatever fills them decides what the getters return; until then they return null or false.
 */
package com.amazon.bueller.photos.screensaver;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.StartTime;

public abstract class AbstractScreenSaverPreferences implements ScreenSaverPreferences {

    protected final String albumIdKey;
    protected final String shuffleKey;
    protected final String styleKey;
    protected final String speedKey;

    protected String albumId;
    protected boolean isShuffled;
    protected SlideStyle style;
    protected SlideSpeed speed;
    protected StartTime timeDelay;

    public final Context context;

    public AbstractScreenSaverPreferences(Context context) {
        this.context = context;
        this.albumIdKey = context.getString(R.string.photo_screensaver_preference_album_id_key);
        this.shuffleKey = context.getString(R.string.photo_screensaver_preference_shuffle_key);
        this.styleKey = context.getString(R.string.photo_screensaver_preference_slide_style_key);
        this.speedKey = context.getString(R.string.photo_screensaver_preference_slide_speed_key);
    }

    /**
     * Scans values in order for the first one whose toString() equals preferenceString and returns
     * it, otherwise defaultValue. A null or unmatched string gives the default, and with duplicate
     * strings the first match wins because of the break.
     */
    protected static <T extends Enum> T getFromString(T[] values, String preferenceString, T defaultValue) {
        T returnValue = defaultValue;

        for(T value : values) {
            if (value.toString().equals(preferenceString)) {
                returnValue = value;
                break;
            }
        }

        return returnValue;
    }

    @Override
    public final String getAlbumId() {
        return albumId;
    }

    @Override
    public final boolean isShuffle() {
        return isShuffled;
    }

    @Override
    public final SlideStyle getStyle() {
        return style;
    }

    @Override
    public final SlideSpeed getSpeed() {
        return speed;
    }

}
