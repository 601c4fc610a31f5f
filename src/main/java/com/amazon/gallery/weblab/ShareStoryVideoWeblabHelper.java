/*
 * Answers whether the share-story-videos weblab is on. It holds a non-forcing trigger provider for
 * that weblab and checks its blocking treatment, but only on AOSP builds.
 */
package com.amazon.gallery.weblab;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;

public class ShareStoryVideoWeblabHelper {

    public final GetWeblabAndRecordTriggerProvider getWeblabAndRecordTriggerProvider;

    public ShareStoryVideoWeblabHelper(WeblabManager weblabManager, Profiler profiler) {
        this.getWeblabAndRecordTriggerProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_SHARING_AOSP_DOWNLOAD_STORY_VIDEOS_271499.name(),
                new ComponentProfiler(profiler, ShareStoryVideoWeblabHelper.class), false);
    }

    /**
     * Returns true only on AOSP builds when the share story videos weblab treatment is T1.
     */
    public boolean isWebLabEnabled() {
        // Checking the flavor first means non-AOSP builds never query the weblab, so no trigger is
        // recorded for them.
        if (!BuildFlavors.isAosp()) {
            return false;
        }
        // Any other result, including the default treatment returned before the weblab client
        // exists, counts as disabled.
        return "T1".equals(getWeblabAndRecordTriggerProvider.getSynchronousWeblabTreatment());
    }
}
