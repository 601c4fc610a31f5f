/*
 * Describes the POST to "/photoapp/v2/experiences/notification". appendToRequest builds a JSON
 * body by string concatenation from the notification type, the target address and a device
 * platform of FIRETV or FIREOS. No query parameters are added, and the reply is handed to an empty
 * SendNotificationResponse.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SendNotificationRequest implements BffRequest {

    public final String phoneNumberOrEmail;
    public final SendNotificationOperation.NotificationType type;

    public SendNotificationRequest(final SendNotificationOperation.NotificationType type,
                                   final String phoneNumberOrEmail) {
        this.phoneNumberOrEmail = phoneNumberOrEmail;
        this.type = type;
    }

    @Override
    public void appendToRequest(final Request.Builder request) {
        // type.toString() yields the wire text, for example "downloadSms" for SMS_TYPE. The type
        // is not escaped.
        final String notificationType =  "\"notificationType\":\"" + type.toString() + "\"";
        // Escape backslashes and quotes so the address cannot break out of its JSON string
        final String escapedAddress = String.valueOf(phoneNumberOrEmail)
                .replace("\\", "\\\\").replace("\"", "\\\"");
        final String address = ",\"address\":\"" + escapedAddress + "\"";
        final String devicePlatform = ",\"devicePlatform\":\"" + getDevicePlatform() + "\"";
        // Produces, for example,
        // {"notificationType":"downloadSms","address":"...","devicePlatform":"FIREOS"}.
        final String content = "{" + notificationType + address + devicePlatform + "}";
        final RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, content);
        request.post(requestBody);
    }

    public final String getDevicePlatform() {
        // Every build that is not Fire TV reports FIREOS.
        if (BuildFlavors.isFireTv()) {
            return "FIRETV";
        }
        return "FIREOS";
    }

    @Override
    public BffResponse createResponse() {
        return new SendNotificationResponse();
    }

    @Override
    public void appendQueryParameters(final HttpUrl.Builder url) {
    }

    @Override
    public String getPath() {
        return "/photoapp/v2/experiences/notification";
    }
}
