/*
 * Builds the onboarding-model GET for the current platform. getPath picks a Fire TV, Fire OS or
 * Android suffix on a v3 path. appendQueryParameters adds device and feature parameters plus a
 * screen hint. On Fire TV the hint comes from a stored preference; on Fire tablets it is the first
 * FireOS onboarding screen not yet marked shown. Both the Fire TV hint and the shown flags live in
 * the "accountpref" preferences file.
 */
package com.amazon.gallery.framework.network.bff.operations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

public class GetOnboardingRequest implements BffRequest {

    public final Context context;

    public GetOnboardingRequest(final Context context) {
        this.context = context;
    }

    @Override
    public void appendToRequest(final Request.Builder requestBuilder) {

    }

    @Override
    public String getPath() {
        // Fire TV is checked first, so it takes priority over the FIREOS/ANDROID split; a Fire TV
        // build resolves to /photoapp/v3/experiences/onboarding/model/FIRETV.
        if (BuildFlavors.isFireTv()) {
            return getPathWithResourceVersion("v3") + "FIRETV";
        }

        if (!BuildFlavors.isAosp()) {
            return getPathWithResourceVersion("v3") + "FIREOS";
        }

        return getPathWithResourceVersion("v3") + "ANDROID";
    }

    @Override
    public void appendQueryParameters(final HttpUrl.Builder urlBuilder) {

        urlBuilder.addQueryParameter("accountFeatures", Boolean.TRUE.toString());

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        urlBuilder.addQueryParameter("devicePixelRatio", String.valueOf(metrics.density));

        urlBuilder.addQueryParameter("featureFlags", OnboardingFeature.getSupportedFeatureFlags());

        // add all possible include features to request
        for (final AccountFeatures accountFeatures : AccountFeatures.getIncludeFeatures()) {
            // One includes parameter per feature, repeated under the same name.
            urlBuilder.addQueryParameter("includes", accountFeatures.getValue());
        }

        if (BuildFlavors.isFireTv()) {
            // first-time TV onboarding screen stored in preferences
            final SharedPreferences sharedPreferences = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);
            // With no stored value the default fire_tv_main is sent; a stored empty string sends
            // no screen parameter.
            final String onboarding_screen_value = sharedPreferences.getString("fireTvOnboardingRequest", "fire_tv_main");
            if (!StringUtils.isEmpty(onboarding_screen_value)) {
                urlBuilder.addQueryParameter("screen", onboarding_screen_value);
            }
            // Fire TV returns here, so its requests never carry the permission parameters below.
            return;
        }

        //Whether to prompt for notifications
        urlBuilder.addQueryParameter("needsNotificationPermission", Boolean.FALSE.toString());

        //Whether to prompt for Autosave
        final boolean autoSaveAcknowledged = AutoSaveManagerImpl.isAutoSaveAcknowledged(context);
        urlBuilder.addQueryParameter("needsAutoSavePermission", Boolean.toString(!autoSaveAcknowledged));

        // allow backend to show next FireOS onboarding screen query parameter if necessary
        if (BuildFlavors.isFireTablet() && autoSaveAcknowledged) {
            // Reached only on a Fire tablet after auto-save is acknowledged. Example: APP_DOWNLOAD
            // marked true and FACEBOOK_IMPORT unset gives screen=facebook_import; with both
            // marked, no screen is sent.
            final String nextScreen = determineFireOSOnboardingScreen();

            if (!nextScreen.isEmpty()) {
                // Locale.US keeps lowercasing independent of the device locale.
                urlBuilder.addQueryParameter("screen", nextScreen.toLowerCase(Locale.US));
            }
        }

    }

    @Override
    public BffResponse createResponse() {
        return new GetOnboardingResponse();
    }

    // Returns the first onboarding screen, in enum order, not yet marked as shown in preferences
    public final String determineFireOSOnboardingScreen() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);

        for (final FireOSOnboardingScreen screen : FireOSOnboardingScreen.values()) {
            // A key missing from preferences reads as false, so a fresh install starts at
            // APP_DOWNLOAD.
            if (!sharedPreferences.getBoolean(screen.name(), false)) {
                return screen.name();
            }
        }

        return "";
    }

    public final String getPathWithResourceVersion(final String resourceVersion) {
        // Example: "v3" gives /photoapp/v3/experiences/onboarding/model/, whose trailing slash
        // lets getPath append the platform name directly.
        return String.format(Locale.US, "/photoapp/%s/experiences/onboarding/model/", resourceVersion);
    }

    /**
     * Declaration order is the order screens are offered, and the constant names double as
     * preference keys, so renaming one loses its stored shown flag.
     */
    public enum FireOSOnboardingScreen {
        APP_DOWNLOAD,
        FACEBOOK_IMPORT;
    }
}
