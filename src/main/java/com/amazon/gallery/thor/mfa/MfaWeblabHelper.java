/*
 * Answers two yes/no questions about MFA experiments: whether to show the warning banner and
 * whether to redirect. Each picks a weblab id by build flavor (AOSP or not), fetches its treatment
 * through GetWeblabAndRecordTriggerProvider and blocks until the first value arrives. Both checks
 * share the injected WeblabManager and a ComponentProfiler tagged with this class, and only the
 * treatment "T1" counts as enabled.
 */
package com.amazon.gallery.thor.mfa;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import io.reactivex.schedulers.Schedulers;

public class MfaWeblabHelper {
    public final WeblabManager weblabManager;
    public final ComponentProfiler componentProfiler;

    public MfaWeblabHelper(WeblabManager weblabManager, Profiler profiler) {
        this.weblabManager = weblabManager;
        // The profiler is wrapped once here, so both weblab lookups report under this class.
        this.componentProfiler = new ComponentProfiler(profiler, MfaWeblabHelper.class);
    }

    /**
     * Method used to inquire whether MFA Banner Weblab is enabled
     * @return true if we are in treatment
     */
    public boolean isShowBannerWeblabEnabled() {
        String weblabId = BuildFlavors.isAosp() ? WeblabManager.MobileWeblabs.AMAZON_PHOTOS_AOSP_CORE_MFA_WARNING_BANNER_208174.name()
                                                : WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FOS_DEVICE_MFA_WARNING_BANNER_218097.name();
        // subscribeOn moves the fetch onto the io scheduler, but blockingFirst still holds the
        // calling thread until the first treatment arrives. A failure becomes "Default_C", which
        // is not "T1", so errors read as not enabled.
        String treatment = new GetWeblabAndRecordTriggerProvider(weblabManager, weblabId, componentProfiler, false)
                .getWeblabTreatmentObservable()
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("Default_C")
                .blockingFirst();

        String logMessage = "Treatment received is: " + treatment;
        return "T1".equals(treatment);
    }

    /**
     * Method used to inquire if MFA Redirection Weblab is enabled
     * @return true if we are in treatment
     */
    public boolean isRedirectionWeblabEnabled() {
        String weblabId = BuildFlavors.isAosp() ? WeblabManager.MobileWeblabs.AMAZON_PHOTOS_AOSP_CORE_MFA_REDIRECTION_228973.name()
                : WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FOS_DEVICE_MFA_REDIRECTION_228974.name();
        // Same blocking fetch and error fallback as the banner check; only the weblab ids differ.
        String treatment = new GetWeblabAndRecordTriggerProvider(weblabManager, weblabId, componentProfiler, false)
                .getWeblabTreatmentObservable()
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("Default_C")
                .blockingFirst();

        String logMessage = "Treatment received is: " + treatment;
        return "T1".equals(treatment);
    }
}
