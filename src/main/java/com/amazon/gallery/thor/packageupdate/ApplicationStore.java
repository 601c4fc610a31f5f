package com.amazon.gallery.thor.packageupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app store the app was installed from: the Amazon Appstore, Google Play, or (for any other
 * installer) the Amazon Appstore's web page of the app.
 */
public class ApplicationStore {
    public static final String AMAZON_APPSTORE_PACKAGE = "com.amazon.venezia";
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    public final String packageName;
    public final String versionName;

    public ApplicationStore(final String packageName, final String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    /**
     * Opens the app's page in the store that installed it, where it can be updated and rated.
     */
    public Intent getUpdateIntent(final Context context) {
        final String installer = context.getPackageManager().getInstallerPackageName(packageName);
        final Uri uri;
        if (AMAZON_APPSTORE_PACKAGE.equals(installer)) {
            uri = Uri.parse("amzn://apps/android?p=" + packageName);
        } else if (GOOGLE_PLAY_PACKAGE.equals(installer)) {
            uri = Uri.parse("market://details?id=" + packageName);
        } else {
            uri = Uri.parse("https://www.amazon.com/gp/mas/dl/android?p=" + packageName);
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
