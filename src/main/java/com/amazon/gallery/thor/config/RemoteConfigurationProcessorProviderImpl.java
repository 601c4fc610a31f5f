/*
 * Concrete processor provider that adds nothing to the TV provider it extends, so the processors
 * it creates are TvCDSRemoteConfigurationProcessor instances.
 */
package com.amazon.gallery.thor.config;

import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public class RemoteConfigurationProcessorProviderImpl extends TvCDSRemoteConfigurationProcessorProvider {

    public RemoteConfigurationProcessorProviderImpl(RemoteConfigurationManager remoteConfigurationManager,
                                                    RemoteConfigurationPrefs remoteConfigurationPrefs) {
        super(remoteConfigurationManager, remoteConfigurationPrefs);
    }
}
