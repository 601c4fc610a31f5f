/*
 * Adds a shared-element enter transition to a content page. loadTransitionImage loads the
 * transition data through the injected loader into the transition ImageView. The load listener
 * resumes the activity's postponed enter transition once a visible page's image loads or fails,
 * and resizes the view to fit the screen when transitions are supported. A listener on the
 * window's shared-element enter transition is added in onCreate and removed in onDestroy; when a
 * transition ends or is cancelled while a load is awaiting it, onTransitionFinished runs. The
 * fragment also registers as a back button listener while it is visible and unregisters when it is
 * hidden or paused.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public abstract class ContentTransitionFragment<T> extends ContentFragment<T> implements SingleViewActivity.BackButtonListener {

    /**
     * When null, loadTransitionImage starts nothing and transitionImageTarget becomes null.
     */
    public ImageLoader<T> transitionImageLoader;
    /**
     * Passed to the loader with each transition load.
     */
    public int position;
    public ImageView transitionImageView;
    public Target<Bitmap> transitionImageTarget;
    /**
     * Set by loadTransitionImage when transitions are supported; cleared by the transition
     * listener before it calls onTransitionFinished.
     */
    public boolean awaitingTransition = false;
    public boolean transitionSupported = false;

    public void setTransitionImageView(ImageView imageView) {
        transitionImageView = imageView;
        FragmentActivity parent = getActivity();
        // Only the visible page registers here; other pages register later through
        // onFragmentVisible.
        if (this.getUserVisibleHint() && parent instanceof SingleViewActivity) {
            ((SingleViewActivity)parent).addBackButtonListener(this);
        }
    }

    public void setTransitionName(String name) {
    }

    public void loadTransitionImage() {
        // When transitions are unsupported, the view must already be set or this throws. The
        // supported path skips that check and marks the load as awaiting the transition's end.
        if (transitionSupported) {
            awaitingTransition = true;
        } else if (transitionImageView == null) {
            throw new NullPointerException("ImageView cannot be null.");
        }

        transitionImageTarget = transitionImageLoader != null ? transitionImageLoader
                .loadImage(getTransitionImageData(), internalLoadListener, transitionImageView, position) : null;
    }

    public T getTransitionImageData() {
        return getData();
    }

    /**
     * Both outcomes resume the postponed enter transition for the visible page, so the entry
     * animation is not held back by a failed load. Returning false leaves Glide's default target
     * handling in place.
     */
    public final ExtendedRequestListener<T, Bitmap> internalLoadListener =
            new ExtendedRequestListener<T, Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                            boolean isFirstResource) {
                    if (getUserVisibleHint()) {
                        ActivityCompat.startPostponedEnterTransition(getActivity());
                    }
                    // A failed load clears the spinner and may show the offline indicator.
                    setLoading(false);
                    checkNetworkStatus(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    // Resizes only a visible view, and only when transitions are supported.
                    if (transitionImageView.getVisibility() == View.VISIBLE && transitionSupported) {
                        scaleToImageDimensions(resource.getWidth(), resource.getHeight());
                    }
                    if (getUserVisibleHint()) {
                        ActivityCompat.startPostponedEnterTransition(getActivity());
                    }
                    return false;
                }

                @Override
                public void onLoadStarted(T model) {
                    // Passing true to checkNetworkStatus hides any offline indicator while the new
                    // load runs.
                    setLoading(true);
                    checkNetworkStatus(true);
                }
            };

    /**
     * Null below Lollipop; onCreate and onDestroy only use it on Lollipop and later.
     */
    public final Transition.TransitionListener internalTransitionListener =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? null
                    : new Transition.TransitionListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onTransitionStart(Transition transition) { }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onTransitionEnd(Transition transition) {
            // Clearing the name stops this view from matching a shared-element name afterwards.
            transitionImageView.setTransitionName(null);
            // The flag makes onTransitionFinished run once per awaited load, whether the
            // transition ended or was cancelled.
            if (awaitingTransition) {
                awaitingTransition = false;
                onTransitionFinished();
            }
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            onTransitionEnd(transition);
        }

        @Override
        public void onTransitionPause(Transition transition) { }

        @Override
        public void onTransitionResume(Transition transition) { }
    };

    public abstract void onTransitionFinished();

    public boolean isAwaitingTransition() {
        return false;
    }

    public boolean isTransitionSupported() {
        return false;
    }

    /**
     * Fits the image inside the screen, keeping its aspect ratio. On a 1080x1920 screen, a
     * 4000x3000 image gives widthFromHeight 2560, which is over 1080, so the view is 1080x810. A
     * 1000x2000 image gives 960, so the view is 960x1920.
     */
    public void scaleToImageDimensions(int originalWidth, int originalHeight) {
        final Point size = getScreenSize(transitionImageView.getContext());
        final int widthFromHeight = (int) ((double) size.y / (double) originalHeight * (double) originalWidth);
        final int heightFromWidth = (int) ((double) originalHeight * ((double) size.x / (double) originalWidth));
        final int width;
        final int height;

        // Use the calculation that fill the most of the screen.
        if (widthFromHeight > size.x) {
            width = size.x;
            height = heightFromWidth;
        } else {
            width = widthFromHeight;
            height = size.y;
        }

        // Writes into the existing layout params in place.
        transitionImageView.getLayoutParams().width = width;
        transitionImageView.getLayoutParams().height = height;
        transitionImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public final Point getScreenSize(Context context) {
        final Point displaySize = new Point();
        ScreenUtil.getScreenRealDimensions(context, displaySize);
        return displaySize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is finishing, as ContentFragment.onCreate makes it when data
        // is null.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && !getActivity().isFinishing()) {
            final Transition sharedEnterTransition = getActivity().getWindow().getSharedElementEnterTransition();

            if (sharedEnterTransition != null) {
                sharedEnterTransition.addListener(internalTransitionListener);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters while paused; onFragmentVisible or setTransitionImageView registers it
        // again.
        FragmentActivity parent = getActivity();
        if (parent instanceof SingleViewActivity) {
            ((SingleViewActivity)parent).removeBackButtonListener(this);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        FragmentActivity parent = getActivity();
        if (parent instanceof SingleViewActivity) {
            ((SingleViewActivity)parent).addBackButtonListener(this);
        }
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        FragmentActivity parent = getActivity();
        if (parent instanceof SingleViewActivity) {
            ((SingleViewActivity)parent).removeBackButtonListener(this);
        }
    }


    @Override
    public void onBackButtonPressed() {
    }

    @Override
    public void onDestroy() {
        // Applies the same version check as onCreate, so the listener is removed from the same
        // window transition it was added to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Transition sharedEnterTransition = getActivity().getWindow().getSharedElementEnterTransition();

            if (sharedEnterTransition != null) {
                sharedEnterTransition.removeListener(internalTransitionListener);
            }
        }

        super.onDestroy();
    }

    public void setTransitionImageLoader(ImageLoader<T> transitionImageLoader) {
        this.transitionImageLoader = transitionImageLoader;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
