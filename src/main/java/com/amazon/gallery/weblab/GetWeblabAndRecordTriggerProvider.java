/*
 * Binds one weblab name to a manager, a profiler and a force-update flag, and reads that weblab's
 * treatment while recording a trigger, either as a lazy RxJava Observable or as a blocking call.
 * Both paths time the lookup with a GetTreatmentAndRecordTrigger timer and delegate to
 * WeblabManager. The Observable reports failures as errors, while the blocking path falls back to
 * the default treatment.
 */
package com.amazon.gallery.weblab;

import android.text.TextUtils;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.weblab.mobile.IMobileWeblabTreatmentAndTriggerResult;

import io.reactivex.Observable;

import org.apache.commons.lang3.StringUtils;

public class GetWeblabAndRecordTriggerProvider {

    public final WeblabManager weblabManager;
    public final String weblabName;
    public final boolean forceUpdate;
    public final ComponentProfiler componentProfiler;

    public enum GetTreatmentMetrics {
        GetTreatmentAssignment,
        GetTreatmentAndRecordTrigger,
        GetTreatmentWithTimeout,
        GetTreatmentTimeoutFailure,
    }

    public GetWeblabAndRecordTriggerProvider(WeblabManager weblabManager, String weblabName,
                                             ComponentProfiler componentProfiler, boolean forceUpdate) {
        this.weblabManager = weblabManager;
        this.weblabName = weblabName;
        this.forceUpdate = forceUpdate;
        this.componentProfiler = componentProfiler;
    }

    public boolean isWeblabManagerInitialized() {
        return weblabManager.isWeblabClientInitialized();
    }

    public Observable<String> getWeblabTreatmentObservable() {
        // Observable.create defers the work until subscription, and each subscriber repeats the
        // full lookup on its subscribing thread, which can include client creation and a forced
        // update inside the manager.
        return Observable.create(emitter -> {
            try {
                Timer getTreatmentTimer = componentProfiler.newTimer(GetTreatmentMetrics.GetTreatmentAndRecordTrigger);
                getTreatmentTimer.start();
                IMobileWeblabTreatmentAndTriggerResult weblabResult =
                        weblabManager.getWeblabAndRecordTrigger(weblabName, forceUpdate);
                // Null means the manager has no client yet or the weblab lookup found nothing; it
                // becomes an error rather than an empty completion.
                if (weblabResult == null) {
                    emitter.onError(new Exception("Failed to get weblab."));
                    return;
                }
                String treatment = weblabResult.getTreatment();
                if (StringUtils.isEmpty(treatment)) {
                    emitter.onError(new Exception("Treatment missing from weblab return."));
                    return;
                }
                // The timer is stopped only here, after both checks have passed.
                getTreatmentTimer.stop();
                emitter.onNext(treatment);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public String getSynchronousWeblabTreatment() {
        Timer getTreatmentTimer = componentProfiler.newTimer(GetTreatmentMetrics.GetTreatmentAndRecordTrigger);
        getTreatmentTimer.start();
        String treatment = weblabManager.getSynchronousWeblabAndRecordTriggerTreatment(weblabName);
        getTreatmentTimer.stop();
        // TextUtils.isEmpty covers both null and empty, so a blank treatment is reported as the
        // default treatment rather than passed on.
        return TextUtils.isEmpty(treatment) ? WeblabManager.DEFAULT_TREATMENT : treatment;
    }
}
