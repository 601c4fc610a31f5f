/*
 * Static setters that each assign one dependency to a public field of PermissionsActivity: the
 * permissions manager, account preferences, customer metrics info and auto save manager. They must
 * run before onStart, whose storage screen check can read permissionsManager and
 * accountPreferences. Each call overwrites the field with the value given.
 */
package com.amazon.gallery.thor.app.permissions;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

/**
 * Injector for component dependencies.
 */
public final class PermissionsActivity_MembersInjector {
    public static void injectPermissionsManager(PermissionsActivity instance,
                                                PermissionsManager permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectAccountPreferences(PermissionsActivity instance,
                                                SharedPreferences accountPreferences) {
        instance.accountPreferences = accountPreferences;
    }

    public static void injectCustomerMetricsInfo(PermissionsActivity instance,
                                                 CustomerMetricsInfo customerMetricsInfo) {
        instance.customerMetricsInfo = customerMetricsInfo;
    }

    public static void injectAutoSaveManager(PermissionsActivity instance,
                                             AutoSaveManager autoSaveManager) {
        instance.autoSaveManager = autoSaveManager;
    }
}
