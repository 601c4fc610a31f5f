/*
 * Plugs the TV processor into the CDS provider by overriding the method that builds processors.
 * The constructor only forwards the manager and prefs to the base class.
 */
package com.amazon.gallery.thor.config;

import com.amazon.gallery.thor.config.control.CDSRemoteConfigurationProcessor;
import com.amazon.gallery.thor.config.control.CDSRemoteConfigurationProcessorProvider;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public class TvCDSRemoteConfigurationProcessorProvider extends CDSRemoteConfigurationProcessorProvider {

    public TvCDSRemoteConfigurationProcessorProvider(RemoteConfigurationManager remoteConfigurationManager, RemoteConfigurationPrefs remoteConfigurationPrefs) {
        super(remoteConfigurationManager, remoteConfigurationPrefs);
    }

    /**
     * Creates a new processor on every call from the arguments passed in, not from the values
     * given to the constructor.
     */
    @Override
    public CDSRemoteConfigurationProcessor getCDSRemoteConfigurationProcessor(RemoteConfigurationManager remoteConfigurationManager, RemoteConfigurationPrefs remoteConfigurationPrefs) {
        return new TvCDSRemoteConfigurationProcessor(remoteConfigurationManager, remoteConfigurationPrefs);
    }
}
