/*
 * Each constant pairs a dimension key with one of that dimension's values. Callers read the
 * strings through getKey and getValue rather than through the constant's name.
 */
package com.amazon.gallery.foundation.metrics;

/**
 * A dimension value attached to a metric: the key names the dimension, the value the case recorded.
 * Pivots of one dimension share their key.
 */
public enum MetricPivot {
    /**
     * These three constants share the PersonalizationDialog key, so they are three values of a
     * single dimension.
     */
    PERSONALIZATION_DIALOG_FRAGMENT_DAILY_MEMORIES("PersonalizationDialog", "DailyMemories"),
    PERSONALIZATION_DIALOG_FRAGMENT_MANUAL_ONLY("PersonalizationDialog", "ManualOnly"),
    PERSONALIZATION_DIALOG_FRAGMENT_DOWNLOAD("PersonalizationDialog", "Download"),
    PANDA_USER_PROFILE_EMAIL("UserProfileAttributes", "Email"),
    PANDA_USER_PROFILE_MOBILE_NUMBER("UserProfileAttributes", "MobileNumber"),
    PANDA_USER_PROFILE_EMAIL_AND_MOBILE_NUMBER("UserProfileAttributes", "EmailAndMobileNumber"),
    NODE_VERIFIER_GREATER_VALUE_LOCATION_SERVICE("GreaterValueLocation", "Service"),
    NODE_VERIFIER_GREATER_VALUE_LOCATION_LOCAL("GreaterValueLocation", "Local"),
    METADATA_SYNC_TYPE_FOREGROUND("MetadataSyncType", "Foreground"),
    /**
     * Each schema version is its own constant. Adding a version means adding a constant with the
     * same DisabledSettingSchema key.
     */
    DISABLED_SETTING_SCHEMA_V1("DisabledSettingSchema", "V1"),
    DISABLED_SETTING_SCHEMA_V2("DisabledSettingSchema", "V2");

    private final String key;
    private final String value;

    MetricPivot(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
