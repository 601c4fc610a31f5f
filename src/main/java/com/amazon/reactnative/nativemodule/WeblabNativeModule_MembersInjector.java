/*
 * Static setters that assign WeblabNativeModule's weblab manager and profiler fields from the
 * given values, with no checks.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

public final class WeblabNativeModule_MembersInjector {
    public static void injectWeblabManager(WeblabNativeModule instance, WeblabManager weblabManager) {
        instance.weblabManager = weblabManager;
    }

    public static void injectProfiler(WeblabNativeModule instance, Profiler profiler) {
        instance.profiler = profiler;
    }
}
