package com.amazon.gallery.foundation.utils.featuremanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide feature switches, keyed by {@link FeatureName#getName()}. A switch that was never set
 * is off. Every change is also stored, and {@link #loadSetting(Context)} reads the stored switches
 * back, so a later set wins over a stored value.
 */
public final class FeatureManager {
    private static final String PREFS_NAME = "feature_manager";

    private static final Map<String, Boolean> features = new ConcurrentHashMap<>();

    private FeatureManager() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void loadSetting(Context context) {
        for (Map.Entry<String, ?> entry : getPreferences(context).getAll().entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                features.put(entry.getKey(), (Boolean) entry.getValue());
            }
        }
    }

    public static void setFeatureEnabled(Context context, FeatureName feature) {
        setFeatureEnabled(context, feature, true);
    }

    public static void setFeatureEnabled(Context context, FeatureName feature, boolean enabled) {
        features.put(feature.getName(), enabled);
        getPreferences(context).edit().putBoolean(feature.getName(), enabled).apply();
    }

    public static boolean isFeatureEnabled(FeatureName feature) {
        Boolean enabled = features.get(feature.getName());
        return enabled != null && enabled;
    }
}
