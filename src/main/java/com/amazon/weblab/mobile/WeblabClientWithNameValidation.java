package com.amazon.weblab.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.settings.IMobileWeblabRuntimeConfiguration;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

/**
 * Class which validates the name of weblabs/operations on instantiation and returns {@link IMobileWeblab}s for the valid values.
 * A valid name is at most 100 characters long and matches {@code ^([A-Z0-9]+_)+[0-9]+$}.
 * Weblabs with an invalid name are served the treatment given in the attributes and their triggers fail.
 * If the application is debuggable an invalid name throws an exception instead.
 * Some examples:
 * <ul>
 * 	<li>{@code abcd_1234}: No match.</li>
 * 	<li>{@code _1234}: No match.</li>
 * 	<li>{@code ABCD_1234}: Match.</li>
 * 	<li>{@code ABCD_DCBA_1234}: Match.</li>
 * </ul>
 *
 * @see IMobileWeblabClient
 *
 */
public final class WeblabClientWithNameValidation implements IMobileWeblabClient {

    /**
     * Pattern used to validate weblabs.
     */
    public static final Pattern WEBLAB_NAME_PATTERN = Pattern.compile("^([A-Z0-9]+_)+[0-9]+$");

    /**
     * The value is the treatment to serve; an empty string means the default from the initial
     * attributes.
     */
    public ConcurrentHashMap<String, String> mInvalidWeblabsAndTheirLock = new ConcurrentHashMap<String, String>();
    public final IMobileWeblabClient mClient;
    public final MobileWeblabClientAttributes mInitialAttributes;
    public final boolean mIsDebuggable;

