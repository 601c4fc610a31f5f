/*
 * Names the user-facing entry point passed as the source argument of
 * AutoSaveManager.setAutoSaveEnabled.
 */
package com.amazon.gallery.framework.network.autosave;

public enum AutoSaveSource {
    Onboarding,
    Dialog,
    Settings,
    OOBE,
    PermissionsActivity,
    FreeTime,
    ErrorBanner,
    UploadBanner,
    EmptyState,
    FTUEPreferences,
    Reminder,
    FTUEDailyMemories,
    DevicePersonalizationInviteeFTUE
}
