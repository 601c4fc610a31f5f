/*
 * Stores slideshow options (album, style, speed, shuffle) in a private, multi-process
 * SharedPreferences file. readValue reloads all four into the inherited fields. Each setter
 * updates its field and writes the file asynchronously with apply. The reset methods write default
 * values to the file only, and the start delay is always StartTime.NEVER.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.screensaver.AbstractScreenSaverPreferences;
import com.amazon.bueller.photos.screensaver.album.StockAlbum;

/**
 * Abstracts accessing and setting Slide Show Screen Saver options.
 *
 */
public class SlideshowSharedPreferences extends AbstractScreenSaverPreferences {

    private static final String TAG = SlideshowSharedPreferences.class.getName();

    protected SharedPreferences sharedPreferences;

    public SlideshowSharedPreferences(final Context context) {
        super(context);
        init();
    }

    /**
     * Called from the constructor after super, so the file is open before any read or write.
     */
    protected void init() {
        sharedPreferences = this.context.getSharedPreferences("com.amazon.bueller.photos.SLIDESHOW_PREFERENCE",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    @Override
    public final void readValue() {
        // allow disk access on the calling thread while the preferences are read
        final StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
        // Builds a copy of the caller's policy with everything permitted and restores the original
        // after reading, so the relaxed policy covers only this read.
        final StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder(originalPolicy).permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        readValues();
        StrictMode.setThreadPolicy(originalPolicy);
    }

    protected void readValues() {
        // Missing keys fall back to the empty stock album's key, the resource default style and
        // speed, and no shuffle; getFromString also receives each enum's getDefault as a fallback.
        this.albumId = sharedPreferences.getString(albumIdKey, StockAlbum.createEmptyDefault(context).getKey());
        style = getFromString(SlideStyle.values(), sharedPreferences.getString(styleKey, getString(R.string.default_slide_style)), SlideStyle.getDefault());
        speed = getFromString(SlideSpeed.values(), sharedPreferences.getString(speedKey, getString(R.string.default_slide_speed)), SlideSpeed.getDefault());
        isShuffled = sharedPreferences.getBoolean(shuffleKey, false);
    }

    /**
     * Writes defaults to the file only; the in-memory fields keep their values until the next
     * readValue.
     */
    public void resetValues() {
        resetAlbumPreference();
        final SharedPreferences.Editor prefs = sharedPreferences.edit();
        prefs.putBoolean(shuffleKey, false);
        prefs.putString(styleKey, getString(R.string.default_slide_style));
        prefs.putString(speedKey, getString(R.string.default_slide_speed));
        prefs.apply();
    }

    @Override
    public final void resetAlbumPreference() {
        sharedPreferences.edit()
                .putString(albumIdKey, StockAlbum.createEmptyDefault(context).getKey())
                .putInt("com.amazon.bueller.photos.screensaver.LAST_INDEX", 0)
                .apply();
    }

    private String getString(int rid) {
        return context.getString(rid);
    }

    @Override
    public StartTime getTimeDelay() {
        return StartTime.NEVER;
    }

    @Override
    public final void setAlbumId(final String albumId) {
        this.albumId = albumId;
        // Like resetAlbumPreference, choosing an album also resets the stored LAST_INDEX entry to
        // 0.
        sharedPreferences.edit().putString(albumIdKey, albumId).putInt("com.amazon.bueller.photos.screensaver.LAST_INDEX", 0).apply();
    }

    @Override
    public final void setShuffle(final boolean isShuffle) {
        this.isShuffled = isShuffle;
        sharedPreferences.edit().putBoolean(shuffleKey, isShuffle).apply();
    }

    @Override
    public final void setSlideStyle(final SlideStyle slideStyle) {
        this.style = slideStyle;
        // Stored as the enum's name string, which readValues maps back through getFromString.
        sharedPreferences.edit().putString(styleKey, slideStyle.toString()).apply();
    }

    @Override
    public final void setSlideSpeed(final SlideSpeed slideSpeed) {
        this.speed = slideSpeed;
        sharedPreferences.edit().putString(speedKey, slideSpeed.toString()).apply();
    }
}
