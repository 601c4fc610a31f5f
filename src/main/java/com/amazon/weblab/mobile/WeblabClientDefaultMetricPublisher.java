package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tracks how many times a client makes a getWeblab call and gets a default treatment.
 * The behaviour depends on the experiment treatment.
 *
 * C_Client: Counts per weblab how many times a default treatment was served, without publishing.
 *
 * T1: Treatment 1.
 * Publishes the counts collected so far and logs a metric if the current treatment is a default.
 *
 * Any other treatment: discards the collected counts.
 */
public class WeblabClientDefaultMetricPublisher {

    //Client identifier.
    public final String mClientIdentifier;
    //Static weblabs received by the client.
    public final Set<String> mStaticWeblabs;
    //Stores all the weblabs which received default treatments and the number of times it received them.
    public final Map<String, Integer> mWeblabsDefaultCount = new HashMap<String, Integer>();
    //T1 treatment for the experiment.
    private static final String TREATMENT_1 = "T1";
    //C_Client treatment for the experiment.
    private static final String TREATMENT_C_CLIENT = "C_Client";
    //Since metric publishing might get slow, lock this instance to avoid getWeblab bottlenecks.
    public final ReentrantLock mLock = new ReentrantLock();

    /**
     * Creates a new ClientDefaultMetricPublisher instance.
     * @param clientIdentifier Client Identifier.
     * @param weblabs Static weblabs.
     */
    public WeblabClientDefaultMetricPublisher(final String clientIdentifier, final Set<String> weblabs) {
        mClientIdentifier = clientIdentifier;
        // A copy is taken, so later changes to the client's weblab map do not turn dynamic weblabs
        // into static ones.
        mStaticWeblabs = Collections.unmodifiableSet(new HashSet<String>(weblabs));
    }

    /**
     * Perform the appropriate actions based on treatment.
     * @param assignment Fetched treatment.
     */
    public void checkAndPublishdDefaultWeblabRecorded(final TreatmentAssignment assignment) {
        // The treatment is read on every call, so behaviour can switch between calls and counts
        // from the C_Client phase are published or discarded on the next call.
        final String treatment = PlatformWeblabsGlobalState.getDefaultMetricPublisherTreatment();
        if (TREATMENT_C_CLIENT.equals(treatment)) {
            collectMetricInMap(assignment);
        } else if (TREATMENT_1.equals(treatment)) {
            publishCollectedInMap();
            publishCurrentDefaultIfNecessary(assignment);
        } else { //any other treatment
            emptyMap();
        }
    }

    /**
     * Collect default treatment in the map.
     * @param assignment Fetched Treatment.
     */
    public final void collectMetricInMap(final TreatmentAssignment assignment) {
        if (shouldLogMetric(assignment)) {
            // Blocking lock: counting must not lose increments, unlike publishing and clearing,
            // which may be skipped.
            mLock.lock();
            try {
                Integer count = mWeblabsDefaultCount.get(assignment.getWeblabName());
                if (null == count) {
                    count = 0;
                }
                // For example, a weblab served a default three times while in C_Client holds 3 and
                // is later published once with count 3.
                mWeblabsDefaultCount.put(assignment.getWeblabName(), count + 1);
            } finally {
                mLock.unlock();
            }
        }
    }

    /**
     * Publish already collected values in map.
     */
    public final void publishCollectedInMap() {
        // tryLock: if another thread holds the map, this call skips publishing rather than block
        // getWeblab; the counts stay for a later call.
        if (mLock.tryLock()) {
            try {
                for (final Map.Entry<String, Integer> entry : mWeblabsDefaultCount.entrySet()) {
                    logMetric(entry.getKey(), entry.getValue());
                }
                mWeblabsDefaultCount.clear();
            } finally {
                mLock.unlock();
            }
        }
    }

    /**
     * Publish current treatment if its the default.
     * @param assignment Fetched Treatment.
     */
    public final void publishCurrentDefaultIfNecessary(final TreatmentAssignment assignment) {
        if (shouldLogMetric(assignment)) {
            logMetric(assignment.getWeblabName(), 1);
        }
    }

    /**
     * Empties map.
     */
    public final void emptyMap() {
        // Skipped when contended; a later call with the same treatment clears the map instead.
        if (mLock.tryLock()) {
            try {
                mWeblabsDefaultCount.clear();
            } finally {
                mLock.unlock();
            }
        }
    }

    /**
     * Check if current treatment should logged or not.
     * I.e. if its treatment is default or not.
     * @param assignment Fetched treatment.
     * @return Whether the treatment is a default.
     */
    public final boolean shouldLogMetric(final TreatmentAssignment assignment) {
        // Treatments made by createDefaultTreatment have an epoch expiration, so 0 marks a
        // client-filled default.
        return assignment.getSuggestedExpiration().getTime() == 0L;
    }

    /**
     * Logs appropriate metric.
     * @param weblabName Name of weblab
     * @param count Number of default treatments served for it.
     */
    public final void logMetric(final String weblabName, final int count) {
        final boolean isWeblabStatic = mStaticWeblabs.contains(weblabName);
        // The per-weblab metric is logged once regardless of count, while the static/dynamic
        // metric carries the count.
        MobileWeblabMetricTask.logMetric(
                "WeblabClientBaseGetWeblabDefaultFilledByClient:" + weblabName,
                mClientIdentifier);
        if (isWeblabStatic) {
            MobileWeblabMetricTask
            .logMetric(
                    "WeblabClientBaseGetWeblabDefaultFilledByClientStatic",
                    mClientIdentifier, count);
        } else {
            MobileWeblabMetricTask
            .logMetric(
                    "WeblabClientBaseGetWeblabDefaultFilledByClientDynamic",
                    mClientIdentifier, count);
        }
    }
}
