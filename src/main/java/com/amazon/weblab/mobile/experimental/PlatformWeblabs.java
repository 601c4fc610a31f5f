/*
 * Lists the platform's own experiments, each pairing an experiment name with the treatment used
 * when none has been assigned and a flag for whether the value may change after first use.
 * PlatformWeblabsGlobalState reads these getters: when the flag is true, the first treatment set
 * or defaulted is kept for the rest of the run; otherwise the latest setting wins.
 */
package com.amazon.weblab.mobile.experimental;

/**
 * A Simple class to represent Weblabs required for the client platform
 */
public enum  PlatformWeblabs {
    MLS_VS_DCM_TEST ("MLS_VS_DCM_153342", "C", false),
    MBM_AUTOMATION ("MBM_AUTOMATION_140447", "C_Client", false),
    /**
     * Update-once, so the periodic reporting interval and the metric-name suffix derived from it
     * stay fixed for the run.
     */
    DCM_INTERVAL("MWAC_DCM_INTERVAL_132263", "C_Client", true),
    WL_DWR_METRIC("DWR_METRIC_106487", "C", false),
    WL_CACHE_DWR_UPDATE_FIX("MWAC_CACHE_DWR_UPDATE_FIX_V2_115756", "C", true),
    DEFAULT_METRIC_PUBLISH("MWAC_DEFAULT_WEBLABS_METRIC_120228", "C_Client", false),
    CACHE_FILTERING_DURATION("MWAC_FILTERING_PERIOD_123750", "C", false),
    REPOSITORY_CACHE_DURATION("MWAC_CACHE_DURATION_124156", "C", false);

    public String mWeblabName;
    public String mDefaultTreatment;
    /**
     * When true, later calls to setWeblabTreatment still update mInternalWeblabs, but
     * getWeblabTreatment ignores them.
     */
    public final boolean mUpdateOnlyOnce;

    PlatformWeblabs(final String weblabName, final String defaultTreatment,
                    final boolean updateOnlyOnce) {
        this.mWeblabName = weblabName;
        this.mDefaultTreatment = defaultTreatment;
        this.mUpdateOnlyOnce = updateOnlyOnce;
    }

    public String getWeblabName() {
        return mWeblabName;
    }

    public String getDefaultTreatment() {
        return mDefaultTreatment;
    }

    public boolean isUpdateOnlyOnce() {
        return mUpdateOnlyOnce;
    }
}
