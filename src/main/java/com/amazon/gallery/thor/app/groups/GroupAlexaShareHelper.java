/*
 * Decides whether groups can be shared with Alexa by reading a weblab treatment synchronously,
 * through a trigger-recording provider built once in the constructor. isAlexaShareGroup adds a
 * check that the group's kind is the Alexa communications kind.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import javax.inject.Inject;

/**
 * Sharing with Alexa communications groups, behind weblab AMAZON_PHOTOS_FIRE_TABLET_ALEXA_GROUPS_226400.
 */
public class GroupAlexaShareHelper {
    private final GetWeblabAndRecordTriggerProvider alexaGroupsWeblabProvider;

    @Inject
    public GroupAlexaShareHelper(WeblabManager weblabManager, Profiler profiler) {
        // Built once per helper, so every check reads through the same provider and the same
        // weblab name.
        alexaGroupsWeblabProvider = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FIRE_TABLET_ALEXA_GROUPS_226400.name(),
                new ComponentProfiler(profiler, GroupAlexaShareHelper.class),
                false);
    }

    public boolean isAlexaShareEnabled() {
        // Only the exact treatment string T1 enables sharing; any other treatment, or a null one,
        // gives false.
        return "T1".equals(alexaGroupsWeblabProvider.getSynchronousWeblabTreatment());
    }

    /**
     * True for a group of Alexa communications contacts while Alexa sharing is enabled.
     */
    public boolean isAlexaShareGroup(GalleryGroup group) {
        // The kind is compared before the weblab is read, so a null group or a group of any other
        // kind never reaches the weblab provider.
        return group != null
                && GalleryGroup.GroupKind.ALEXA_COMMUNICATIONS.toString().equals(group.getKind())
                && isAlexaShareEnabled();
    }
}
