/*
 * A ViewPager that turns a held D-pad left or right into page steps repeated every 275 ms. While
 * the key is held it shows an info overlay for the current item, and it hides the overlay 2 s
 * after release. Other keys and ordinary presses go to ViewPager unchanged. All delayed work runs
 * through a main-looper handler, and tvActionFactory must be set before the first long press
 * because showInfoOverlay uses it.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;

import androidx.viewpager.widget.ViewPager;

import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.action.TvHideInfoAction;
import com.amazon.gallery.framework.kindle.action.TvShowInfoAction;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ViewPager for the TV with press-and-hold functionality added.
 */
public class TvSingleViewPager extends ViewPager {

    /**
     * MILLISECONDS.toMillis returns its input, so this is 275 ms.
     */
    public static final long FAST_SCROLL_THROTTLE_TIME_MS = TimeUnit.MILLISECONDS.toMillis(275);
    public static final long HIDE_INFO_OVERLAY_DELAY_MS = TimeUnit.SECONDS.toMillis(2);

    /**
     * True from the long-press event until key up. While it is true, repeated key-downs are
     * consumed so ViewPager does not also page.
     */
    public boolean inPressAndHoldMode;
    /**
     * Set only when the show action actually ran, so a hide is scheduled only for an overlay that
     * was shown.
     */
    public boolean hideInfoOverlayOnLongPressEnd;
    /**
     * The direction of the running scroll, copied from the key that started the long press.
     */
    public int longPressKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;

    public TvActionFactory tvActionFactory;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public TvSingleViewPager(Context context) {
        super(context);
    }

    public TvSingleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (inPressAndHoldMode) {
                // Stopping the loop and consuming the release keeps ViewPager from acting on this
                // key up.
                handler.removeCallbacks(longPressScrolling);
                inPressAndHoldMode = false;
                hideInfoOverlay();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (event.isLongPress()) {
            inPressAndHoldMode = true;
            showInfoOverlay();
            longPressKeyCode = keyCode;
            // The first step comes after one throttle interval rather than at once.
            handler.postDelayed(longPressScrolling, FAST_SCROLL_THROTTLE_TIME_MS);
            return true;
        } else if (inPressAndHoldMode) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setTvActionFactory(TvActionFactory tvActionFactory) {
        this.tvActionFactory = tvActionFactory;
    }

    public final void showInfoOverlay() {
        /* Remove hideInfoOverlayWithDelay() if present */
        handler.removeCallbacks(hideInfoOverlayWithDelay);

        final TvShowInfoAction showInfoAction = tvActionFactory.createAction(TvShowInfoAction.class);
        final List<MediaItem> showMediaItems = getParamListForAction();
        if (showInfoAction.canExecute(showMediaItems)) {
            hideInfoOverlayOnLongPressEnd = true;
            showInfoAction.execute(showMediaItems);
        }
    }

    public final void hideInfoOverlay() {
        if (hideInfoOverlayOnLongPressEnd) {
            handler.postDelayed(hideInfoOverlayWithDelay, HIDE_INFO_OVERLAY_DELAY_MS);
        }
    }

    public final Runnable longPressScrolling = new Runnable() {
        @Override
        public void run() {
            int currentPosition = getCurrentItem();
            // At either end the loop ends without rescheduling. Example: with 10 pages, holding
            // right on position 9 stops.
            if ((longPressKeyCode == KeyEvent.KEYCODE_DPAD_LEFT && currentPosition <= 0)
                    || (longPressKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT && currentPosition >= getAdapter().getCount() - 1)) {
                return;
            } else {
                setCurrentItem(getCurrentItem() + (longPressKeyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1), true);
                playSoundEffect(longPressKeyCode == KeyEvent.KEYCODE_DPAD_LEFT ? SoundEffectConstants.NAVIGATION_LEFT
                        : SoundEffectConstants.NAVIGATION_RIGHT);
            }
            // The runnable reposts itself, so steps continue until key up removes it.
            handler.postDelayed(this, FAST_SCROLL_THROTTLE_TIME_MS);
        }
    };

    public final Runnable hideInfoOverlayWithDelay = new Runnable() {
        @Override
        public void run() {
            tvActionFactory.createAction(TvHideInfoAction.class).execute(getParamListForAction());
            // Clearing the flag keeps a later release from scheduling another hide for an overlay
            // that is already gone.
            hideInfoOverlayOnLongPressEnd = false;
        }
    };

    private List<MediaItem> getParamListForAction() {
        if (getAdapter() instanceof TvMediaPagerAdapter) {
            // The actions act on the current item alone; any other adapter type gives an empty
            // list.
            return Collections.singletonList(((TvMediaPagerAdapter) getAdapter()).getMediaItem(getCurrentItem()));
        }
        return Collections.emptyList();
    }
}
