/*
 * Only a nested enum of event names lives here; the private empty constructor stops other classes
 * from creating an instance of the holder.
 */
package com.amazon.gallery.framework.data.family;

/**
 * Names of the family archive metrics.
 */
public final class FamilyMetricsHelper {

    public enum MetricsEvent {
        ManualAddToArchive,
        RemovedFromArchive,
        BulkAddToArchive,
        BulkRemoveFromArchive,
        AutoAddEnabled,
        AutoAddDisabled,
        ShowedAutoAddPromptAdded,
        ShowedAutoAddPromptNo,
        FamilyPhotoInviteClicked
    }

    private FamilyMetricsHelper() {
    }
}