    /**
     * Creates an instance containing only valid weblabs/operations names.
     * @param attributes Attributes which might have invalid weblabs/operations names.
     * @param configuration Configuration.
     * @param sessionId Session Id.
     * @param marketplaceId Marketplace Id.
     * @param directedId Customer directed Id.
     * @param context Target platform specific context information.
     */
    public WeblabClientWithNameValidation(final MobileWeblabClientAttributes attributes, final IMobileWeblabRuntimeConfiguration configuration,
            final String sessionId, final String marketplaceId, final String directedId, final Context context) {
        if (attributes == null) {
            throw new IllegalArgumentException("Client attributes is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        this.mInitialAttributes = attributes;
        // Must be set before filtering below, since validation throws in debuggable apps instead
        // of logging.
        mIsDebuggable = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        final Map<String, String> validatedWeblabsAndOperations = filterInvalidFormatWeblabsAndAddInInvalidList();
        // Invalid names are removed before WeblabClientBase is built, so the base never requests
        // them from the service.
        final MobileWeblabClientAttributes finalAttributes = createFilteredAttributes(validatedWeblabsAndOperations, mInitialAttributes);
        // The wrapped client is built from the filtered attributes, while mInitialAttributes still
        // holds the invalid weblabs and their treatments.
        mClient = new WeblabClientBase(finalAttributes, configuration, sessionId, marketplaceId, directedId, context);
    }

    @Override
    public void setSessionAndMarketplaceId(final String sessionId, final String marketplaceId) throws IllegalArgumentException {
        mClient.setSessionAndMarketplaceId(sessionId, marketplaceId);
    }

    @Override
    public void setDirectedId(final String directedId) {
        mClient.setDirectedId(directedId);
    }


    @Override
    public boolean update() throws MobileWeblabException {
        return mClient.update();
    }

    @Override
    public Future<Boolean> updateAsync() throws RejectedExecutionException {
        return mClient.updateAsync();
    }

    @Override
    public IMobileWeblab getWeblab(final String weblabName) throws IllegalArgumentException, IllegalStateException {
        IMobileWeblab toReturn;
        // Invalid weblabs never reach the wrapped client, which would throw because they are not
        // registered there.
        if (mInvalidWeblabsAndTheirLock.containsKey(weblabName)) {
            toReturn = new IMobileWeblab() {
                // The trigger always fails at once, without any service call.
                public Future<MobileWeblabTriggerResult> resultFuture = new MobileWeblabFailedImmediateFuture<MobileWeblabTriggerResult>(new MobileWeblabException("Weblab " + weblabName + " does not have a valid name"));
                @Override
                public String getTreatmentAssignment() {
                    return getInvalidWeblabTreatment(weblabName);
                }

                @Override
                public IMobileWeblabTreatmentAndTriggerResult getTreatmentAndRecordTrigger() throws RejectedExecutionException {
                    return new MobileWeblabTreatmentAndTriggerResult(getInvalidWeblabTreatment(weblabName), resultFuture);
                }
            };
        } else {
            toReturn = mClient.getWeblab(weblabName);
        }
        return toReturn;
    }

    /**
     * Creates a filtered attributes based on weblabsAndOperations given and attr passed.
     * @param weblabsAndOperations Valid still weblabsAndOperations.
     * @param attr Attributes to filter.
     * @return The attributes with only the given weblabs.
     */
    public final MobileWeblabClientAttributes createFilteredAttributes(final Map<String, String> weblabsAndOperations,
            final MobileWeblabClientAttributes attr) {
        return new MobileWeblabClientAttributes(attr.getIdentifier(), attr.getApplicationName(),
                attr.getApplicationVersion(), attr.getOSName(), attr.getOSVersion(),
                attr.getClientAttributes(),
                attr.getStage(),
                // Updated weblabs map.
                weblabsAndOperations);
    }

    /**
     * Filter all invalid weblabs and returns a map with valid weblabs which was inside it.
     * Invalid weblabs are registered in the mInvalidWeblabsAndTheirLock map.
     * @return Map of valid weblabs and treatments only.
     */
    public final Map<String, String> filterInvalidFormatWeblabsAndAddInInvalidList() {
        final Map<String, String> validEntries = new HashMap<String, String>();
        for (final Map.Entry<String, String> entry : mInitialAttributes.getWeblabs().entrySet()) {
            if (isWeblabNameValidAndSetupInvalidWeblabIfNecessary(entry.getKey())) {
                validEntries.put(entry.getKey(), entry.getValue());
            }
        }
        return validEntries;
    }

    /**
     * Validate if weblab is valid and if not add it into the list of invalid weblabs.
     * @param weblab Weblab to validate.
     * @return If it was valid or not.
     */
    public final boolean isWeblabNameValidAndSetupInvalidWeblabIfNecessary(final String weblab) {
        final boolean isValid = isWeblabNameValid(weblab);
        if (!isValid) {
            // putIfAbsent keeps a treatment already stored for this name.
            mInvalidWeblabsAndTheirLock.putIfAbsent(weblab, "");
        }
        return isValid;
    }

    /**
     * Retrieve the associated client treatment.
     * @param weblabName The weblab name.
     * @return The current treatment.
     */
    public final String getInvalidWeblabTreatment(final String weblabName) {
        final String treatment = mInvalidWeblabsAndTheirLock.get(weblabName);
        // The empty string means no specific treatment was stored, so the registered treatment
        // from the initial attributes is served.
        return (treatment.equals("")) ? mInitialAttributes.getWeblabs().get(weblabName) : treatment;
    }

    /**
     * Verifies if the given weblab/operation's name is valid matching the WEBLAB_NAME_PATTERN.
     * @param weblab Weblab's name.
     * @return {@code true} if it is valid, {@code false} otherwise.
     */
    public final boolean isWeblabNameValid(final String weblab) {
        // The length check runs first, so an overlong name is never matched against the pattern.
        final boolean isLenghtInBounds = weblab.length() <= 100;
        final boolean isValid = isLenghtInBounds && WEBLAB_NAME_PATTERN.matcher(weblab).matches();
        // A debuggable app fails fast; a release app only logs the error and drops the weblab.
        if (!isValid && isDebuggable()) {
            throw new IllegalArgumentException(weblab + " is not valid");
        } else if (!isValid) {
            MobileWeblabMetricTask.logErrorMetric("WeblabRegistrationInvalidFormat", "Weblab " + weblab + " is not valid", mInitialAttributes.getIdentifier());
        }
        return isValid;
    }

    /**
     * Application is debuggable.
     * @return {@code true} if debuggable {@code false} if not.
     */
    public final boolean isDebuggable() {
        return mIsDebuggable;
    }
}
