/*
 * Two constants for settings update results, one for an empty result.
 */
package com.amazon.gallery.thor.app.model;

public enum  UpdateSettingsResult {
    SETTINGS_RESULT,
    EMPTY_SETTINGS_RESULT
}
