package com.amazon.gallery.framework.kindle.ftue;

import android.app.Activity;
import android.view.View;

import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

/**
 * Delegate class responsible for coordinating the functionality, setup and layout
 * in the FTUE (first time user experience) welcome screen.
 */
public final class FTUEWelcomeDelegate {

    /**
     * Fields stay package-private so AddPhotosClickListener can read the activity and connectivity
     * directly.
     */
    Activity activity;
    NetworkConnectivity networkConnectivity;

    // need to disable FB Login for China.
    View facebookIcon = null;

    /**
     * facebookIcon starts null, so init does nothing until it is assigned.
     */
    public FTUEWelcomeDelegate(Activity activity, final NetworkConnectivity networkConnectivity) {
        this.activity = activity;
        this.networkConnectivity = networkConnectivity;
    }

    /**
     * initialize the delegate
     */
    public final void init(Endpoint state) {

        // UI layout
        if (state != null && this.facebookIcon != null) {
            // disable the Facebook login button
            if (state.getMarketplace() == Endpoint.Marketplace.CHINA) {
                // The visibility change is posted to the icon's own message queue, so init may be
                // called off the UI thread.
                facebookIcon.post(new Runnable() {

                    @Override
                    public void run() {
                        facebookIcon.setVisibility(View.GONE);

                    }
                });
            } else {

                facebookIcon.post(new Runnable() {

                    @Override
                    public void run() {
                        facebookIcon.setVisibility(View.VISIBLE);

                    }
                });
            }
        }
    }

    /**
     * The welcome page's button starts adding photos (when online); its Facebook icon is the one
     * init hides in China.
     */
    public final void setupUIHooks(View layout, AddPhotosManager.AddPhotosDelegate addPhotosDelegate) {
        layout.findViewById(R.id.ftue_button).setOnClickListener(new AddPhotosClickListener(this, addPhotosDelegate));
        facebookIcon = layout.findViewById(R.id.ftue_add_photos_facebook);
    }
}
