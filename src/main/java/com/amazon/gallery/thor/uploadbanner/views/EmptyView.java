/*
 * Placeholder banner that draws nothing. inflateView adds no views and displaysContent returns
 * false, which makes AbstractUploadBannerViewManager hide the card divider.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;

public class EmptyView extends UploadBannerViewBase {

    public EmptyView(final UploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public boolean displaysContent() {
        return false;
    }

    @Override
    public void inflateView(LayoutInflater layoutInflater, ViewGroup parentView) {
        // No-op
    }
}
