package com.amazon.bueller.launcher.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.amazon.bueller.launcher.ui.view.FadeInBackgroundDrawable;
import com.amazon.bueller.launcher.util.BuellerSicsObserver;
import com.amazon.bueller.sics.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the background of a window. Shows the page background when it is ready (optionally
 * fading in from the app background), otherwise the app background.
 */
public class WindowBackgroundManager {

  private final String TAG = WindowBackgroundManager.class.getSimpleName();

  private Background mAppBackground;
  private Background mPageBackground;

  // Turns the overall system on / off
  private static boolean sEnabled = false;

  // Reference to the application window for this UI
  private Window mWindow;

  // Reference to the active ImageManager
  private ImageManager mImageManager;

  /**
   * Copied from the static flag at construction; changing sEnabled later does not affect existing
   * managers.
   */
  private boolean mEnabled = sEnabled;

  private boolean mUseBackgroundFadeIn;
  private boolean mVisible;
  private static Drawable sAppBackgroundDrawable;
  /**
   * Shared across all managers; entries are added on start and removed on stop.
   */
  private static List<WindowBackgroundManager> sManagersAwaitingAppBackgroundImageLoad = new ArrayList<WindowBackgroundManager>();

  /**
   * Constructs the manager, initializes the image manager for downloading images.
   */
  public WindowBackgroundManager(Window window) {
    // When disabled, the window, image manager and backgrounds stay null, so every lifecycle
    // method must check mEnabled first.
    if (mEnabled) {
      mWindow = window;
      mImageManager = ImageManager.getInstance();
      mAppBackground = new Background(mImageManager);
      mPageBackground = new Background(mImageManager);
    }
  }

  /**
   * Marks the Activity as visible and pins its images.
   */
  public final void onActivityStart() {
    if (mEnabled) {
      mVisible = true;

      // Use the app background drawable if it is already known, otherwise wait for it
      if (sAppBackgroundDrawable != null) {
        mAppBackground.init(sAppBackgroundDrawable);
      } else {
        // Registered here so it can be initialised once the shared app background drawable is
        // known.
        sManagersAwaitingAppBackgroundImageLoad.add(this);
      }

      // Pinned after init so any image set by init is pinned too.
      mAppBackground.pin();
      mPageBackground.pin();
    }
  }

  /**
   * Clear Activity assets' visibility. Unpin images so they can be released during low-memory conditions.
   */
  public final void onActivityStop() {
    if (mEnabled) {
      mVisible = false;

      mAppBackground.unpin();
      mPageBackground.unpin();

      // Removes only the first match; start adds one entry per call, so repeated starts without
      // stops leave extras.
      for (int i = 0; i < sManagersAwaitingAppBackgroundImageLoad.size(); i++) {
        if (sManagersAwaitingAppBackgroundImageLoad.get(i) == this) {
          sManagersAwaitingAppBackgroundImageLoad.remove(i);
          break;
        }
      }
    }
  }

  /**
   * Release images as needed.
   */
  public final void onActivityDestroy() {
    if (mEnabled) {
      // Runs even while visible; destroy does not unpin first.
      mAppBackground.destroy();
      mPageBackground.destroy();
    }
  }

  /**
   * Class that observes the state of an overlay image.
   */
  private final class OverlayObserver extends BuellerSicsObserver {

    public OverlayObserver(ImageManager imageManager) {
      super(imageManager);
    }

    /**
     * Overlay state changes redraw both backgrounds so the page background keeps precedence over
     * the app background.
     */
    @Override
    protected final boolean showImage() {
      mAppBackground.hide(); // Hide the app background picture
      mPageBackground.hide(); // Also hide the page background picture
      if (mPageBackground.isReady()) { // The page background picture looks ready
        if (mUseBackgroundFadeIn) { // Use a fade animation to show the background loading
          // Fades from the app background's fallback drawable, not from its downloaded image.
          mPageBackground.showWithFadeIn(mAppBackground.mBackgroundDrawable);
        }
        else { // Just quietly show the page background picture
          mPageBackground.show();
        }
      } else if (mAppBackground.isReady()) { // The app background picture looks ready
        mAppBackground.show(); // Just quietly show it
      }
      // Returns true to report the image as handled.
      return true;
    }

