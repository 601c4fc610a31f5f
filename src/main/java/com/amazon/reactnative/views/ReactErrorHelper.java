package com.amazon.reactnative.views;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * Whether React Native errors are caught by the app (the instance is then rebuilt and an error
 * view shown) rather than crashing it: on in treatment "T1" of the React Native error handler
 * weblab.
 */
public class ReactErrorHelper {
    private final GetWeblabAndRecordTriggerProvider errorHandlerWeblabProvider;

    public ReactErrorHelper(final WeblabManager weblabManager, final Profiler profiler) {
        this.errorHandlerWeblabProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_REACT_NATIVE_ERROR_HANDLER_248654.name(),
                new ComponentProfiler(profiler, ReactErrorHelper.class), false);
    }

    public boolean isNaiveExceptionHandlerEnable() {
        return "T1".equals(errorHandlerWeblabProvider.getSynchronousWeblabTreatment());
    }
}
