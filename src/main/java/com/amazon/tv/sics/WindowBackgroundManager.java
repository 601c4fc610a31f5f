/*
 * Extends the app background handling with a per-page background observed through SICS, falling
 * back to the shared app drawable while the page image is not ready. It works only if a background
 * load had started when it was built and an ImageManager instance exists; otherwise every
 * lifecycle call does nothing. Activity start shows a background and pins the observed image, stop
 * clears it and unpins, and destroy releases the fade drawable. When SICS loads or drops the
 * observed image, the inner Background's callbacks call updateBackground, which clears what the
 * page last showed and then shows the page image, with or without a fade from the app drawable, or
 * hands over to the superclass.
 */
package com.amazon.tv.sics;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Window;

import com.amazon.tv.util.SicsObserver;
import com.amazon.tv.view.FadeInBackgroundDrawable;

/**
 * A manager for handling an App's background Drawable. This class is NOT thread safe - its use is constrained
 * to the application's UI thread.
 */
public class WindowBackgroundManager extends AppBackgroundManager {
    private final String TAG = WindowBackgroundManager.class.getSimpleName();
    /**
     * Flag indicating that Sics is available for use.
     */
    private boolean mEnabled = false;
    /**
     * The Activity Window's background to display when the activity is visible.
     */
    private Background mPageBackground;
    /**
     * A reference to the Framework for loading resources from SICS.
     */
    private ImageManager mImageManager;
    /**
     * Flag to track the visibility of the Activity associated to the Window this manager handles.
     */
    private boolean mVisible;
    /**
     * Flag to fade in the new background.
     */
    private boolean mUseBackgroundFadeIn;
    
    /**
     * Constructor for a WindowBackgroundManager for the specific Activity's Window given.
     * 
     * @param window The Window to be managed.
     */
    public WindowBackgroundManager(Window window) {
        super(window);
        
        mEnabled = AppBackgroundManager.sEnabled; 
        if (mEnabled) {
            mImageManager = ImageManager.getInstance();
            if (mImageManager == null) {
                Log.w(TAG, "WindowBackgroundManager created with no ImageManager instance set. Disabling.");
                // Disabling here turns every lifecycle call below into a no-op, so the Background
                // made next is never used.
                mEnabled = false;
            }
            
            mPageBackground = new Background(mImageManager);
        }
    }
    
    @Override
    public final void onActivityStart() {
        if (mEnabled) {
            // Set before the superclass call, which may call updateBackground immediately when the
            // app drawable is ready.
            mVisible = true;
            // Either applies a background now or queues this manager until the app drawable
            // finishes loading.
            super.onActivityStart();
            mPageBackground.pin();
        }
    }

    @Override
    public final void onActivityStop() {
        if (mEnabled) {
            // Leaves the load queue and clears the window background before the page image is
            // unpinned.
            super.onActivityStop();
            mVisible = false;
            mPageBackground.unpin();
        }
    }
    
    public final void onActivityDestroy() {
        if (mEnabled) {
            mPageBackground.destroy();
        }
    }

    @Override
    protected final void updateBackground() {
        // Set the leaf's (windows) background to the page background image,
        // if available. This is laid out beneath other layers in the window,
        // so it will be the last thing visible.
        // Use app background image if page background image unavailable or not ready.
        mPageBackground.hide();
        // Ready when the observed SICS image has a drawable or a fallback drawable has been kept.
        if (mPageBackground.isReady()) {
            if (mUseBackgroundFadeIn) {
                // The app drawable is the fade source and may still be null, in which case
                // showWithFadeIn falls back to a plain show.
                mPageBackground.showWithFadeIn(AppBackgroundManager.sAppBackgroundDrawable);
            } else {
                mPageBackground.show();
            }
        } else {
            // The superclass sets the app drawable only once it has loaded; until then the window
            // keeps no background.
            super.updateBackground();
        }
    }

    /**
     * A helper class for the page background.
     * Uses {@link FadeInBackgroundDrawable} to fade into a new page background. 
     */
    private final class Background  extends SicsObserver {
        
        private Drawable mBackgroundDrawable;
        private FadeInBackgroundDrawable mFadeInBackgroundDrawable;
        /**
         * Records whether this helper last put a drawable on the window, so hide clears only its
         * own background.
         */
        private boolean mShown;
        
        private boolean mDimBackground;
        
        @SuppressWarnings("unused")
        private boolean mReleaseBackgroundOnActivityDestroy;
        
        public Background(ImageManager framework) {
            super(framework);
        }
        
        public final boolean isReady() {
            boolean ready = isDrawableReady();
            
            // Either source of a drawable is enough for show to have something to set.
            ready |= mBackgroundDrawable != null;
            
            return ready;
        }

        public final void show() {
            Drawable bgDrawable;
            // The observed image's drawable takes precedence over the stored one.
            if (isDrawableReady()) {
                bgDrawable = getObservingImage().getDrawable(); 
            } else {
                bgDrawable = mBackgroundDrawable;
            }
            
            WindowBackgroundManager.this.setBackground(bgDrawable);
            mShown = true;
        }
        /**
         * Show new the background set for the page with a fade in illusion effect.
         * @param drawableToFadeInFrom previous page background image
         */
        public final void showWithFadeIn(Drawable drawableToFadeInFrom) {
            // Without a source drawable no fade can be built, so the image is shown plainly after
            // an error log.
            if (isDrawableReady() && drawableToFadeInFrom == null) {
                Log.e(WindowBackgroundManager.this.TAG,
                        "Can't fade in window's background image since drawableToFadeInFrom is NULL!");
                show();
            } else {
                if (isDrawableReady() && getObservingImage().getDrawable() != null) {
                    // A previous fade drawable is released before it is replaced.
                    if (mFadeInBackgroundDrawable != null) {
                        mFadeInBackgroundDrawable.release();
                    }
                    mFadeInBackgroundDrawable = new FadeInBackgroundDrawable(drawableToFadeInFrom, getObservingImage().getDrawable(),
                            mDimBackground);

                    // The fade drawable goes on the window before its fade starts.
                    WindowBackgroundManager.this.setBackground(mFadeInBackgroundDrawable);
                    mFadeInBackgroundDrawable.startFadeIn();
                } else {
                    // fall back to a non-fade in appearance
                    WindowBackgroundManager.this.setBackground(mBackgroundDrawable);
                }
                mShown = true;
            }
        }
        public final void hide() {
            if (mShown) {
                WindowBackgroundManager.this.setBackground(null);
                mShown = false;
            }
        }
        
        public final void pin() {
            // Pin the follow page background image in to the image cache.
            if (mObservingImage != null) {
                mImageManager.pinImage(mObservingImage);
            }
        }
        
        public final void unpin() {
            if (mObservingImage != null) {
                mImageManager.unPinImage(mObservingImage);
            }
        }
        
        public final void destroy() {
            if (mReleaseBackgroundOnActivityDestroy && mObservingImage != null) {
                mImageManager.releaseImage(mObservingImage);
            }
            if (mFadeInBackgroundDrawable != null) {
                mFadeInBackgroundDrawable.release();
            }
        }
        /**
         * Both SICS callbacks go through updateBackground, which picks the page image when it is
         * ready and the app background otherwise.
         */
        @Override
        protected final boolean showImage() {
            // Refresh the window background with the loaded page background image.
            WindowBackgroundManager.this.updateBackground();
            return true;
        }

        @Override
        protected final void hideImage() {
            // Fallback and use generic app background
            WindowBackgroundManager.this.updateBackground();
        }

    }

}
