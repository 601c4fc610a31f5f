/*
 * Base animation for interactive photo screensavers: it turns remote and keyboard keys into slide
 * steps and pause/resume, then runs a per-state hook on every frame. Keys go from onKeyDown to
 * handleKeyDown, which calls next() or previous() (no-ops here that subclasses override) no more
 * often than keyBufferMilliseconds, or toggles state through switchState. switchState tells
 * screenSaverManager about AUTO/PAUSED changes, so setManager must be called before the first
 * toggle. onUpdate then calls runPauseState or runAutoState to match the current state.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.ui.SlideshowOverlay;
import com.amazon.bueller.photos.ui.view.ElizaMediaItemDrawableFactory;
import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.gfx.AbstractDrawable;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InteractiveScreenSaver extends AbstractAnim implements ScreenSaver {
    private static final String TAG = InteractiveScreenSaver.class.getName();

    protected static final int STATE_AUTO = 0;
    protected static final int STATE_PAUSED = 1;

    /**
     * Starts at -1 and is set by setMediaItemList; volatile, so a value written on one thread is
     * seen by threads that read it later.
     */
    protected volatile int collectionSize;

    protected volatile List<MediaItem> collection;

    protected final RectF clientArea;
    /**
     * Holds 16 floats, the size of a 4x4 matrix, and is returned live by getTransform; nothing
     * here writes to it, so it stays all zeros unless a subclass fills it.
     */
    protected final float[] matrix;

    protected int state;
    protected boolean isInteractive;
    /**
     * Uptime of the last left/right press that was accepted; it starts at 0, so the first press is
     * measured from boot.
     */
    protected long lastAdvanceTime;
    protected long keyBufferMilliseconds;

    protected ScreenSaverManager screenSaverManager;
    protected SlideshowOverlay slideshowOverlay;
    protected boolean isStockAlbum;
    protected ElizaMediaItemDrawableFactory mediaItemDrawableFactory;
    protected ScreenSaverMode mode;
    protected TextureSource textureSource;

    protected final AtomicBoolean contentChanged;

    public InteractiveScreenSaver() {
        collectionSize = -1;
        clientArea = new RectF();
        matrix = new float[16];
        state = STATE_AUTO;
        isInteractive = false;
        lastAdvanceTime = 0;
        keyBufferMilliseconds = 300L;
        isStockAlbum = false;
        mode = ScreenSaverMode.SLIDE_SHOW;
        contentChanged = new AtomicBoolean(false);

        // Uses the largest int duration so the animation keeps running and onUpdate keeps firing.
        setDuration(Integer.MAX_VALUE);
        setLoop();
    }

    public void markContentChanged() {
        contentChanged.set(true);
    }

    public final void setInteractive(boolean isInteractive) {
        this.isInteractive = isInteractive;
    }

    public final void setMode(ScreenSaverMode mode) {
        this.mode = mode;
    }

    public final void setIsStockAlbum(boolean isStockAlbum) {
        this.isStockAlbum = isStockAlbum;
    }

    public final void setTextureSource(TextureSource textureSource) {
        this.textureSource = textureSource;
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        return handleKeyDown(keyCode);
    }

    protected boolean handleKeyDown(int keyCode) {
        boolean consumeEvent = isInteractive;
        long now = SystemClock.uptimeMillis();
        // Time elapsed since the last accepted step, not since the last key press.
        long lastTime = now - lastAdvanceTime;

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // Example: a step accepted at 1000 ms and a press at 1200 ms gives 200, which is not
            // above 300, so the press is ignored but still consumed, and lastAdvanceTime stays at
            // 1000.
            if (lastTime > keyBufferMilliseconds) {
                next();
                lastAdvanceTime = now;
            }
            consumeEvent = true;
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            if (lastTime > keyBufferMilliseconds) {
                previous();
                lastAdvanceTime = now;
            }
            consumeEvent = true;
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_P:
        case KeyEvent.KEYCODE_BUTTON_A:
            // Toggles only between the two known states; any other state value is sent to AUTO.
            if (state == STATE_AUTO) {
                switchState(STATE_PAUSED);
            } else {
                switchState(STATE_AUTO);
            }
            consumeEvent = true;
            break;
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_REWIND:
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
        case KeyEvent.KEYCODE_BUTTON_B:
        case KeyEvent.KEYCODE_ESCAPE:
            // These keys are always returned unconsumed, so they pass on to whatever dispatched
            // the key, even in interactive mode.
            consumeEvent = false;
            break;
        default:
            // Other keys are swallowed only while interactive.
            consumeEvent = isInteractive;
            break;
        }
        return consumeEvent;
    }

    public final int getState() {
        return state;
    }

    public final void switchState(int newState) {
        // Asking for the current state again does nothing. The hook runs before state is assigned,
        // so inside onScreenSaverPause or onScreenSaverResume getState still reports the old
        // state.
        if (state != newState) {
            if (state == STATE_AUTO && newState == STATE_PAUSED) {
                onScreenSaverPause();
            } else if (state == STATE_PAUSED && newState == STATE_AUTO) {
                onScreenSaverResume();
            }

            state = newState;
        }
    }

    protected void next() {
        // default do nothing
    }

    protected void previous() {
        // default do nothing
    }

    protected void onScreenSaverPause() {
        // Dereferences screenSaverManager, so it throws if setManager has not been called.
        screenSaverManager.onScreenSaverPause();
    }

    protected void onScreenSaverResume() {
        screenSaverManager.onScreenSaverResume();
    }

    protected void runAutoState() {
    }

    protected void runPauseState() {
    }

    protected static void saveInternalState() {
    }

    protected static void restoreInternalState() {
    }

    @Override
    public void setup(RectF clientArea) {
        // Copies the values into this object's own rect, so later changes to the caller's rect
        // have no effect; it also restarts in AUTO.
        this.clientArea.set(clientArea);
        state = STATE_AUTO;
    }

    @Override
    public final void setMediaItemDrawableFactory(MediaItemDrawableFactory mediaItemDrawableFactory) {
        // Rejects any other factory type early, so later code can use the subclass without
        // casting.
        if(!(mediaItemDrawableFactory instanceof ElizaMediaItemDrawableFactory)) {
            throw new InvalidParameterException("Expected instance of ElizaMediaItemDrawableFactory.");
        }

        this.mediaItemDrawableFactory = (ElizaMediaItemDrawableFactory) mediaItemDrawableFactory;
    }

    @Override
    public void setMediaItemList(List<MediaItem> mediaItemList) {
        this.collection = mediaItemList;
        // The list is stored as given, and its size is cached at this moment; a null list throws
        // here.
        this.collectionSize = mediaItemList.size();
    }

    @Override
    public void init(int count) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public final void onUpdate(long timeFactor) {
        // These are two separate ifs, not if/else, so if runPauseState switches to AUTO,
        // runAutoState runs in the same frame.
        if (state == STATE_PAUSED) {
            runPauseState();
        }
        if(state == STATE_AUTO) {
            runAutoState();
        }
    }

    @Override
    public void setSpeed(SlideSpeed speed) {
        // Default do nothing
    }

    @Override
    public void setManager(ScreenSaverManager screenSaverManager) {
        this.screenSaverManager = screenSaverManager;
    }

    @Override
    public void invalidateData(int count) {
    }

    @Override
    public List<? extends AbstractDrawable> getDrawables() {
        return Collections.emptyList();
    }

    @Override
    public final float[] getTransform() {
        return matrix;
    }

    public final void setSlideshowOverlay(SlideshowOverlay slideshowOverlay) {
        this.slideshowOverlay = slideshowOverlay;
    }

}
