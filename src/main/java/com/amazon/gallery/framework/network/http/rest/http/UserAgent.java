/*
 * Builds the User-Agent string from the app name, the package's version name and the device's
 * Android release, maker and model.
 */
package com.amazon.gallery.framework.network.http.rest.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The User-Agent the app's HTTP requests carry: app name and version, then the platform.
 */
public class UserAgent {

    private final String appName;
    private final String appVersionName;

    public UserAgent(Context context, String appName) {
        this.appName = appName;
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        // A missing package and a null version name both yield version 0, e.g. appName/0 (Android
        // 13; Maker Model), so the version part never reads null.
        this.appVersionName = versionName != null ? versionName : "0";
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    @Override
    public String toString() {
        return appName + "/" + appVersionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
