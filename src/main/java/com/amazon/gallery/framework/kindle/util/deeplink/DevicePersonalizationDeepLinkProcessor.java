/*
 * Handles the device personalization deep link by returning the home intent flagged with showMore,
 * followed by a launcher intent tagged with the view to open. It also overrides the metrics hook
 * so that a launch is recorded under that same view name.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class DevicePersonalizationDeepLinkProcessor extends DeepLinkProcessor {

    public DevicePersonalizationDeepLinkProcessor(Uri uri) {
        super(uri);
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent homeIntent = IntentUtil.getHomeIntent(context);
        homeIntent.putExtra("showMore", true);

        Intent devicePersonalizationLauncher = IntentUtil.getDevicePersonalizationLauncherIntent();
        // The launcher intent names its target view through this extra, and the metrics call below
        // uses the same string.
        devicePersonalizationLauncher.putExtra("deeplink_launch_view",
                "DevicePersonalizationListView");
        return new Intent[] { homeIntent, devicePersonalizationLauncher };
    }

    @Override
    public void recordDeeplinkAppLaunch(final DeepLinkMetricsHelper metricsHelper) {
        // The base helper returns without tracking if metricsHelper is null; otherwise it tracks
        // this view name with a null second argument.
        recordDeeplinkAppLaunchWithLandedView(
                metricsHelper, "DevicePersonalizationListView");
    }

}
