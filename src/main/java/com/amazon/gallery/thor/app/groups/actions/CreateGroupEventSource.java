package com.amazon.gallery.thor.app.groups.actions;

import android.content.Intent;

/**
 * Where the user started creating a group; sent with the group metrics as the event tag and
 * carried between the screens of the flow in their intents.
 */
public enum CreateGroupEventSource {
    AddToGroup,
    DevicePersonalizationEchoDevice,
    DevicePersonalizationFireTV,
    EmptyStateAdd,
    EmptyStateList,
    EmptyStateShare,
    GlobalNav,
    ListGroups,
    OnboardingFlow,
    ShareFlow;

    private static final String EXTRA_CREATE_GROUP_EVENT_SOURCE = "create_group_event_source";

    public String getEventTag() {
        return name();
    }

    public static void addCreateGroupEventSourceToIntent(final Intent intent, final CreateGroupEventSource source) {
        if (source != null) {
            intent.putExtra(EXTRA_CREATE_GROUP_EVENT_SOURCE, source);
        }
    }

    /**
     * The source put into the intent, or null when it carries none.
     */
    public static CreateGroupEventSource getCreateGroupEventSourceFromIntent(final Intent intent) {
        return intent == null ? null
                : (CreateGroupEventSource) intent.getSerializableExtra(EXTRA_CREATE_GROUP_EVENT_SOURCE);
    }
}
