/*
 * Reads and writes the screen saver settings: style, speed, shuffle, start delay and album id.
 */
package com.amazon.bueller.photos.screensaver;

import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.StartTime;

/**
 * Screen saver preferences service
 */
public interface ScreenSaverPreferences {

    public SlideSpeed getSpeed();
    public SlideStyle getStyle();
    public boolean isShuffle();
    public void setSlideStyle(SlideStyle style);
    public void setSlideSpeed(SlideSpeed speed);
    public void setShuffle(boolean shuffle);
    public void readValue();
    public StartTime getTimeDelay();
    /**
     * Supplies the album whenever the manager has no album id of its own.
     */
    public String getAlbumId();
    public void resetAlbumPreference();
    public void setAlbumId(String albumId);
}
