package com.amazon.gallery.thor.thisDayAdoption;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * The weblabs of the This Day adoption prompt; a weblab is on in treatment "T1".
 */
public class ThisDayAdoptionWeblabHelper {
    public final GetWeblabAndRecordTriggerProvider thisDayAdoptionProvider;
    public final GetWeblabAndRecordTriggerProvider thisDayAdoptionScreenDisplayProvider;

    public ThisDayAdoptionWeblabHelper(final WeblabManager weblabManager, final Profiler profiler) {
        final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, ThisDayAdoptionWeblabHelper.class);
        thisDayAdoptionProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMZN_PHOTOS_THISDAY_ADOPTION_AOSP_318613.name(), componentProfiler, false);
        thisDayAdoptionScreenDisplayProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMZN_PHOTOS_THISDAY_ADOPTION_SCREEN_DISPLAY_AOSP_320493.name(), componentProfiler, false);
    }

    public boolean isThisDayAdoptionEnabled() {
        return "T1".equals(thisDayAdoptionProvider.getSynchronousWeblabTreatment());
    }

    /**
     * Read only once the adoption weblab is on, so its trigger counts customers that could see the screen.
     */
    public boolean isThisDayAdoptionScreenDisplayEnabled() {
        return "T1".equals(thisDayAdoptionScreenDisplayProvider.getSynchronousWeblabTreatment());
    }
}
