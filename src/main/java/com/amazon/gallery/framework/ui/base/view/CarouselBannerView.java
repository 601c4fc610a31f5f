package com.amazon.gallery.framework.ui.base.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.thor.banner.CarouselBanner;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.activity.ReactBaseView;
import com.facebook.react.ReactRootView;

import javax.inject.Inject;

/**
 * Header of the photo grid that runs the React "Carousel" component. The component tells through
 * CarouselBanner whether it has something to show; the banner's host is told to show or hide the
 * header accordingly.
 */
public class CarouselBannerView implements HeaderView, CarouselBanner.CarouselVisibilityListener {

    public static final String COMPONENT_NAME = "Carousel";

    /**
     * The host of the banner, told when the carousel wants to be shown or hidden.
     */
    public interface CarouselViewEventInterface {
        void onShowBanner();

        void onHideBanner();
    }

    public final Activity activity;
    public final ReactBaseView reactBaseView;
    public final CarouselBanner carouselBanner;
    public CarouselViewEventInterface carouselEventInterface;

    @Inject
    public CarouselBannerView(Activity activity, ReactInitializer reactInitializer) {
        this.activity = activity;
        this.reactBaseView = new ReactBaseView(reactInitializer);
        this.carouselBanner = CarouselBanner.getInstance();
    }

    public void addCarouselEventInterface(CarouselViewEventInterface carouselEventInterface) {
        this.carouselEventInterface = carouselEventInterface;
        carouselBanner.addCarouselVisibilityListener(this);
    }

    @Override
    public void onCarouselVisibilityChanged(boolean visible) {
        if (carouselEventInterface == null) {
            return;
        }
        if (visible) {
            carouselEventInterface.onShowBanner();
        } else {
            carouselEventInterface.onHideBanner();
        }
    }

    /**
     * Brings the header in line with what the carousel last asked for.
     */
    public void refresh() {
        onCarouselVisibilityChanged(carouselBanner.isCarouselVisible());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    /**
     * The React component is started once and moved into whichever holder is bound.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        ReactRootView rootView = reactBaseView.getReactRootView();
        if (rootView == null) {
            rootView = reactBaseView.attach(activity, COMPONENT_NAME, null);
        }
        ViewGroup container = (ViewGroup) holder.itemView;
        if (rootView.getParent() != container) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            container.removeAllViews();
            container.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        return holder;
    }

    /**
     * Stops following the carousel's visibility; the component keeps running until destroy.
     */
    public void detach() {
        carouselBanner.removeCarouselVisibilityListener(this);
    }

    public void destroy() {
        detach();
        reactBaseView.detach();
        carouselEventInterface = null;
    }
}
