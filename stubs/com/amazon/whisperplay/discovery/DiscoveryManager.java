// Stand-in for the WhisperPlay SDK: reports the endpoints that match a listener's filter.
package com.amazon.whisperplay.discovery;

import com.amazon.whisperplay.ServiceEndpoint;
import com.amazon.whisperplay.WPNotReadyException;

import java.util.List;

public interface DiscoveryManager {
    interface DiscoveryListener {
        /** All endpoints that match, each time the set changes. */
        void servicesAvailable(List<ServiceEndpoint> endpoints);

        /** A refresh has finished. */
        void refreshComplete();
    }

    void addListener(DiscoveryListener listener, Filter filter) throws WPNotReadyException;

    void removeListener(DiscoveryListener listener);

    void refresh(DiscoveryListener listener) throws WPNotReadyException;
}
