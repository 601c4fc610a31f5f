package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

/**
 * Provides functions to swap out a UploadBannerState onto a View
 */
public interface UploadBannerView {
    /**
     * Must run before populateView, because implementations look up their child views here.
     */
    void inflateView(LayoutInflater inflater, ViewGroup contentView);

    /**
     * May be called many times for one inflation as the state updates.
     */
    void populateView(final Context context,  final UploadBannerState uploadBannerState);

    void detachFromView();

    /**
     * Reports whether this banner shows visible content.
     */
    boolean displaysContent();
}
