/*
 * React Native package for the gallery. React asks it for native modules and view managers, and it
 * answers with one JSON loader module and two view managers pulled from injected providers.
 */
package com.amazon.uitoolkit;

import com.amazon.reactnative.ThumbnailInterceptingWebViewManager;
import com.amazon.reactnative.views.MediaItemViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The gallery's React Native package: the JSON loader module, and the views that show media items
 * and web pages with the gallery's thumbnails. Each React context gets new view managers.
 */
public class GalleryReactPackage implements ReactPackage {
    /**
     * Providers rather than instances, so managers are fetched only when React asks for them, once
     * per createViewManagers call.
     */
    private final Provider<MediaItemViewManager> mediaItemViewManagerProvider;
    private final Provider<ThumbnailInterceptingWebViewManager> thumbnailInterceptingWebViewManagerProvider;

    @Inject
    public GalleryReactPackage(Provider<MediaItemViewManager> mediaItemViewManagerProvider,
                               Provider<ThumbnailInterceptingWebViewManager> thumbnailInterceptingWebViewManagerProvider) {
        this.mediaItemViewManagerProvider = mediaItemViewManagerProvider;
        this.thumbnailInterceptingWebViewManagerProvider = thumbnailInterceptingWebViewManagerProvider;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module per call, wrapped in an unmodifiable one-element list.
        return Collections.<NativeModule>singletonList(new JsonLoaderNativeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Sized for exactly the two managers added below; unlike the module list, this list is
        // mutable.
        final List<ViewManager> viewManagers = new ArrayList<>(2);
        viewManagers.add(mediaItemViewManagerProvider.get());
        viewManagers.add(thumbnailInterceptingWebViewManagerProvider.get());
        return viewManagers;
    }
}
