/*
 * Builds the pivot map attached to every DCM event, with one entry for each MetricPivotKey. The
 * values are a fixed flavor string, the app version code taken from the app component, and the
 * marketplace id.
 */
package com.amazon.gallery.foundation.metrics.v2;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.identity.Marketplace;

import java.util.HashMap;
import java.util.Map;

public class DefaultPivotProvider {
    public enum MetricPivotKey {
        FLAVOR("Flavor"),
        APP_VERSION("AppVersion"),
        MARKETPLACE_ID_CODE("MarketplaceIDCode");

        public final String key;

        MetricPivotKey(final String key) {
            if (key == null) {
                throw new IllegalArgumentException("key is null");
            }

            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    public Map<String, String> getDefaultPivots() {
        // A new map is built and every value is looked up again on each call.
        Map<String, String> pivots = new HashMap<>();

        for (final MetricPivotKey pivotKey : MetricPivotKey.values()) {
            String value = null;
            switch (pivotKey) {
                case FLAVOR:
                    value = "fireTv";
                    break;
                case APP_VERSION:
                    value = PhotosApplication.getAppComponent().getAppVersionCode();
                    break;
                case MARKETPLACE_ID_CODE:
                    // Falls back to Marketplace.DEFAULT when the endpoint yields no marketplace.
                    value = Marketplace.fromEndpoint().or(Marketplace.DEFAULT).getId();
                    break;
            }

            pivots.put(pivotKey.getKey(), value);
        }

        return pivots;
    }
}
