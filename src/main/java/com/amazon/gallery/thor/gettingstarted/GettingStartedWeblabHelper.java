/*
 * Reads the treatment of the tablet getting-started notifications weblab through WeblabManager,
 * and logs each treatment it receives before returning it to the caller.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import javax.inject.Inject;

/** Utility class for running the weblabs for getting started guidance **/
public class GettingStartedWeblabHelper {

    public static final String TAG = GettingStartedWeblabHelper.class.getName();

    public ComponentProfiler componentProfiler;
    public WeblabManager weblabManager;

    @Inject
    public GettingStartedWeblabHelper(WeblabManager weblabManager, Profiler profiler) {
        this.weblabManager = weblabManager;
        // Wraps the shared Profiler with this class as the component, and that wrapper is what
        // gets passed to GetWeblabAndRecordTriggerProvider.
        this.componentProfiler = new ComponentProfiler(profiler, GettingStartedWeblabHelper.class);
    }

    public String getTabletGettingStartedWeblabTreatment() {
        // A new provider is built on every call and nothing is cached here, so each call asks for
        // the treatment again.
        GetWeblabAndRecordTriggerProvider weblabTreatmentProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_GROWTH_TABLET_GETTING_STARTED_NOTIFICATIONS_211159.name(),
                componentProfiler,
                false);

        String treatment = weblabTreatmentProvider.getSynchronousWeblabTreatment();
        GLogger.i(TAG, "Treatment received is: " + treatment);
        return treatment;
    }
}
