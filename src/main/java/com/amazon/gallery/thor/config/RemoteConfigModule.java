/*
 * Supplies the view that reacts to each loaded remote configuration. The view may send the user to
 * a disconnected or a not-available screen and finish the current activity. On every path it then
 * hands the configuration to a processor from the manager. The anonymous subclass uses the
 * activity field of its parent and the manager captured from the method parameter.
 */
package com.amazon.gallery.thor.config;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;
import com.amazon.gallery.thor.config.view.NetworkRemoteConfigurationView;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;

import dagger.Provides;

public class RemoteConfigModule {
    /**
     * Builds a network-backed view whose onDataLoaded hook decides, from the configuration just
     * loaded, whether the current activity may keep running.
     */
    @Provides
    public RemoteConfigurationView provideRemoteConfigurationView(final RemoteConfigurationManager remoteConfigurationManager,
                                                                  RemoteConfigurationPrefs remotePrefs) {
        return new NetworkRemoteConfigurationView(remoteConfigurationManager, remotePrefs) {
            @Override
            public void onDataLoaded(final RemoteConfiguration remoteConfiguration) {
                // The availability check runs only when the network is not disabled, so at most
                // one exit screen is started and the activity is finished once.
                if (remoteConfigurationManager.shouldDisableNetwork(remoteConfiguration)) {
                    activity.startActivity(FTVIntentUtil.getAppDisconnectedActivityIntent());
                    activity.finish();
                } else {
                    // PFM and COR are read from the TV app component's authentication manager at
                    // load time rather than injected into this module.
                    final AuthenticationManager authenticationManager
                            = GalleryApplication.getTvAppComponent().getAuthManager();
                    if (!remoteConfigurationManager.isAppAvailable(
                            authenticationManager.getPFM(),
                            authenticationManager.getCOR(),
                            remoteConfiguration)) {
                        activity.startActivity(FTVIntentUtil.getAppNotAvailableActivityIntent());
                        activity.finish();
                    }
                }

                // Runs after both branches, even once finish() has been called, so the processor
                // obtained for 5235 receives every loaded configuration with the flag set to true.
                remoteConfigurationManager.getRemoteConfigurationProcessor(5235).
                    onRetrieveNext(remoteConfiguration, true);
            }
        };
    }
}
