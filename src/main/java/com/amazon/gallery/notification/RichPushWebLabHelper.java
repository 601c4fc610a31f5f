/*
 * Decides whether rich push notifications are enabled by reading the user's experiment treatment
 * and recording the trigger through the given profiler.
 */
package com.amazon.gallery.notification;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import io.reactivex.schedulers.Schedulers;

public final class RichPushWebLabHelper {
    public static final String TAG = RichPushWebLabHelper.class.getName();

    /**
     * Blocks the caller until the provider emits, subscribing on the io scheduler; any error
     * becomes Default_C. Only T1 returns true, while C, Default_C and any other value return
     * false.
     */
    public static boolean isInRichPushTreatment(WeblabManager weblabManager, ComponentProfiler componentProfiler) {
        String treatment = new GetWeblabAndRecordTriggerProvider(weblabManager, WeblabManager.MobileWeblabs.AMAZON_PHOTOS_RICH_PUSH_NOTIFICATIONS_164834.name(), componentProfiler, false)
        .getWeblabTreatmentObservable()
        .subscribeOn(Schedulers.io())
        .onErrorReturnItem("Default_C").blockingFirst();

        GLogger.i(TAG, "Treatment received is: " + treatment);

        boolean isInTreatment;

        switch (treatment) {
            case "T1":
                isInTreatment = true;
                break;
            case "C":
            case "Default_C":
            default:
                isInTreatment = false;
                break;
        }

        return isInTreatment;
    }
}
