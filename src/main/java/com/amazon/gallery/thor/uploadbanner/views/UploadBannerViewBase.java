/*
 * Provides the base behaviour for banner views. It holds the shared state context, supplies the
 * Context from it, and gives no-op populate and detach methods plus a default of showing content.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;

import com.amazon.gallery.thor.uploadbanner.UploadBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;

/**
 * All View implementations extend this class
 */
public abstract class UploadBannerViewBase implements UploadBannerView {
    public UploadBannerStateContext stateContext;

    public UploadBannerViewBase(final UploadBannerStateContext stateContext) {
        this.stateContext = stateContext;
    }

    @Override
    public boolean displaysContent() {
        return true;
    }

    /**
     * Does nothing by default. Group subclasses call it first in their populateView overrides.
     */
    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState){

    }
    @Override
    public void detachFromView() {

    }

    /**
     * The Context comes from the state context, so it is the one stored there, not the one passed
     * to populateView.
     */
    public Context getContext() {
        return stateContext.context;
    }

    public UploadBannerStateContext getStateContext() {
        return stateContext;
    }
}
