/*
 * Checks metric dimension values against regular expressions that an Arcus remote configuration
 * keeps, by dimension name, under a "dimensionRegexMap" object. The constructor only stores its
 * collaborators. initialize must run next: it creates the ArcusManager once, starts it and builds
 * the regex map. isValid then reads that map. sync refreshes the manager, but the map is rebuilt
 * only when setDimensionRegexMap runs again.
 */
package com.amazon.gallery.foundation.metrics.minerva;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.clouddrive.android.core.metrics.minerva.DimensionValidator;
import com.amazon.gallery.foundation.utils.ArcusManager;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.Regex;

import org.json.JSONObject;

/**
 * Implementation of {@link DimensionValidator} using a regex map from
 * an Arcus remote configuration.
 */
public class ArcusDimensionValidator implements DimensionValidator {

    public final Context context;
    public final SystemUtil systemUtil;
    public final Logger logger;
    public final Metrics metrics;

    /**
     * Stays null until initialize installs a manager. isInitialized treats a non-null value as the
     * sign that setup has happened.
     */
    public final AtomicReference<ArcusManager> arcusManagerAtomicReference = new AtomicReference<>();
    /**
     * setDimensionRegexMap replaces this map as a whole instead of editing it. It is empty before
     * initialization, so every dimension is invalid until then.
     */
    public Map<String, Regex> dimensionRegexMap = new HashMap<>();

    private static final String TAG = ArcusDimensionValidator.class.getSimpleName();
    private static final String FILENAME = "dimensionValidatorDefaultConfiguration.json";

    public ArcusDimensionValidator(Context context,
                                   SystemUtil systemUtil,
                                   Logger logger,
                                   Metrics metrics) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (systemUtil == null) {
            throw new IllegalArgumentException("systemUtil is null");
        }

        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }

        if (metrics == null) {
            throw new IllegalArgumentException("metrics is null");
        }

        this.context = context;
        this.systemUtil = systemUtil;
        this.logger = logger;
        this.metrics = metrics;
    }

    @Override
    public boolean isValid(String dimension, String value) {
        // A dimension with no entry is rejected, not allowed through. matches needs the whole
        // value to fit, so a pattern "[0-9]+" accepts "123" but not "v123".
        if (dimensionRegexMap.containsKey(dimension)) {
            return dimensionRegexMap.get(dimension).matches(value);
        }

        return false;
    }

    public final ArcusManager createArcusManager() {
        final String arn = BuildFlavors.isDebug() ?
                "arn:aws:remote-config:us-west-2:000000000000:appConfig:DEBUG_DIMENSION_VALIDATOR_CONFIG_ID" :
                "arn:aws:remote-config:us-west-2:000000000000:appConfig:PROD_DIMENSION_VALIDATOR_CONFIG_ID";

        return new ArcusManager(context, systemUtil, logger, metrics, arn, FILENAME);
    }

    /**
     * compareAndSet lets only the first caller install the manager. Later calls skip both the
     * manager's initialization and the map load.
     */
    public void initialize() {
        // Start up our ArcusManager
        if (arcusManagerAtomicReference.compareAndSet(null, createArcusManager())) {
            arcusManagerAtomicReference.get().initialize();
            setDimensionRegexMap();
        }
    }

    public void sync() {
        // initialize must run first, because the reference is null until then. This refreshes only
        // the manager, so call setDimensionRegexMap afterwards to pick up new patterns.
        arcusManagerAtomicReference.get().sync();
    }

    public boolean isInitialized() {
        return arcusManagerAtomicReference.get() != null;
    }

    public final void setDimensionRegexMap() {
        if (!isInitialized()) {
            logger.d(TAG, "Attempt to set dimensionRegexMap before initializing!");
            return;
        }

        // Filled separately and assigned at the end, so the field never holds a half-built map.
        final Map<String, Regex> newDimensionRegexMap = new HashMap<>();

        try {
            JSONObject dimensionRegexJson = arcusManagerAtomicReference.get().getConfiguration().getJSONObject("dimensionRegexMap");

            Iterator<String> keys = dimensionRegexJson.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                try {
                    // A bad pattern drops only its own key, and the other dimensions still load.
                    newDimensionRegexMap.put(key, new Regex(dimensionRegexJson.optString(key)));
                } catch (Exception ex) {
                    logger.w(TAG, "Invalid regular expression for: " + key, ex);
                }
            }
        } catch (Exception ex) {
            // If the configuration or its "dimensionRegexMap" object can't be read, the empty map
            // is still assigned, so every dimension then fails validation.
            logger.e(TAG, "Unable to retrieve dimension regex map", ex);
        }

        dimensionRegexMap = newDimensionRegexMap;
    }
}
