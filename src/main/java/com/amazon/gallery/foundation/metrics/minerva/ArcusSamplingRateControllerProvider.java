/*
 * Supplies a SamplingRateController for each metric, with the rate taken from an Arcus remote
 * configuration whose keys are "program|source|name" strings and whose values are numbers.
 * initialize must be called to create and start the ArcusManager. Until then the rate is 0.0, and
 * it is also 0.0 for any metric without a usable entry. Rates are read from getConfiguration on
 * every createControllerFor call and are not cached here.
 */
package com.amazon.gallery.foundation.metrics.minerva;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.clouddrive.android.core.metrics.minerva.MetricId;
import com.amazon.clouddrive.android.core.metrics.minerva.SamplingRateController;
import com.amazon.clouddrive.android.core.metrics.minerva.SamplingRateControllerProvider;
import com.amazon.gallery.foundation.utils.ArcusManager;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Implementation of {@link SamplingRateControllerProvider} using sampling rates from
 * an Arcus remote configuration.
 */
public class ArcusSamplingRateControllerProvider implements SamplingRateControllerProvider {

    private static final String TAG = ArcusSamplingRateControllerProvider.class.getSimpleName();
    private static final String FILENAME = "samplingRateDefaultConfiguration.json";

    public final Context context;
    public final SystemUtil systemUtil;
    public final Logger logger;
    public final Metrics metrics;

    /**
     * Null until initialize runs. isInitialized and getSamplingRateFromConfig check it, but sync
     * does not.
     */
    public final AtomicReference<ArcusManager> arcusManagerAtomicReference = new AtomicReference<>();

    public ArcusSamplingRateControllerProvider(Context context,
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

    public final ArcusManager createArcusManager() {
        final String arn = BuildFlavors.isDebug() ?
                "arn:aws:remote-config:us-west-2:000000000000:appConfig:DEBUG_SAMPLING_RATE_CONFIG_ID" :
                "arn:aws:remote-config:us-west-2:000000000000:appConfig:PROD_SAMPLING_RATE_CONFIG_ID";

        return new ArcusManager(context, systemUtil, logger, metrics, arn, FILENAME);
    }

    /**
     * Only the call that installs the manager initializes it, and repeated calls do nothing.
     */
    public void initialize() {
        // Start up our ArcusManager
        if (arcusManagerAtomicReference.compareAndSet(null, createArcusManager())) {
            arcusManagerAtomicReference.get().initialize();
        }
    }

    public void sync() {
        // Call initialize first, because the reference is null before it.
        arcusManagerAtomicReference.get().sync();
    }

    public boolean isInitialized() {
        return arcusManagerAtomicReference.get() != null;
    }

    public final double getSamplingRateFromConfig(String id) {
        if (!isInitialized()) {
            // Use default zero sampling rate
            logger.w(TAG, "Configuration manager not initialized. Using default zero sampling rate for: " + id);
            return 0.0;
        }

        // The has check separates a missing key, which is logged, from a key that holds a
        // non-numeric value, which optDouble quietly turns into 0.0.
        final JSONObject configuration = arcusManagerAtomicReference.get().getConfiguration();

        // Check if configuration contains key for the ID
        if (!configuration.has(id)) {
            // Use default zero sampling rate
            logger.w(TAG, "No sampling rate found for ID. Using default zero sampling rate for: " + id);
            return 0.0;
        }

        return configuration.optDouble(id, 0.0);
    }

    /**
     * By default, a zero sampling rate is used for every MetricId.
     */
    @Override
    public SamplingRateController createControllerFor(MetricId metricId) {
        // For program "Gallery", source "App" and name "ColdStart", the key is
        // "Gallery|App|ColdStart". The configuration must use that exact string as a top-level
        // key.
        final String id = String.format("%1$s|%2$s|%3$s", metricId.getProgram(), metricId.getSource(), metricId.getName());
        final double samplingRate = getSamplingRateFromConfig(id);
        return new SamplingRateController(samplingRate);
    }
}
