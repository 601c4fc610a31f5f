package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import com.amazon.device.ads.Configuration.ConfigOption;

/**
 * Base class that is responsible for making identify user calls.
 */
public abstract class UserIdentifier extends StartUpWaiter {
    /**
     * Request path set on every identify user call; shared by all subclasses, which differ only
     * through the abstract hooks.
     */
    public final String path;
    public final String logtag;
    public final Settings settings;
    public final Configuration configuration;
    public final DebugProperties debugProperties;
    public final ArrayList<IdentifyUserListener> listeners;
    public final MobileAdsLogger logger;
    public final SystemTime systemTime;
    public MobileAdsInfoStore infoStore;
    public final AdvertisingIdentifier advertisingIdentifier;
    public AdvertisingIdentifier.Info advertisingIdentifierInfo;
    /**
     * Static, so the one-call-at-a-time rule holds across every UserIdentifier instance in the
     * process, not just this one.
     */
    public static final ReentrantLock serviceCallLock = new ReentrantLock();

    // When false, the request is blocked if no IDFA is known while Google Play Services is available.
    public boolean allowEmptyIdfa = true;

    // Set when the logger is a Mockito mock.
    // This is used to bypass some logic to support the test case.
    public boolean isTest = false;

    /**
     * Interface to notify caller of the status of the identify user call
     */
    public static interface IdentifyUserListener {
        public void userIdentified();
    }

    /**
     * Enum detailing the possible states that the test flow can be in.
     */
    public enum IdentifyUserStatus {
        SUCCESS, FAILURE, REQUESTFAILED, REQUESTTHROTTLED
    };

    /**
     * Create an UserIdentifier.
     */
    public UserIdentifier(final AdvertisingIdentifier advertisingIdentifier,
                          final Configuration configuration, final Settings settings,
                          final TrustedPackageManager trustedPackageManager,
                          final SystemTime systemTime,
                          final DebugProperties debugProperties, final String logtag, final String path,
                          final WebRequest.WebRequestFactory webRequestFactory,
                          final MobileAdsLoggerFactory mobileAdsLoggerFactory) {
        super(settings, configuration);
        this.advertisingIdentifier = advertisingIdentifier;
        this.configuration = configuration;
        this.settings = settings;
        this.systemTime = systemTime;
        this.debugProperties = debugProperties;
        this.logtag = logtag;
        this.path = path;
        this.logger = mobileAdsLoggerFactory.createMobileAdsLogger(this.logtag);
        this.listeners = new ArrayList<UserIdentifier.IdentifyUserListener>();
        this.isTest = logger.getClass().getName().contains("Mockito");
    }

