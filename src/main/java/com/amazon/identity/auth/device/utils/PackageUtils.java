/*
 * Reads an installed package's version code through the context's package manager; if the package
 * is not found, it logs an error and returns null.
 */
package com.amazon.identity.auth.device.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private static final String TAG = PackageUtils.class.getName();

    private PackageUtils() {
        // no-op
    }

    public static Integer getPackageVersion(final Context context, final String packageName) {
        final PackageManager packageManager = context.getPackageManager();

        // This stays null unless the lookup succeeds, so callers must handle a null result.
        Integer version = null;

        try {
            final PackageInfo ssoPackageInfo = packageManager.getPackageInfo(packageName, 0);
            version = ssoPackageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            MAPLog.e(TAG, String.format("Could not find package %s", packageName), e);
        }

        return version;
    }
}
