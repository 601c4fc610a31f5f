package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.HttpVerb;
import com.DraroRa.Identity.Common.Log;
import com.DraroRa.Identity.Common.RequestValidationHelper;
import com.DraroRa.Identity.Common.WebProtocol;
import com.DraroRa.Identity.Common.WebRequest;

import org.json.simple.JSONObject;

public class PandaAuthenticateAccountRequest extends PandaRequest {
    private static final String TAG = PandaAuthenticateAccountRequest.class.getName();

    /*
     * Email of the account.
     */
    private String mEmail = null;

    /*
     * Password of the account.
     */
    private String mPassword = null;

    /*
     * Device type of this device.
     */
    private String mDeviceType = null;

    /*
     * Unique serial number of the device per device type.
     */
    private String mDeviceSerialNumber = null;

    /*
     * AppName from the metadata information.
     */
    private String mMetadataAppName = null;

    /*
     * AppVersion from the metadata information.
     */
    private String mMetadataAppVersion = null;

    /*
     * Optional device model from the metadata information.
     */
    private String mMetadataDeviceModel = null;

    /*
     * Operating system name and version from the metadata information.
     */
    private String mMetadataOsVersion = null;

    /*
     * Filled WebRequest object representing the request or null on error.
     */
    private WebRequest mWebRequest = null;

    /**
     * Fields start null; email, password, device type and serial must be set before getWebRequest,
     * or they go into the body as null.
     */
    public PandaAuthenticateAccountRequest() {
        super();
    }

    private static boolean isValidEmail(final String email) {
        if (RequestValidationHelper.isNullOrEmpty(email)) {
            Log.info(TAG + " isValidEmail: returning false because a null or empty email was given.");
            return false;
        }
        return true;
    }

    private static boolean isValidPassword(final String password) {
        if (RequestValidationHelper.isNullOrEmpty(password)) {
            Log.info(TAG + " isValidPassword: returning false because a null or empty password was given.");
            return false;
        }
        return true;
    }

    /** Setter for the email address
     * @param email This is the Amazon account email address used to sign in to the device.
     * @return If the email address is null or empty, returns false. Otherwise returns true.
     */
    public final boolean setEmail(final String email) {
        // An invalid value leaves the previous email in place rather than clearing it.
        boolean successfullySet = false;
        boolean isValid = isValidEmail(email);
        if (!isValid) {
            Log.error(TAG + " setEmail: email was invalid. Cannot be set.");
        } else {
            mEmail = email;
            successfullySet = true;
        }

        return successfullySet;
    }

    /** Setter for the password
     * @param password This is the password for the Amazon account.
     * @return If the password is null or empty, returns false. Otherwise returns true.
     */
    public final boolean setPassword(final String password) {
        boolean successfullySet = false;
        boolean isValid = isValidPassword(password);
        if (!isValid) {
            Log.error(TAG + " setPassword: password was invalid. Cannot be set.");
        } else {
            mPassword = password;
            successfullySet = true;
        }

        return successfullySet;
    }

    /** Setter for the device type
     * @param deviceType This is the device type of the device.
     * @return If the deviceType has invalid format, returns false. Otherwise returns true.
     */
    public final boolean setDeviceType(final String deviceType) {
        boolean successfullySet = false;
        // Format rules come from RequestValidationHelper; a rejected value keeps the earlier
        // device type.
        boolean isValid = RequestValidationHelper.isValidDeviceType(deviceType);
        if (!isValid) {
            Log.error(TAG + " setDeviceType: deviceType was invalid. Cannot be set.");
        } else {
            mDeviceType = deviceType;
            successfullySet = true;
        }

        return successfullySet;
    }

    /** Setter for the device serial number
     * @param deviceSerialNumber This is the serial number for the device. It must be unique per device type.
     * @return If the deviceSerial number has invalid format, returns false. Otherwise returns true.
     */
    public final boolean setDeviceSerialNumber(final String deviceSerialNumber) {
        boolean successfullySet = false;
        // A rejected serial keeps the earlier one, so a false return does not reset state.
        boolean isValid = RequestValidationHelper.isValidDeviceSerialNumber(deviceSerialNumber);
        if (!isValid) {
            Log.error(TAG + " setDeviceSerialNumber: device serial number was invalid. Cannot be set.");
        } else {
            mDeviceSerialNumber = deviceSerialNumber;
            successfullySet = true;
        }

        return successfullySet;
    }

    /**
     * The request is built once and cached; setters called after the first call do not change the
     * returned request.
     */
    public final WebRequest getWebRequest() {
        if (mWebRequest != null) {
            return mWebRequest;
        }

        String domainPrefix = "api.";
        String domainName   = "amazon.com";

        // mCookieDomain is inherited from PandaRequest; when unset, the host defaults to
        // api.amazon.com.
        if (mCookieDomain != null) {
            domainName = mCookieDomain;
        }

        // Host includes the path, e.g. "api.amazon.com/auth/signin", so mHost carries both host
        // and path.
        String host = domainPrefix + domainName + "/auth/signin";

        // String concatenation never yields null, so this branch cannot run.
        if (host == null) {
            Log.error(TAG + " CookieDomain not set.");
            return null;
        }

        mWebRequest = new WebRequest();
        mWebRequest.setProtocol(WebProtocol.WebProtocolHttps);
        mWebRequest.mHost = host;
        mWebRequest.mVerb = HttpVerb.HttpVerbPost;
        mWebRequest.setHeader("Content-Type", "application/json");

        // Body layout: auth_data.email_password holds the credentials, and signin_data holds the
        // device identity and metadata.
        JSONObject jsonPidRegReqPayload = new JSONObject();

        JSONObject authData = new JSONObject();
        jsonPidRegReqPayload.put("auth_data", authData);

        JSONObject emailPasswordCredentials = new JSONObject();
        authData.put("email_password", emailPasswordCredentials);

        emailPasswordCredentials.put("email",    mEmail);
        emailPasswordCredentials.put("password", mPassword);

        JSONObject signinData = new JSONObject();
        jsonPidRegReqPayload.put("signin_data", signinData);

        signinData.put("device_serial", mDeviceSerialNumber);
        signinData.put("device_type", mDeviceType);
        signinData.put("domain", "Device");

        // Metadata fields have no setters in this class, so unless a subclass sets them the
        // literal defaults are sent.
        if (mMetadataAppName != null) {
            signinData.put("app_name", mMetadataAppName);
        } else {
            signinData.put("app_name", "defaultAppName");
        }

        if (mMetadataAppVersion != null) {
            signinData.put("app_version", mMetadataAppVersion);
        } else {
            signinData.put("app_version", "defaultAppVersion");
        }

        if (mMetadataDeviceModel != null) {
            signinData.put("device_model", mMetadataDeviceModel);
        } else {
            signinData.put("device_model", "defaultDeviceName");
        }

        if (mMetadataOsVersion != null) {
            signinData.put("os_version", mMetadataOsVersion);
        } else {
            signinData.put("os_version", "defaultOsVersion");
        }

        mWebRequest.setBody(jsonPidRegReqPayload.toJSONString());

        return mWebRequest;
    }

}
