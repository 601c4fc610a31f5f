/*
 * Keeps a three-state video control. setState alone maps the state to which child is shown and
 * which icon the button carries, and the click handler reads the same state to pick the listener
 * call. Button and spinner are stacked in the centre of the frame, and at most one of them is
 * visible at a time.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

/**
 * The play control in the middle of a video: a play button while stopped, a pause button while
 * playing, and a spinner while the video loads. Clicks on the buttons go to the listener.
 */
public class MediaControl extends FrameLayout {

    public enum State {
        PLAY,
        PAUSE,
        LOADING
    }

    public interface OnControlClickListener {
        void onPlayClick();

        void onPauseClick();
    }

    public final ImageButton button;
    public final ProgressBar loadingSpinner;
    /**
     * Starts as PLAY; the constructor also applies it, so the button shows the play icon from the
     * start.
     */
    public State state = State.PLAY;
    public OnControlClickListener onControlClickListener;
    /**
     * Whether the LOADING state shows the spinner; a video that does not start by itself shows
     * nothing while it loads.
     */
    public boolean shouldShowLoadingView = true;

    public MediaControl(Context context) {
        this(context, null);
    }

    public MediaControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new ImageButton(context);
        // Colour 0 is fully transparent, so only the icon draws over the video.
        button.setBackgroundColor(0);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingSpinner = new ProgressBar(context);
        addView(loadingSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setOnClickListener(v -> onButtonClicked());
        // Applies the initial state to the new children, which would otherwise both be visible.
        setState(State.PLAY);
    }

    public void setOnControlClickListener(OnControlClickListener onControlClickListener) {
        this.onControlClickListener = onControlClickListener;
    }

    public void setShouldShowLoadingView(boolean shouldShowLoadingView) {
        this.shouldShowLoadingView = shouldShowLoadingView;
        // Reapplies the state so a change made while loading takes effect at once. In other states
        // the flag is read at the next switch to LOADING.
        if (state == State.LOADING) {
            setState(State.LOADING);
        }
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        if (state == State.LOADING) {
            // The button is gone while loading, so clicks cannot reach the listener then.
            button.setVisibility(View.GONE);
            loadingSpinner.setVisibility(shouldShowLoadingView ? View.VISIBLE : View.GONE);
        } else {
            loadingSpinner.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            // Uses the platform's stock play and pause drawables.
            button.setImageResource(state == State.PLAY ? android.R.drawable.ic_media_play
                    : android.R.drawable.ic_media_pause);
        }
    }

    public final void onButtonClicked() {
        if (onControlClickListener == null) {
            return;
        }
        // A click in LOADING matches neither branch and is dropped.
        if (state == State.PLAY) {
            onControlClickListener.onPlayClick();
        } else if (state == State.PAUSE) {
            onControlClickListener.onPauseClick();
        }
    }
}
