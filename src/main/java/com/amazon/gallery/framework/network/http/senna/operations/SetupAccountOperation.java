/*
 * Builds a POST request that sets up an account for this device and parses the reply into
 * AccountDetails. getRequestBody reads the device type and serial number from the
 * DeviceAttributeStore, nests them under "deviceId", and sends them to account/setup/CUSTOMER_ID.
 * buildResponse copies status, capacity, usage and freespace from the reply. equality and hashing
 * are left entirely to the superclass.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import android.util.Log;

import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.AccountDetails;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetupAccountOperation extends AbstractHttpPostMessage
{
    private final DeviceAttributeStore deviceAttributeStore;

    @Override
    public final Object buildResponse(JSONObject body) throws TerminalException, TransientException
    {
        Log.v("SetupAccountOperation", "Senna Account Create Succeeded");
        AccountDetails accountDetails = new AccountDetails();
        // optString and optLong return "" or 0 for missing keys instead of throwing, so a partial
        // reply still gives an AccountDetails with default values.
        accountDetails.status    = body.optString("status");
        accountDetails.capacity  = body.optLong("capacity");
        accountDetails.usage     = body.optLong("usage");
        accountDetails.freespace = body.optLong("freespace");
        return accountDetails;
    }

    public SetupAccountOperation(HttpFactory httpFactory, DeviceAttributeStore deviceAttributeStore) throws InvalidParameterException
    {
        super(httpFactory, RestClient.MetricsEvent.SetupAccount);
        this.deviceAttributeStore = deviceAttributeStore;
    }

    @Override
    protected final JSONObject getRequestBody() throws TerminalException
    {
        JSONObject json = new JSONObject();
        JSONObject deviceAttributes =  new JSONObject();
        try
        {
            deviceAttributes.put("deviceType", deviceAttributeStore.getDeviceType());
            deviceAttributes.put("deviceSerialNumber", deviceAttributeStore.getDeviceSerialNumber());
            // Resulting body: {"deviceId":{"deviceType":…,"deviceSerialNumber":…}}.
            json.put("deviceId", deviceAttributes);
        }
        catch (JSONException e)
        {
            // Wraps the JSON failure in TerminalException, the only checked exception this method
            // declares.
            throw new TerminalException(e);
        }
        return json;
    }

    @Override
    protected final URI getURI(String baseUrl)
    {
        // The URL ends in "?" with an empty query, because this request has no query parameters.
        return URI.create(baseUrl + "account" + "/setup/CUSTOMER_ID" + "?");
    }

    @Override
    public final int hashCode()
    {
        // The device attribute store is ignored here, so any two instances compare and hash as the
        // superclass decides.
        return super.hashCode();
    }

    @Override
    public final boolean equals(Object obj)
    {
        return super.equals(obj);
    }
}
