/*
 * Reports whether a package is installed by asking the PackageManager for its info. A
 * NameNotFoundException means it is absent and gives false; other exceptions are not caught.
 */
package com.amazon.gallery.foundation.utils.packagemanager;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageHelper {

    public static boolean isPackageExists(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return false;
    }
}