    @Override
    protected final void hideImage() {
      mAppBackground.hide(); // Hide the app background picture
      mPageBackground.hide(); // Also hide the page background picture
      if (mPageBackground.isReady()) { // The page background picture looks ready
        if (mUseBackgroundFadeIn) { // Use a fade animation to show the background loading
          mPageBackground.showWithFadeIn(mAppBackground.mBackgroundDrawable);
        }
        else { // Just quietly show the page background picture
          mPageBackground.show();
        }
      } else if (mAppBackground.isReady()) { // The app background picture looks ready
        mAppBackground.show(); // Just quietly show it
      }
    }
  }

  /**
   * Private class that handles download image states for the background manager.
   */
  private final class Background extends BuellerSicsObserver {

    private Drawable mBackgroundDrawable;

    private boolean mReleaseBackgroundOnActivityDestroy;

    private int mOverlayViewId = 0;
    private OverlayObserver mOverlayObserver;
    private Drawable mOverlayDrawable;

    private long mFadeInStartNanoTime;
    private FadeInBackgroundDrawable mFadeInBackgroundDrawable;
    private boolean mShown;

    public Background(ImageManager imageManager) {
      super(imageManager);
      mOverlayObserver = new OverlayObserver(imageManager);
    }

    /**
     * Resets this background to the given drawable. If the app is visible, images are re-pinned,
     * and the backgrounds are refreshed when ready.
     */
    public final void init(Drawable backgroundDrawable) {
      // Unpin before the observed images are cleared, or the old images would stay pinned.
      if (mVisible) {
        unpin();
      }

      // Reset the object.
      mBackgroundDrawable = backgroundDrawable;
      mOverlayViewId = 0;
      mOverlayObserver.observeImageState(null);
      mOverlayDrawable = null;
      mReleaseBackgroundOnActivityDestroy = false;
      mFadeInStartNanoTime = 0;
      mShown = false;

      // Clears the observed image, so isReady depends only on the new fallback drawable until a
      // new image is observed.
      observeImageState(null);

      // Re-pins whatever is observed now; after the reset above that is nothing unless observation
      // restarts.
      if (mVisible) {
        pin();
      }

      // Refresh the rendering
      if (isReady()) {
        mAppBackground.hide(); // Hide the app background picture
        mPageBackground.hide(); // Also hide the page background picture
        if (mPageBackground.isReady()) { // The page background picture looks ready
          if (mUseBackgroundFadeIn) { // Use a fade animation to show the background loading
            mPageBackground.showWithFadeIn(mAppBackground.mBackgroundDrawable);
          }
          else { // Just quietly show the page background picture
            mPageBackground.show();
          }
        } else if (mAppBackground.isReady()) { // The app background picture looks ready
          mAppBackground.show(); // Just quietly show it
        }
      }
    }

    public final boolean isReady() {
      // Ready with either a downloaded drawable or a fallback drawable.
      return isDrawableReady() || mBackgroundDrawable != null;
    }

    public final void show() {
      // Prefers the downloaded image; falls back to the drawable given to init.
      Drawable backgroundDrawable = isDrawableReady() ? getObservingImage().getDrawable() : mBackgroundDrawable;
      mWindow.getDecorView().setBackground(backgroundDrawable);

      final Drawable overlayDrawable = mOverlayObserver.isDrawableReady() ? mOverlayObserver.getObservingImage()
          .getDrawable() : mOverlayDrawable;
      showOverlay(overlayDrawable);

      mShown = true;
    }

