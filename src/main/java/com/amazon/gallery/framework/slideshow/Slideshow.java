package com.amazon.gallery.framework.slideshow;

import androidx.fragment.app.Fragment;

import com.amazon.gallery.framework.preferences.SlideSpeed;

public interface Slideshow {
    /**
     * Used as the direction when no other is given; RIGHT is the forward direction, the same one
     * SlideshowManager.next uses.
     */
    Direction DEFAULT_DIRECTION = Direction.RIGHT;

    enum Direction {
        LEFT,
        RIGHT
    }

    /**
     * Set the rate at which the slides will be transitioned to the next item.
     */
    void setSpeed(SlideSpeed speed);

    /**
     * Play the slideshow starting with the given position.
     */
    void restart(int position);


    boolean isPlaying();
    void play(boolean isPlaying);
    void playPostCreate(boolean wasPlaying);

    boolean playVideo();

    void exit();
    /**
     * Takes the rotation as a float value.
     */
    void rotate(float rotation);
    void next(Direction direction);
    Fragment getFragment();
    void setSoundEffectsEnabled(boolean enabled);
}
