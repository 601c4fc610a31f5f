/*
 * Fetches a row's hero image list through a presenter and loads the images one at a time from
 * currentHeroImageIndex. Presenter callbacks set imageListData and isLoadingData, and onDataLoaded
 * starts the first image load. A load goes into heroImageView when the view is shown, otherwise
 * into a target that ignores the bitmap; showHeroImageView cancels that background request and
 * loads into the view. A failed image advances the index and retries through the handler, while a
 * loaded one only reveals the gradient overlay.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Base hero view for dashboard rows; loads the hero images of a row one at a time.
 */
public abstract class DashboardRowHeroView extends AbstractTvBaseView<HeroImageListData> {

    public static final String TAG = DashboardRowHeroView.class.getName();

    /**
     * Bound to the looper of the thread that constructs the view; retries are posted here instead
     * of running inside the Glide callback.
     */
    public final Handler handler = new Handler();
    public HeroImageLoader imageLoader;
    public Target<Bitmap> backgroundHeroImageTarget;
    public HeroImageLoader backgroundLoader;

    public ImageView heroImageView;
    public ImageView heroGradientView;
    public RxPresenter<HeroImageListData> presenter;
    /**
     * Advanced only after a failed load, so a successful image stays current and is requested
     * again by later calls.
     */
    public int currentHeroImageIndex;
    public HeroImageListData imageListData;
    public boolean isLoadingData;
    /**
     * Kept so showHeroImageView can cancel the background request for the same item.
     */
    public MediaItem lastMediaItemLoadAttemptedFor;

    // Tracks whether loadContent() has already been called
    public boolean loadingInitialized;

    public ExtendedRequestListener<MediaItem, Bitmap> requestListener = new ExtendedRequestListener<MediaItem, Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
            // In case the loading failed - just pick the next one.
            GLogger.w(TAG, "Unable to load hero image. Loading next image.");
            // With three images and index 2 failing, the index becomes 3 and the posted retry
            // returns false without loading.
            ++currentHeroImageIndex;
            handler.post(() -> loadNextHeroImage());
            // Returning false lets Glide continue its own failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (heroGradientView != null) {
                heroGradientView.setVisibility(View.VISIBLE);
            }
            return false;
        }

        @Override
        public void onLoadStarted(MediaItem mediaItem) {
            // no-op
        }
    };

    public DashboardRowHeroView(RxPresenter<HeroImageListData> presenter) {
        this.presenter = presenter;
        // Loaders are created before the presenter is attached, so any later callback finds them
        // set.
        initializeGlideLoader();
        this.presenter.attach(this);
    }

    public boolean loadNextHeroImage() {
        // Nothing loads while a fetch is running, when there is no data, or once the index has
        // passed the last image.
        if (isLoadingData || HeroImageListData.isEmpty(imageListData) ||
            currentHeroImageIndex >= imageListData.getHeroImageList().size()) {
            return false;
        }

        lastMediaItemLoadAttemptedFor = imageListData.getHeroImageList().get(currentHeroImageIndex);
        // Shown means heroImageView is set and VISIBLE; otherwise the request goes to the
        // background target.
        HeroImageLoader imageLoader = isShown() ? this.imageLoader : backgroundLoader;
        imageLoader.loadImage(lastMediaItemLoadAttemptedFor, requestListener, heroImageView, currentHeroImageIndex);
        return true;
    }

    public final void initializeGlideLoader() {
        imageLoader = new HeroImageLoader();
        backgroundHeroImageTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Do nothing.
            }
        };

        // Same request options as imageLoader, but results go to backgroundHeroImageTarget instead
        // of an ImageView.
        backgroundLoader = new HeroImageLoader() {
            @Override
            public Target<Bitmap> getLoadTarget(ImageView view) {
                return backgroundHeroImageTarget;
            }
        };
    }

    public void loadHeroImageData() {
        // loadContent runs once; later calls do nothing unless loadingInitialized is cleared.
        if (!loadingInitialized) {
            loadContent();
            loadingInitialized = true;
        }
    }

    /**
     * Starts loading the hero image data for this row's category (Favorites, Family, Groups, etc.)
     */
    public abstract void loadContent();

    public void showHeroImageView(View containerView) {
        if (containerView == null) {
            return;
        }

        heroImageView = containerView.findViewById(R.id.heroImage);
        heroGradientView = containerView.findViewById(R.id.heroGradientView);
        // Made visible before loading so isShown selects the foreground loader.
        heroImageView.setVisibility(View.VISIBLE);

        // Cancel any background load and load the current hero image into the view.
        backgroundLoader.cancelLoad(heroImageView, backgroundHeroImageTarget, lastMediaItemLoadAttemptedFor);
        loadNextHeroImage();
    }

    public void hideHeroImageView() {
        if (heroImageView != null) {
            heroImageView.setVisibility(View.GONE);
        }

        if (heroGradientView != null) {
            heroGradientView.setVisibility(View.GONE);
        }
        // Clearing the reference makes isShown false, so later loads go to the background target.
        heroImageView = null;
    }

    @Override
    public void destroy() {
        heroImageView = null;
        presenter.detach();
    }

    @Override
    public void onLoadStarted() {
        // Blocks loadNextHeroImage until onDataLoaded, onDataEmpty or onLoadError clears the flag.
        isLoadingData = true;

        // Make sure to clear any old Hero image data so the load starts clean.
        imageListData = null;
        super.onLoadStarted();
    }

    @Override
    public void onDataLoaded(HeroImageListData data) {
        imageListData = data;
        isLoadingData = false;
        // The index is not reset, so new data resumes from currentHeroImageIndex.
        loadNextHeroImage();
        super.onDataLoaded(data);
    }

    @Override
    public void onDataEmpty(HeroImageListData data) {
        // Empty or failed fetches clear the data, so loadNextHeroImage returns false until new
        // data arrives.
        imageListData = null;
        isLoadingData = false;
        super.onDataEmpty(data);
    }

    @Override
    public void onLoadError(Throwable error) {
        imageListData = null;
        isLoadingData = false;
        super.onLoadError(error);
    }

    @Override
    public boolean isShown() {
        return heroImageView != null && heroImageView.getVisibility() == View.VISIBLE;
    }
}