    public final void showWithFadeIn(Drawable drawableToFadeInFrom) {
      Drawable overlayDrawable = mOverlayObserver.isDrawableReady() ? mOverlayObserver.getObservingImage()
          .getDrawable() : mOverlayDrawable;

      // Fades only when a downloaded image exists and there is a start drawable; otherwise shows
      // directly.
      if (!isDrawableReady() || drawableToFadeInFrom != null) {
        // A ready image whose drawable is null falls back to the init drawable without fading.
        if (!isDrawableReady() || getObservingImage().getDrawable() == null) {
          mWindow.getDecorView().setBackground(mBackgroundDrawable);
          showOverlay(overlayDrawable);
        } else {
          mFadeInStartNanoTime = System.nanoTime();

          // Releases the previous fade drawable before replacing it so it is not leaked.
          if (mFadeInBackgroundDrawable != null) {
            mFadeInBackgroundDrawable.release();
          }
          mFadeInBackgroundDrawable = new FadeInBackgroundDrawable(drawableToFadeInFrom, getObservingImage()
              .getDrawable(), overlayDrawable);

          mWindow.getDecorView().setBackground(mFadeInBackgroundDrawable);
          mFadeInBackgroundDrawable.startFadeIn();
        }

        mShown = true;
      } else {
        Log.e(TAG, "Can't fade in window's background image since drawableToFadeInFrom is NULL!");

        // If NULL, show without fading
        show();
      }
    }

    public final void hide() {
      // Only clears what this background set, so hiding the other background does not wipe this
      // one's window background.
      if (mShown) {
        mWindow.getDecorView().setBackground(null);
        showOverlay(null);
        mShown = false;
      }
    }

    public final void pin() {
      // Either image may be null when nothing is observed; only observed images are pinned.
      if (mObservingImage != null) {
        mImageManager.pinImage(mObservingImage);
      }
      if (mOverlayObserver.mObservingImage != null) {
        mImageManager.pinImage(mOverlayObserver.mObservingImage);
      }
    }

    public final void unpin() {
      if (mObservingImage != null) {
        mImageManager.unPinImage(mObservingImage);
      }
      if (mOverlayObserver.mObservingImage != null) {
        mImageManager.unPinImage(mOverlayObserver.mObservingImage);
      }
    }

    public final void destroy() {
      // The observed image is released only if flagged; otherwise the image manager keeps it.
      if (mReleaseBackgroundOnActivityDestroy && mObservingImage != null) {
        mImageManager.releaseImage(mObservingImage);
      }
      if (mFadeInBackgroundDrawable != null) {
        mFadeInBackgroundDrawable.release();
      }
    }

    private void showOverlay(Drawable overlayDrawable) {
      // Id 0 means no overlay view; the overlay drawable is then never shown.
      if (mOverlayViewId != 0) {
        View overlayView = mWindow.getDecorView().findViewById(mOverlayViewId);
        if (overlayView != null) {
          overlayView.setBackground(overlayDrawable);
        }
      }
    }

    @Override
    protected final boolean showImage() {
      mAppBackground.hide(); // Hide the app background picture
      mPageBackground.hide(); // Also hide the page background picture
      if (mPageBackground.isReady()) { // The page background picture looks ready
        if (mUseBackgroundFadeIn) { // Use a fade animation to show the background loading
          mPageBackground.showWithFadeIn(mAppBackground.mBackgroundDrawable);
        }
        else { // Just quietly show the page background picture
          mPageBackground.show();
        }
      } else if (mAppBackground.isReady()) { // The app background picture looks ready
        mAppBackground.show(); // Just quietly show it
      }
      return true;
    }

    @Override
    protected final void hideImage() {
      mAppBackground.hide(); // Hide the app background picture
      mPageBackground.hide(); // Also hide the page background picture
      if (mPageBackground.isReady()) { // The page background picture looks ready
        if (mUseBackgroundFadeIn) { // Use a fade animation to show the background loading
          mPageBackground.showWithFadeIn(mAppBackground.mBackgroundDrawable);
        }
        else { // Just quietly show the page background picture
          mPageBackground.show();
        }
      } else if (mAppBackground.isReady()) { // The app background picture looks ready
        mAppBackground.show(); // Just quietly show it
      }
    }
  }

}