    /**
     * Create the parameters and make the identify user call
     *
     * @return true if the call is successful, false if it fails at any step in
     *         the process
     */
    public boolean identifyUser() {
        JSONObject parameters = createParameters();
        if (parameters == null) {
            return false;
        }

        WebRequest request = createWebRequest(parameters);

        if (request == null) {
            return false;
        }

        // The attempt time is written before the network call, so a call that throws or fails
        // still counts toward the retry interval in shouldIdentifyUser.
        updateLastAttemptTimeStamp();
        WebRequest.WebResponse response = null;
        try {
            response = request.makeCall();
        } catch (WebRequest.WebRequestException e) {
            return false;
        }

        logger.d("Service call result: %d", response.getHttpStatusCode());
        // Success needs both an HTTP OK and a body code of "200", or "400" with status "Invalid
        // Input"; any other code or a missing code returns false.
        if (response.isHttpStatusCodeOK()) {
            JSONObject json = response.getResponseReader().readAsJSON();
            if (json == null) {
                return false;
            }

            String code = JSONUtils.getStringFromJSON(json, "code", null);
            String status = JSONUtils.getStringFromJSON(json, "status", null);
            // Parameters are saved only once a JSON body was read, whatever the code inside it
            // says.
            settings.putJSONObject("IUParameters", parameters);

            logger.d("Service result - code: %s, status: %s", code, status);
            if (code != null) {
                if (code.equals("200")) {
                    return true;
                } else if (code.equals("400")) {
                    // A 400 with status "Invalid Input" also counts as success
                    final boolean isValidResponse = "Invalid Input".equals(status);

                    if (isValidResponse) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Create the web request used for the identify user call
     *
     * @param parameters
     * @return WebRequest
     */
    public final WebRequest createWebRequest(final JSONObject parameters) {
        WebRequest request = initializeWebRequest();

        if (request == null) {
            return null;
        }

        request.setExternalLogTag(logtag);
        request.convertToJSONPostRequest();
        request.enableLog(true);
        // Session ID logging is on only when the WHITELISTED_CUSTOMER option is true; it defaults
        // to false when unset.
        request.enableLogSessionID(configuration.getBooleanWithDefault(Configuration.ConfigOption.WHITELISTED_CUSTOMER, false));

        request.setPath(path);

        setParametersAndHost(request, parameters);

        return request;

    }

    /**
     * @return WebRequest
     */
    public abstract WebRequest initializeWebRequest();

    /**
     * Set the information store.
     *
     * @param infoStore
     *            The information store.
     */
    public void setMobileAdsInfoStore(final MobileAdsInfoStore infoStore) {
        this.infoStore = infoStore;
    }

    @Override
    public void startUpReady() {
        // Only one identify user call runs at a time.
        serviceCallLock.lock();
        try {
            // The test path also fails the call when no MADS hostname is configured, whereas
            // setParametersAndHost would otherwise fall back to the default host.
            if (isTest) {
                /**
                 * For mocked calls, also check that a hostname has a value in configuration
                 */
                if (!this.configuration.hasValue(ConfigOption.MADS_HOSTNAME) ||
                        !getAdvertisingIdentifierInfo().canDo()) {
                    this.logger.d("Advertising Info prevents executing identity call");
                    notifyListeners(IdentifyUserStatus.REQUESTFAILED);
                    return;
                }
            } else {
                if (!getAdvertisingIdentifierInfo().canDo()) {
                    this.logger.d("Advertising Info prevents executing identity call");
                    notifyListeners(IdentifyUserStatus.REQUESTFAILED);
                    return;
                }
            }

            // The debug property "debug.shouldIdentifyUser", when set, overrides the throttling
            // result in both directions.
            boolean shouldIdentifyUser = shouldIdentifyUser();

            if (debugProperties.getDebugPropertyAsBoolean("debug.shouldIdentifyUser",
                    shouldIdentifyUser)) {
                if (identifyUser()) {
                    // Check-in time is updated only on success, so failures are retried after the
                    // shorter retry interval rather than the check-in interval.
                    updateLastCheckInTime();
                    logger.d("Identify user call succeeded");
                    notifyListeners(IdentifyUserStatus.SUCCESS);
                } else {
                    logger.e("Identify user call failed");
                    notifyListeners(IdentifyUserStatus.FAILURE);
                }
            } else {
                notifyListeners(IdentifyUserStatus.REQUESTTHROTTLED);
            }
        } catch (Exception e) {
            notifyListeners(IdentifyUserStatus.REQUESTFAILED);
        } finally {
            serviceCallLock.unlock();
        }
    }

    @Override
    public void startUpFailed() {
        notifyListeners(IdentifyUserStatus.REQUESTFAILED);
    }

    /**
     * @return the advertising id for the device
     */
    public AdvertisingIdentifier.Info getAdvertisingIdentifierInfo() {
        // Fetched once and cached for the life of this instance, so later calls see the same info
        // even if the device value changes.
        if (advertisingIdentifierInfo == null) {
            advertisingIdentifierInfo = advertisingIdentifier.getAdvertisingIdentifierInfo();
        }
        return advertisingIdentifierInfo;
    }

    /**
     * Utility method for creating the parameters needed by identify user call
     *
     * @return JSONObject that contains the parameters
     */
    public final JSONObject createParameters() {
        JSONObject o = new JSONObject();
        // infoStore must be set through setMobileAdsInfoStore before this runs; it is not assigned
        // in the constructor.
        final RegistrationInfo registrationInfo = infoStore.getRegistrationInfo();
        final DeviceInfo deviceInfo = infoStore.getDeviceInfo();
        final AppInfo appInfo = infoStore.getAppInfo();

        JSONUtils.put(o, "dt", "android");
        JSONUtils.put(o, "app", registrationInfo.getAppName());
        JSONUtils.put(o, "aud", configuration.getString(ConfigOption.SIS_DOMAIN));
        JSONUtils.put(o, "appId", registrationInfo.getAppKey());
        JSONUtils.put(o, "sdkVer", Version.getSDKVersion());
        JSONUtils.put(o, "fp_consent", configuration.getCookieConsent());

        // oo (optout) flag
        if (getAdvertisingIdentifierInfo().hasAdvertisingIdentifier()) {
            JSONUtils.put(o, "oo", Boolean.toString(getAdvertisingIdentifierInfo().isLimitAdTrackingEnabled()));
        }

        // IDFA is sent for Amazon Advertising publishers
        if (configuration.isAmazonAdvertisingPublisher()) {
            if (getAdvertisingIdentifierInfo().hasAdvertisingIdentifier()) {
                JSONUtils.put(o, "idfa", getAdvertisingIdentifierInfo().getAdvertisingIdentifier());
            } else {
                // Fall back to the last known IDFA
                final String lastKnownAdvertisingIdentifier = AdvertisingIdentifier.getLastKnownIdfa();

                if (lastKnownAdvertisingIdentifier != null && !lastKnownAdvertisingIdentifier.isEmpty()) {
                    JSONUtils.put(o, "idfa", lastKnownAdvertisingIdentifier);
                } else if (!allowEmptyIdfa && new GooglePlayServicesAdapter().getAdvertisingIdentifierInfo().isGPSAvailable()) {
                    // No IDFA known: return null so that the identify user call is blocked
                    return null;
                }

            }
        }

        JSONUtils.put(o, "ua", deviceInfo.getUserAgentString());
        JSONUtils.put(o, "dinfo", deviceInfo.getDInfoProperty().toString());
        JSONUtils.put(o, "pkg", appInfo.getPackageInfoJSONString());

        // Runs last, so a subclass can add keys or overwrite any of the common keys above.
        processExtraParameters(o);

        return o;
    }

    /**
     * Add any specific key value pairs to the parameters JSON
     *
     * @param parameters
     */
    public abstract void processExtraParameters(JSONObject parameters);

    /**
     * Add the parameters to the web request and set the host
     *
     * @param request
     * @param parameters
     */
    public final void setParametersAndHost(final WebRequest request, final JSONObject parameters) {
        String host = configuration.getString(ConfigOption.MADS_HOSTNAME);
        if (host == null) {
            host = "mads.amazon.com";
        }
        request.setHost(host);
        request.setUseSecure(debugProperties.getDebugPropertyAsBoolean("debug.madsUseSecure", true));
        request.setRequestBodyString(parameters.toString());
    }

    public void addIdentifyUserListener(final IdentifyUserListener listener) {
        listeners.add(listener);
    }

    /**
     * Notify each listener of the status of the call
     *
     * @param status
     */
    public void notifyListeners(final IdentifyUserStatus status) {
        // Listeners hear only SUCCESS; failure, throttled and request-failed statuses reach no
        // listener.
        if (status == IdentifyUserStatus.SUCCESS) {
            for (IdentifyUserListener listener : listeners) {
                listener.userIdentified();
            }
        }
    }

    /**
     * Determine if the identify user call should be made
     *
     * @return true if enough time has elapsed since the last check-in and the last attempt
     * @throws JSONException
     */
    public boolean shouldIdentifyUser() throws JSONException {
        // Both windows must have elapsed. Defaults are 86400000 ms (24 h) since the last check-in
        // and 3600000 ms (1 h) since the last attempt.
        return checkTimeThrottling("amzn-ad-iu-last-checkin", ConfigOption.IDENTIFY_USER_INTERVAL, 86400000L)
                &&
                checkTimeThrottling("amzn-ad-iu-last-attempt", ConfigOption.IDENTIFY_USER_RETRY_INTERVAL, 3600000L);
    }

    /**
     * @param lastTimeKey settings key holding the last time
     * @param configInterval configured interval, used when positive
     * @param defaultInterval interval used otherwise
     * @return true if the interval has elapsed since the last time
     */
    public boolean checkTimeThrottling(final String lastTimeKey, final ConfigOption configInterval,
                                final long defaultInterval) {
        // A configured interval applies only when positive; zero or negative uses the default.
        // With no stored time the base is 0, so the first check passes. Example: last attempt
        // 1000, interval 3600000, true only once now exceeds 3601000.
        return systemTime.currentTimeMillis() > settings.getWrittenLong(lastTimeKey, 0L)
                + (configuration.getLong(configInterval) > 0 ?
                configuration.getLong(configInterval) : defaultInterval);
    }

    /**
     * Update the last checkin time
     */
    public void updateLastCheckInTime() {
        long currentTime = systemTime.currentTimeMillis();
        settings.putLong("amzn-ad-iu-last-checkin", currentTime);
    }

    /**
     * Update the last attempt time
     */
    public void updateLastAttemptTimeStamp() {
        long currentTime = systemTime.currentTimeMillis();
        settings.putLong("amzn-ad-iu-last-attempt", currentTime);
    }
}
