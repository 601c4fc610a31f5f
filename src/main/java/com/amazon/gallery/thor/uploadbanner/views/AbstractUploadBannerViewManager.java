/*
 * Shared base for banner view managers that holds the inflater, host container and state context.
 * It swaps the visible banner by clearing the host and rebuilding its content each time a state
 * view is displayed. Subclasses supply createViewInstance and may override shouldHideCardDivider.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;

public abstract class AbstractUploadBannerViewManager implements UploadBannerViewManager {

    public LayoutInflater layoutInflater;
    public ViewGroup viewGroup;
    public UploadBannerStateContext stateContext;

    public AbstractUploadBannerViewManager(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final UploadBannerStateContext stateContext) {
        this.layoutInflater = layoutInflater;
        this.viewGroup = viewGroup;
        this.stateContext = stateContext;
    }

    @Override
    public void displayStateView(final UploadBannerView view) {
        // Clears the previous banner first; without this, inflating into viewGroup would add a
        // second banner beside the old one.
        viewGroup.removeAllViews();
        // Inflating with viewGroup as root attaches the frame and returns the root itself, so
        // contentFrame is found inside the attached hierarchy.
        final View baseView = layoutInflater.inflate(R.layout.upload_banner_view, viewGroup);
        final ViewGroup contentFrame = (ViewGroup) baseView.findViewById(R.id.contentFrame);
        // The state view inflates its own layout into the content frame, and the divider check
        // runs only after that content is in place.
        view.inflateView(layoutInflater, contentFrame);

        if (shouldHideCardDivider(view)) {
            final View cardDivider = baseView.findViewById(R.id.cardDivider);
            cardDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Default behavior of hiding the card divider for empty (non-displaying content) views.
     *
     * @param bannerView     The view to display
     * @return Whether or not to hide the card divider for this view
     */
    public boolean shouldHideCardDivider(final UploadBannerView bannerView) {
        return !bannerView.displaysContent();
    }

    public UploadBannerStateContext getStateContext() {
        return stateContext;
    }
}
