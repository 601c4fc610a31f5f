package com.amazon.gallery.thor.banner;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the carousel banner of the photo grid is to be shown; the React carousel decides it, and
 * the views that host the banner listen. One instance per process.
 */
public class CarouselBanner {

    /**
     * Told on the main thread each time the carousel is shown or hidden.
     */
    public interface CarouselVisibilityListener {
        void onCarouselVisibilityChanged(boolean visible);
    }

    public static CarouselBanner instance;

    public final List<CarouselVisibilityListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean carouselVisible;

    public static synchronized CarouselBanner getInstance() {
        if (instance == null) {
            instance = new CarouselBanner();
        }
        return instance;
    }

    public void setCarouselVisibility(final boolean visible) {
        carouselVisible = visible;
        mainHandler.post(() -> {
            for (final CarouselVisibilityListener listener : listeners) {
                listener.onCarouselVisibilityChanged(visible);
            }
        });
    }

    public boolean isCarouselVisible() {
        return carouselVisible;
    }

    public void addCarouselVisibilityListener(final CarouselVisibilityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCarouselVisibilityListener(final CarouselVisibilityListener listener) {
        listeners.remove(listener);
    }
}
