package com.amazon.dcp.settings;

/**
 * Scopes a setting key: the service's default scope, this application only, or the whole device.
 */
public enum SettingsNamespace {
    Default,
    AppLocal,
    DeviceGlobal
}
