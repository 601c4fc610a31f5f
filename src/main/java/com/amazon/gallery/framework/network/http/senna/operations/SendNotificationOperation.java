/*
 * Posts a notification request whose JSON body names the notification type, its channel and, when
 * given, a destination. The service's answer is ignored, and the result is always null.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Asks the service to send the customer an e-mail or SMS of the given type, e.g. a link to
 * install the app on another device.
 */
public class SendNotificationOperation extends AbstractHttpPostMessage<Void> {

    /**
     * Each type carries the channel it is sent over: several types share EMAIL, while SMS_TYPE and
     * FIRETV_INSTALL_HELP go by SMS.
     */
    public enum NotificationType {
        EMAIL_TYPE("EMAIL"),
        SMS_TYPE("SMS"),
        DESKTOP_INSTALL_HELP("EMAIL"),
        MOBILE_INSTALL_HELP_EMAIL("EMAIL"),
        MOBILE_APP_DOWNLOAD_EMAIL_TYPE("EMAIL"),
        FIRETV_INSTALL_HELP("SMS");

        private final String channel;

        NotificationType(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }

    private final NotificationType type;
    private final String address;

    /**
     * @param address the e-mail address or phone number, or null for the account's own
     */
    public SendNotificationOperation(HttpFactory httpFactory, NotificationType type, String address) throws InvalidParameterException {
        // Every notification request is recorded under the Sync metrics event.
        super(httpFactory, RestClient.MetricsEvent.Sync);
        this.type = type;
        this.address = address;
    }

    @Override
    protected JSONObject getRequestBody() throws TerminalException {
        try {
            JSONObject json = new JSONObject();
            // The body uses the enum constant's name next to its channel. E.g.
            // MOBILE_APP_DOWNLOAD_EMAIL_TYPE with no address gives
            // {"notificationType":"MOBILE_APP_DOWNLOAD_EMAIL_TYPE","channel":"EMAIL"}.
            json.put("notificationType", type.name());
            json.put("channel", type.getChannel());
            // A null address leaves the destination key out of the body entirely rather than
            // sending a null value.
            if (address != null) {
                json.put("destination", address);
            }
            return json;
        } catch (JSONException e) {
            throw new TerminalException(e);
        }
    }

    @Override
    protected URI getURI(String baseUrl) {
        // The base URL ends with a slash, so the fixed relative path is appended directly.
        return URI.create(baseUrl + "notification/send/CUSTOMER_ID");
    }

    @Override
    public Void buildResponse(JSONObject response) throws TerminalException, TransientException {
        // The answer's content is not read.
        return null;
    }

    @Override
    public String toString() {
        return "SendNotificationOperation [type=" + type + "]";
    }
}
