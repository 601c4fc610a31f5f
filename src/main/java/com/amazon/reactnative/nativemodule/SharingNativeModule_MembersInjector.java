/*
 * Static setters that write a SharingNativeModule's four dependencies (action factory, data
 * manager, story video weblab helper, profiler) straight into its fields, one method per field.
 * Each assigns the given value without any check, so a null argument is stored as given.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

public final class SharingNativeModule_MembersInjector {
    public static void injectActionFactory(SharingNativeModule instance, ActionFactory actionFactory) {
        instance.actionFactory = actionFactory;
    }

    public static void injectDataManager(SharingNativeModule instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectShareStoryVideoWeblabHelper(SharingNativeModule instance, ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        instance.shareStoryVideoWeblabHelper = shareStoryVideoWeblabHelper;
    }

    public static void injectProfiler(SharingNativeModule instance, Profiler profiler) {
        instance.profiler = profiler;
    }
}
