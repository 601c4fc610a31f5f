/*
 * Builds three weblab treatment providers over one shared WeblabManager and Profiler: one for
 * launch criteria, one for the takeover screen and one for the carousel entry point. Each
 * in*Weblab method asks its own provider for the current treatment synchronously. Membership is
 * reported only when that treatment is exactly "T1", so control, other treatments and an absent
 * value all read as not enrolled. PhotoContestEligibility combines these answers with the build
 * flavor check.
 */
package com.amazon.gallery.thor.app.photocontest;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * Centralizes access to photo contest weblabs.
 */
public class PhotoContestWeblabHelper {
    public final GetWeblabAndRecordTriggerProvider masterWeblabProvider;

    public final GetWeblabAndRecordTriggerProvider takeoverWeblabProvider;

    public final GetWeblabAndRecordTriggerProvider ingressWeblabProvider;

    public PhotoContestWeblabHelper(WeblabManager weblabManager, Profiler profiler) {
        // Each provider gets its own ComponentProfiler, all tagged with this class, so metrics
        // from the three weblabs share one component name.
        masterWeblabProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
            WeblabManager.MobileWeblabs.AMAZON_PHOTOS_PHOTO_CONTEST_263456.name(),
            new ComponentProfiler(profiler, PhotoContestWeblabHelper.class),
            false);

        takeoverWeblabProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
            WeblabManager.MobileWeblabs.AMAZON_PHOTOS_PHOTO_CONTEST_TAKEOVER_276112.name(),
            new ComponentProfiler(profiler, PhotoContestWeblabHelper.class),
            false);

        ingressWeblabProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
            WeblabManager.MobileWeblabs.AMAZON_PHOTOS_PHOTO_CONTEST_CAROUSEL_276102.name(),
            new ComponentProfiler(profiler, PhotoContestWeblabHelper.class),
            false);
    }

    /**
     * Launch criteria weblab
     */
    public boolean inMasterWeblab() {
        // "T1".equals(...) is used rather than calling equals on the treatment, so a null
        // treatment yields false instead of throwing.
        return "T1".equals(masterWeblabProvider.getSynchronousWeblabTreatment());
    }

    /**
     * Weblab for the full screen takeover screen
     */
    public boolean inTakeoverWeblab() {
        return "T1".equals(takeoverWeblabProvider.getSynchronousWeblabTreatment());
    }

    /**
     * Weblab for the contest creative in carousel
     */
    public boolean inIngressWeblab() {
        return "T1".equals(ingressWeblabProvider.getSynchronousWeblabTreatment());
    }

}
