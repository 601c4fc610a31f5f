/*
 * Lets JavaScript show or hide the carousel banner. The banner instance is fetched once at
 * construction, and each call forwards a visibility flag to it.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.banner.CarouselBanner;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public class CarouselNativeModule extends ReactContextBaseJavaModule {

    public static final String TAG = CarouselNativeModule.class.getSimpleName();

    public CarouselBanner carouselBanner;

    public CarouselNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);

        PhotosApplication.getAppComponent().inject(this);
        // Obtained through CarouselBanner.getInstance rather than injected, and kept for the
        // module's lifetime.
        carouselBanner = CarouselBanner.getInstance();
    }

    @Nonnull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void shouldCarouselDisplay(boolean displayCarousel) {
        // The flag is passed on unchanged on whatever thread the bridge calls this from.
        carouselBanner.setCarouselVisibility(displayCarousel);
    }

}
