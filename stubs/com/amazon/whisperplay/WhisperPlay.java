// Stand-in for the WhisperPlay SDK: WhisperPlay on this device; services hosted here are what discovery lists.
package com.amazon.whisperplay;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amazon.whisperlink.util.WhisperLinkUtil;
import com.amazon.whisperplay.discovery.DiscoveryManager;
import com.amazon.whisperplay.discovery.Filter;
import com.amazon.whisperplay.thrift.TException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WhisperPlay {
    /** How long a discovery refresh takes before refreshComplete is reported. */
    private static final long REFRESH_MILLIS = 30000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Endpoint> ENDPOINTS = new CopyOnWriteArrayList<>();
    private static final Map<DiscoveryManager.DiscoveryListener, Filter> LISTENERS = new ConcurrentHashMap<>();
    private static volatile boolean ready;

    private static final Lifecycle LIFECYCLE = new Lifecycle();
    private static final About ABOUT = new About();
    private static final Discovery DISCOVERY = new Discovery();
    private static final Hosting HOSTING = new Hosting();

    private WhisperPlay() {
    }

    public static Lifecycle lifecycle() {
        return LIFECYCLE;
    }

    public static About about() {
        return ABOUT;
    }

    public static DiscoveryManager discovery() {
        return DISCOVERY;
    }

    public static Hosting hosting() {
        return HOSTING;
    }

    private static void checkReady() throws WPNotReadyException {
        if (!ready) {
            throw new WPNotReadyException("WhisperPlay is not started");
        }
    }

    private static void report(DiscoveryManager.DiscoveryListener listener) {
        final Filter filter = LISTENERS.get(listener);
        if (filter == null) {
            return;
        }
        final List<ServiceEndpoint> matching = new ArrayList<>();
        for (Endpoint endpoint : ENDPOINTS) {
            if (filter.matches(endpoint)) {
                matching.add(endpoint);
            }
        }
        listener.servicesAvailable(matching);
    }

    private static void reportAll() {
        MAIN.post(() -> {
            for (DiscoveryManager.DiscoveryListener listener : LISTENERS.keySet()) {
                report(listener);
            }
        });
    }

    public static final class Lifecycle {
        /** Starts WhisperPlay on first use; the listener hears onReady on the main thread. */
        public void addListener(Context context, final LifecycleListener listener) {
            // WhisperPlay is ready as soon as a listener is added, and it never becomes not ready
            // again, so onNotReady is never called here. The WhisperPlay SDK tells listeners
            // onNotReady when it stops.
            ready = true;
            MAIN.post(listener::onReady);
        }
    }

    public static final class About {
        /** This device's UUID, the same WhisperLink uses. */
        public String getUuid() throws WPNotReadyException {
            checkReady();
            return WhisperLinkUtil.getLocalDeviceUUID();
        }
    }

    private static final class Discovery implements DiscoveryManager {
        @Override
        public void addListener(final DiscoveryListener listener, Filter filter) throws WPNotReadyException {
            checkReady();
            LISTENERS.put(listener, filter);
            MAIN.post(() -> report(listener));
        }

        @Override
        public void removeListener(DiscoveryListener listener) {
            LISTENERS.remove(listener);
        }

        @Override
        public void refresh(final DiscoveryListener listener) throws WPNotReadyException {
            checkReady();
            MAIN.post(() -> report(listener));
            // refreshComplete comes after a fixed delay, and only if the listener is still
            // registered. No search runs, and report lists only the endpoints hosted in this
            // process.
            MAIN.postDelayed(() -> {
                if (LISTENERS.containsKey(listener)) {
                    listener.refreshComplete();
                }
            }, REFRESH_MILLIS);
        }
    }

    public static final class Hosting {
        /** Hosts the implementation under the service id; discovery lists it until stopped. */
        public <T> ServiceEndpoint startService(String serviceId, Class<T> serviceInterface, T implementation) throws WPNotReadyException {
            checkReady();
            final Endpoint endpoint = new Endpoint(serviceId, serviceInterface, implementation);
            ENDPOINTS.add(endpoint);
            reportAll();
            return endpoint;
        }

        public void stopService(ServiceEndpoint endpoint) {
            if (endpoint != null && ENDPOINTS.remove(endpoint)) {
                reportAll();
            }
        }
    }

    private static final class Endpoint implements ServiceEndpoint {
        private final String serviceId;
        private final Class<?> serviceInterface;
        private final Object implementation;

        Endpoint(String serviceId, Class<?> serviceInterface, Object implementation) {
            this.serviceId = serviceId;
            this.serviceInterface = serviceInterface;
            this.implementation = implementation;
        }

        @Override
        public String getUuid() {
            return WhisperLinkUtil.getLocalDeviceUUID();
        }

        @Override
        public String getServiceId() {
            return serviceId;
        }

        @Override
        public ExtendedInfo getExtendedInfo() {
            return key -> "deviceFriendlyName".equals(key) ? Build.MODEL : null;
        }

        /** A service hosted here is called directly. */
        @Override
        public <T> T createClient(Class<T> requested) throws TException {
            if (!requested.isAssignableFrom(serviceInterface) || !ENDPOINTS.contains(this)) {
                throw new TException("Service " + serviceId + " does not offer " + requested.getName());
            }
            return requested.cast(implementation);
        }

        @Override
        public void releaseClientResources(Object client) {
        }
    }
}
