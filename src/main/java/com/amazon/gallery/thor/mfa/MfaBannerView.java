package com.amazon.gallery.thor.mfa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.adapter.HeaderView;

import javax.inject.Inject;

/**
 * The MFA banner as a header row of the photo grid. Its content follows the MFA status through
 * the {@link MfaStatusBannerViewController}; the host adds or removes the row when the banner's
 * {@link MfaBanner.MfaBannerEvent} reports it shown or hidden.
 */
public class MfaBannerView implements HeaderView {

    public final MfaStatusBannerViewController mfaStatusBannerViewController;

    /**
     * The row's view while it is bound, else null.
     */
    public View bannerView;

    public static class MfaBannerViewHolder extends RecyclerView.ViewHolder {
        public MfaBannerViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Inject
    public MfaBannerView(final MfaStatusBannerViewController mfaStatusBannerViewController) {
        this.mfaStatusBannerViewController = mfaStatusBannerViewController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mfa_banner, parent, false);
        return new MfaBannerViewHolder(view);
    }

    @Override
    public void onBindHeaderHolder(final RecyclerView.ViewHolder holder) {
        bannerView = holder.itemView;
        mfaStatusBannerViewController.updateViewWithData(bannerView);
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        if (holder.itemView == bannerView) {
            bannerView = null;
        }
        return holder;
    }

    /**
     * Listener of {@link MfaManager}: picks the banner content for the new status, which shows or
     * hides the banner.
     */
    public void updateVisibilityForMfaStatus(final MfaManager.MfaStatus mfaStatus) {
        mfaStatusBannerViewController.onMfaStatusUpdated();
        if (bannerView != null) {
            mfaStatusBannerViewController.updateViewWithData(bannerView);
        }
    }

    public void addEventInterface(final MfaBanner.MfaBannerEvent eventInterface) {
        mfaStatusBannerViewController.addEventInterface(eventInterface);
    }

    /**
     * Lets go of the row's view before the host removes the row.
     */
    public void detach() {
        bannerView = null;
    }

    public void destroy() {
        detach();
        mfaStatusBannerViewController.onViewDestroyed();
    }
}
