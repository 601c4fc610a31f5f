/*
 * Captures the session, customer and client attributes common to assignment and trigger requests,
 * validating them once in the constructor and storing them as plain fields. getHttpHeaders and
 * appendParamToUrl turn those fields into headers and query parameters, which subclasses extend
 * with their own path, headers or body through constructPayload. Package and host application
 * names are read from the application context each time the URL is built, and are capped at 50
 * characters.
 */
package com.amazon.weblab.mobile.service;

import android.content.Context;
import android.net.Uri;

import com.amazon.weblab.mobile.metrics.ApplicationContextHolder;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper class for AssignmentsServiceRequest and TriggersServiceRequest.
 */
public class ServiceRequest {

    public String mSessionId;
    public String mMarketplaceId;
    public String mDirectedId;
    public String mXClientId;
    public String mAppVersion;
    public String mOS;
    public String mOSVersion;
    public String mClientIdentifier;
    public Map<String, String> mClientAttributes;
    /**
     * Controls the stage query parameter; null or the production stage adds nothing.
     */
    public MobileWeblabStage mStageParameterValue;

    /**
     * Constructor.
     * 
     * @param info
     *            Session information.
     * @param attr
     *            Client information.
     * @param customerInfo
     *            Customer information.
     */
    public ServiceRequest(final IMobileWeblabClientAttributes attr, final SessionInfo info,
            final CustomerInfo customerInfo) {

        // Checks run in order and throw IllegalArgumentException; the OS name is only null-checked
        // because it is converted with toString, and the client attributes may be an empty map.
        if (info == null) {
            throw new IllegalArgumentException("info can't be null.");
        }

        if (attr == null) {
            throw new IllegalArgumentException("attributes can't be null.");
        }

        if (attr.getApplicationName() == null || attr.getApplicationName().isEmpty()) {
            throw new IllegalArgumentException("App name can't be null or empty.");
        }

        if (attr.getApplicationVersion() == null || attr.getApplicationVersion().isEmpty()) {
            throw new IllegalArgumentException("App version can't be null or empty.");
        }

        if (attr.getOSName() == null) {
            throw new IllegalArgumentException("OS can't be null.");
        }

        if (attr.getOSVersion() == null || attr.getOSVersion().isEmpty()) {
            throw new IllegalArgumentException("OS version can't be null or empty.");
        }

        if (attr.getClientAttributes() == null) {
            throw new IllegalArgumentException("client attributes can't be null");
        }

        // Values are read once here; a null or empty directed id is allowed and only drops that
        // parameter from the URL.
        mSessionId = info.getSessionId();
        mMarketplaceId = info.getMarketplaceId();
        mDirectedId = customerInfo.getDirectedId();
        mXClientId = attr.getApplicationName();
        mAppVersion = attr.getApplicationVersion();
        mOS = attr.getOSName().toString();
        mOSVersion = attr.getOSVersion();
        mClientAttributes = attr.getClientAttributes();
        mClientIdentifier = attr.getIdentifier();
        mStageParameterValue = attr.getStage();
    }


    /**
     * Get the required HTTP headers.
     * 
     * @return A map of the required HTTP headers
     */
    public Map<String, String> getHttpHeaders() {

        // A new map is built on each call so a subclass can add entries to the result without
        // affecting other requests.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("accept", "application/json");
        headers.put("x-client-id", mXClientId);
        return headers;
    }

    /**
     * Add the service request as url parameter.
     * 
     * @param builder
     *            The builder used to build the URI.
     */
    public void appendParamToUrl(final Uri.Builder builder) {

        // Fixed parameters come first, then the optional directed-id and host-app, then every
        // client attribute verbatim, then stage; a client attribute whose key matches a fixed name
        // is appended as a second value rather than replacing it.
        builder.appendQueryParameter("session-id", mSessionId);
        builder.appendQueryParameter("marketplace-id", mMarketplaceId);
        if (mDirectedId != null && !mDirectedId.isEmpty()) {

            builder.appendQueryParameter("directed-id", mDirectedId);
        }
        builder.appendQueryParameter("app-version", mAppVersion);
        builder.appendQueryParameter("os", mOS);
        builder.appendQueryParameter("os-version", mOSVersion);
        builder.appendQueryParameter("app-id", getPackageName());

        String hostAppName = getHostAppName();

        if(hostAppName != null) {

            builder.appendQueryParameter("host-app", hostAppName);
        }

        for (Map.Entry<String, String> e : mClientAttributes.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }

        if (mStageParameterValue != null && mStageParameterValue != MobileWeblabStage.PROD_STAGE) {

            builder.appendQueryParameter("stage", mStageParameterValue.getStageValue());
        }
    }


    // Limit the name of package / application to no more than 50 chars.
    public final String getPackageName() {

        try {
            String pkgName = ApplicationContextHolder.getApplicationContext().getPackageName();

            // Example: a 60-character package name becomes its first 50 characters plus an
            // ellipsis, 53 in all, while a name of exactly 50 is kept; any exception yields a
            // fixed placeholder name instead.
            return pkgName.length() > 50 ? pkgName.substring(0, 50) + "..." : pkgName;
        } catch (Exception e) {
            return "ANDROID_FAILED_PACKAGE_NAME";
        }
    }

    // Limit the name of package / application to no more than 50 chars.
    public final String getHostAppName() {

        try {
            Context mContext = ApplicationContextHolder.getApplicationContext();

            // The label comes from the application info through the package manager; an empty
            // label is logged and returned as null so host-app is omitted, and a long one is cut
            // like the package name.
            String hostAppName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();

            if(hostAppName.equals("")) {
                MobileWeblabMetricTask.logErrorMetric("ServiceRequestPackageHostAppEmpty", "Empty String", mClientIdentifier);
                return null;
            }

            return hostAppName.length() > 50 ? hostAppName.substring(0, 50) + "..." : hostAppName;

        } catch (Exception e) {

            // Any exception is logged with the client identifier and also yields null, so URL
            // building never fails on the host name.
            MobileWeblabMetricTask.logErrorMetric("ServiceRequestHostAppException", e.getMessage(), mClientIdentifier);

            return null;
        }
    }

    /**
     * Get the content as String. Subclasses that send a body override this.
     * 
     * @return The content as a String.
     */
    public String constructPayload() throws MobileWeblabException {

        throw null;
    }
}
