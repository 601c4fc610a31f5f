/*
 * Describes the POST that stores the seenTooltips setting. The path ends in a platform suffix
 * chosen from the build flavor, and the body is a small JSON object that names the setting and
 * carries its boolean value. No query parameters are added, and the reply goes to an empty
 * SetAccountSettingResponse.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SetAccountSettingRequest implements BffRequest {

    public final boolean seenTooltips;

    public SetAccountSettingRequest(final boolean seenTooltips) {
        this.seenTooltips = seenTooltips;
    }

    @Override
    public String getPath() {
        final String platformSuffix;
        // AOSP builds use "ANDROID", and every other build uses "FIREOS".
        if (!BuildFlavors.isAosp()) {
            platformSuffix = "FIREOS";
        } else {
            platformSuffix = "ANDROID";
        }
        return "/photoapp/V3/account/setting/" + platformSuffix;
    }

    @Override
    public void appendToRequest(final Request.Builder request) {
        // String.valueOf gives true or false with no quotes, so settingValue is a JSON boolean:
        // {"settingKey": "seenTooltips", "settingValue": true}.
        final RequestBody requestBody = RequestBody.create(
                MEDIA_TYPE_JSON,
                String.format(Locale.US, "{\"settingKey\": \"seenTooltips\", \"settingValue\": %s}",
                String.valueOf(seenTooltips)));
        request.post(requestBody);
    }

    @Override
    public BffResponse createResponse() {
        return new SetAccountSettingResponse();
    }

    @Override
    public void appendQueryParameters(final HttpUrl.Builder url) {
    }
}
