/*
 * Sits between the weblab client and the remote service. getTreatmentAssignments builds an
 * assignments request, invokes it through ServiceClient at a base path chosen from the marketplace
 * and endpoint type, and turns the reply into live and deactivated assignments whose expiration
 * comes from the response TTL or the default one. recordTrigger skips triggers already held in
 * RequestFilterCache, sends one trigger per request, and on a mismatch hands a corrected
 * assignment map to the listener. Flags in PlatformWeblabsGlobalState change how null treatments
 * are filled in and add queued triggers after each trigger call. A metric is logged for each
 * outcome, tagged with the client identifier.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.IMobileWeblabRuntimeConfiguration;
import com.amazon.weblab.mobile.settings.Interval;
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A proxy for Mobile Weblab Service.
 */
public class ServiceProxy implements IServiceProxy {

    /**
     * Receives the corrected assignments when the service rejects a trigger for an allocation
     * mismatch.
     */
    public ITriggerRequestListener mListener;
    /**
     * Used as the cache lifetime whenever a service response carries no TTL of its own.
     */
    public Interval mDefaultTtl;
    /**
     * Paired with the session's marketplace id to pick the base path for every request.
     */
    public MobileWeblabServiceEndpoint mEndpointType;

    public IMobileWeblabClientAttributes mAttributes;
    public BasePathProvider mBasePathProvider;
    public ServiceClient mClient;
    public RequestFilterCache mRequestFilterCache;

    /**
     * Constructor.
     *
     * @param attr
     *            Customer information.
     * @param runtimeConf
     *            Mobile weblab runtime configuration.
     * @param listener
     *            The mobile weblab request listener.
     */
    public ServiceProxy(final IMobileWeblabClientAttributes attr,
            final IMobileWeblabRuntimeConfiguration runtimeConf,
            final ITriggerRequestListener listener) {
        // Checks run in this order, so with several bad arguments the first failing check names
        // the error; the weblab map and TTL checked here are later used without further checks.
        if (listener == null) {
            throw new IllegalArgumentException("listener can't be null.");
        }

        if (attr == null) {
            throw new IllegalArgumentException("attr can't be null.");
        }

        if (attr.getWeblabs() == null) {
            throw new IllegalArgumentException("weblab map in attr can't be null.");
        }

        if (runtimeConf == null) {
            throw new IllegalArgumentException("runtimeConf can't be null.");
        }

        if (runtimeConf.getTtl() == null) {
            throw new IllegalArgumentException("ttl in runtimeConf can't be null.");
        }

        if (runtimeConf.getEndpoint() == null) {
            throw new IllegalArgumentException("endpoint in runtimeConf can't be null.");
        }

        mListener = listener;
        mAttributes = attr;
        mDefaultTtl = runtimeConf.getTtl();
        mEndpointType = runtimeConf.getEndpoint();

        mRequestFilterCache = new RequestFilterCache(mAttributes.getIdentifier());
        mBasePathProvider = new BasePathProvider();
        // The network retry count from the runtime configuration goes to the client that performs
        // every invoke call.
        mClient = new ServiceClient(runtimeConf.getNetworkRetries(), attr.getIdentifier());
    }

    /**
     * Construct the assignment response for the given weblabs. Weblabs absent from the service
     * response are skipped. Weblabs without a treatment value are collected as deactivated.
     *
     * @param weblabs
     *            A collection of weblab names.
     * @param responseMap
     *            The treatment assignments returned from the Mobile Weblab Service.
     * @param ttl
     *            The ttl returned from the Mobile Weblab Service. When null, the default ttl in
     *            runtime configuration will be used.
     * @return The treatment assignments and the deactivated weblabs, keyed by weblab name.
     */
    public final MobileWeblabGetTreatmentAssignmentResponse constructTreatmentMap(
            final Collection<String> weblabs,
            final Map<String, ServiceAssignment> responseMap,
            final Interval ttl) throws MobileWeblabException {

        // Example: a response TTL of 300 seconds gives an expiration 300000 ms after dateModified;
        // a null TTL falls back to mDefaultTtl, which the constructor guarantees is non-null.
        Interval cacheControl = ttl != null ? ttl : mDefaultTtl;

        // All assignments built in one call share the same modification and expiration dates.
        final Calendar cal = Calendar.getInstance();
        // Use current time as dateModified.
        final Date dateModified = cal.getTime();
        // Compute date expiration using date modified and the ttl.
        final Date expiration = new Date(dateModified.getTime()
                + cacheControl.convertTo(TimeUnit.MILLISECONDS));
        final Map<String, TreatmentAssignment> treatments = new HashMap<String, TreatmentAssignment>(
                responseMap.size());
        final Map<String, MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder> deactivatedWeblabs =
                new HashMap<String, MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder>();


        // Only weblabs that were both requested and present in the response produce an entry; a
        // requested weblab the service omitted is left out of both maps, and extra weblabs in the
        // response are ignored.
        for (final String weblab : weblabs) {

            if (responseMap.containsKey(weblab)) {

                ServiceAssignment assignment = responseMap.get(weblab);
                final String allocationVersion = assignment.getVersion();
                String treatment = assignment.getTreatment();

                String actualPutVersion;

                // Version choice: a null treatment gets the Default marker version, a treatment
                // with no version gets the Locked marker, and only when both are present is the
                // service's allocation version kept.
                if (treatment == null || allocationVersion == null) {

                    actualPutVersion = (treatment == null) ? "com.amazon.weblab.mobile.version.Default"
                            : "com.amazon.weblab.mobile.version.Locked";
                } else {
                    actualPutVersion = allocationVersion;
                }

                // With the DWR cache fix off, a null treatment falls back to the client's default
                // treatment for that weblab while the version chosen above stays the Default
                // marker; example: treatment null, version 7 and default C give an assignment with
                // treatment C and the Default marker.
                if (!PlatformWeblabsGlobalState.isDWRCacheFixEnabled() &&
                    treatment == null) {

                    treatment = mAttributes.getWeblabs().get(weblab);
                }

                // Whatever is still null here becomes a deactivated entry; with the fix on, every
                // null treatment lands here and its treatment is supplied later through the
                // builder.
                if (treatment != null ) {
                    treatments.put(weblab, createTreatmentAssignment(weblab, treatment,
                            actualPutVersion, dateModified, expiration, assignment.getMayTrigger()));
                } else {
                    deactivatedWeblabs.put(weblab, new DeactivatedTreatmentAssignmentBuilder(weblab, dateModified, expiration));
                }
            }
        }
        return new MobileWeblabGetTreatmentAssignmentResponse(treatments, deactivatedWeblabs);
    }

    /**
     * Create a treatment assignment object.
     *
     * @param weblabName
     *            The weblab name.
     * @param treatment
     *            The treatment value.
     * @param version
     *            The allocation version.
     * @param dateModified
     *            The date when the allocation is modified.
     * @param dateExpiration
     *            The date when the allocation is not valid anymore.
     * @param mayTrigger
     *            true if client is allowed to trigger the weblab experiment
     * @return A treatment assignment object.
     */
    public static TreatmentAssignment createTreatmentAssignment(final String weblabName,
            final String treatment, final String version,
            final Date dateModified, final Date dateExpiration, boolean mayTrigger) {
        // Shared by constructTreatmentMap and DeactivatedTreatmentAssignmentBuilder, so both kinds
        // of assignment are built the same way with the last argument fixed at zero.
        return new TreatmentAssignment(weblabName, treatment, version, dateModified,
                dateExpiration, mayTrigger, 0L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MobileWeblabGetTreatmentAssignmentResponse getTreatmentAssignments(
            final SessionInfo sessionInfo,
            final CustomerInfo customerInfo,
            final Collection<String> weblabs) throws MobileWeblabException {

            // An empty request returns before any validation, network call or metric, so a null
            // sessionInfo is accepted in that case.
            if (weblabs.isEmpty()) {
                return new MobileWeblabGetTreatmentAssignmentResponse(
                        Collections.<String, TreatmentAssignment>emptyMap(),
                        Collections.<String, MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder>emptyMap());
            }

            if (sessionInfo == null) {
                throw new IllegalArgumentException("sessionInfo can't be null.");
            }

            String basePath = mBasePathProvider.getBasePath(sessionInfo.getMarketplaceId(), mEndpointType);
            ServiceRequest req = new AssignmentsServiceRequest(mAttributes, sessionInfo,
                    customerInfo, weblabs);
            try {

                // Only the invoke call is timed; turning the response into assignments afterwards
                // is not included.
                double invokeStart = System.currentTimeMillis();
                ServiceResponse response = mClient.invoke(basePath, req);
                double invokeTime = System.currentTimeMillis() - invokeStart;

                final Map<String, ServiceAssignment> assignments = response.getAssignments();

                // A null or empty assignment map counts as a failure: an error metric is logged
                // and the caller gets a MobileWeblabException rather than an empty response.
                if (assignments == null || assignments.isEmpty()) {
                    String exceptionMessage = "Service doesn't return assignments.";
                    MobileWeblabMetricTask.logErrorMetric("ServiceProxyGetTreatmentAssignmentsNullOrEmptyFailure",
                            exceptionMessage, mAttributes.getIdentifier());
                    throw new MobileWeblabException(exceptionMessage);
                }

                MobileWeblabMetricTask.logMetric("ServiceProxyGetTreatmentAssignmentsSuccess", mAttributes.getIdentifier());

                // An extra high-priority success metric is sent only while this global test flag
                // is on.
                if (PlatformWeblabsGlobalState.isMlsVsDcmTestEnabled()) {
                    MobileWeblabMetricTask.logHighPriorityMetric("ServiceProxyGetTreatmentAssignmentsSuccessDcm", mAttributes.getIdentifier(), 1);
                }

                MobileWeblabMetricTask.logTimerMetric("ServiceProxyGetTreatmentAssignmentsInvokeTime", invokeTime, mAttributes.getIdentifier());

                // The response TTL, which may be null, decides the expiration inside
                // constructTreatmentMap.
                return constructTreatmentMap(weblabs, assignments, response.getTtl());
            } catch (IOException e) {
                // Network failures are logged with their message and rethrown wrapped in
                // MobileWeblabException.
                MobileWeblabMetricTask.logErrorMetric("ServiceProxyGetTreatmentAssignmentsFailure", e.getMessage(), mAttributes.getIdentifier());
                throw new MobileWeblabException(e);
            }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MobileWeblabTriggerResult recordTrigger(final TreatmentAssignment treatment,
            final SessionInfo sessionInfo, final CustomerInfo customerInfo) throws MobileWeblabException {

            // Both arguments are required before the cache is consulted; customerInfo is passed
            // through unchecked.
            if (treatment == null) {
                throw new IllegalArgumentException("treatment can't be null.");
            }

            if (sessionInfo == null) {
                throw new IllegalArgumentException("sessionInfo can't be null.");
            }

            // A trigger already recorded in the filter cache is reported as SUCCESSFUL without
            // contacting the service.
            if (mRequestFilterCache.isCacheHit(sessionInfo, customerInfo, treatment)) {
                MobileWeblabMetricTask.logMetric("ServiceProxyRecordTriggerDiscardTrigger", mAttributes.getIdentifier());
                return MobileWeblabTriggerResult.SUCCESSFUL;
            }

            MobileWeblabTriggerResult result = recordTriggerImpl(treatment, sessionInfo, customerInfo);

            // Only successful triggers are cached, so a trigger rejected for mismatch is sent
            // again the next time it is recorded.
            if(result == MobileWeblabTriggerResult.SUCCESSFUL) {
                mRequestFilterCache.addTriggerRequest(sessionInfo, customerInfo, treatment);
            }

            // Globally queued treatments are re-sent after each trigger that reaches this point,
            // bypassing the filter cache; their results are discarded, and an exception from any
            // of them propagates out of this method.
            List<TreatmentAssignment> periodicalTriggers = PlatformWeblabsGlobalState.getTreatmentsToTrigger();

            if (periodicalTriggers != null) {

                for (TreatmentAssignment ta : periodicalTriggers) {

                    recordTriggerImpl(ta, sessionInfo, customerInfo);
                }
            }

            // The result reflects only the primary trigger.
            return result;
    }

    // When the DWR cache fix is enabled, deactivated weblabs are added to the map
    // using the default treatments from the client attributes.
    public final Map<String, TreatmentAssignment> constructRecordTriggerMap(MobileWeblabGetTreatmentAssignmentResponse getResponse) {

        // With the fix off the assignment map is returned as is, so deactivated weblabs are left
        // out of the correction.
        if (!PlatformWeblabsGlobalState.isDWRCacheFixEnabled()) {
            return getResponse.getTreatmentAssignments();
        }
        Map<String, TreatmentAssignment> treatments = getResponse.getTreatmentAssignments();

        Map<String, MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder> deactivated = getResponse.getDeactivatedWeblabs();

        // Each deactivated weblab becomes an assignment with the client's default treatment for
        // it, which is null when the attribute map has no entry; the entries are written into the
        // map returned by getTreatmentAssignments.
        for(Map.Entry<String, MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder> deactivatedEntry : deactivated.entrySet()) {

            treatments.put(deactivatedEntry.getKey(), deactivatedEntry.getValue().build(mAttributes.getWeblabs().get(deactivatedEntry.getKey())));
        }

        return treatments;
    }


    // Sends the trigger call to the service without consulting the request filter cache.
    public final MobileWeblabTriggerResult recordTriggerImpl(final TreatmentAssignment assignment, final SessionInfo sessionInfo,
            final CustomerInfo customerInfo) throws MobileWeblabException
    {

            String basePath = mBasePathProvider.getBasePath(sessionInfo.getMarketplaceId(), mEndpointType);

            // Each call sends exactly one trigger, and sessionInfo must be non-null because its
            // marketplace id is read above.
            ServiceRequest req = new TriggersServiceRequest(mAttributes, sessionInfo, customerInfo, Collections.singleton(assignment));
            try {

                double invokeStart = System.currentTimeMillis();
                ServiceResponse response = mClient.invoke(basePath, req);
                double invokeTime = System.currentTimeMillis() - invokeStart;

                MobileWeblabTriggerResult triggerResult;

                // The presence of the weblab's name in the response assignments is treated as a
                // rejection; an absent name counts as success.
                if(response.getAssignments().containsKey(assignment.getWeblabName())) {
                    triggerResult = MobileWeblabTriggerResult.REJECTED_FOR_ALLOCATION_MISMATCH;
                } else {
                    triggerResult = MobileWeblabTriggerResult.SUCCESSFUL;
                }

                if(triggerResult == MobileWeblabTriggerResult.REJECTED_FOR_ALLOCATION_MISMATCH) {

                    // The correction covers only this weblab, uses the response TTL, and passes
                    // through constructRecordTriggerMap so that a deactivated weblab can still
                    // appear in it when the fix is on.
                    Map<String, TreatmentAssignment> correction = constructRecordTriggerMap(constructTreatmentMap(Collections.singleton(assignment.getWeblabName()), response.getAssignments(), response.getTtl()));

                    // The listener is notified before the metrics are logged and before the
                    // rejection result is returned.
                    mListener.notifyMismatchAllocation(sessionInfo, customerInfo,
                            correction);

                    MobileWeblabMetricTask.logMetric("ServiceProxyRecordTriggerAllocationMismatch", mAttributes.getIdentifier());
                    MobileWeblabMetricTask.logTimerMetric("ServiceProxyRecordTriggerInvokeTime", invokeTime, mAttributes.getIdentifier());
                } else {
                    // Both branches log the same invoke timer; only the outcome metric differs.
                    MobileWeblabMetricTask.logMetric("ServiceProxyRecordTriggerSuccess", mAttributes.getIdentifier());
                    MobileWeblabMetricTask.logTimerMetric("ServiceProxyRecordTriggerInvokeTime", invokeTime, mAttributes.getIdentifier());
                }

                return triggerResult;
            } catch(IOException e) {
                MobileWeblabMetricTask.logErrorMetric("ServiceProxyRecordTriggerFailure", e.getMessage(), mAttributes.getIdentifier());
                throw new MobileWeblabException(e);
            } catch (UriTooLongException e) {
                MobileWeblabMetricTask.logErrorMetric("ServiceProxyRecordTriggerFailureURITooLong", e.getMessage(), mAttributes.getIdentifier());
                throw new MobileWeblabException(e);
            }
    }

    /**
     * Holds the name and dates fixed when the service response was processed, deferring only the
     * choice of treatment to build.
     */
    public static class DeactivatedTreatmentAssignmentBuilder implements
            MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder {

        public final Date mDateModified;
        public final Date mDateExpiration;
        public final String mWeblabName;

        public DeactivatedTreatmentAssignmentBuilder(final String weblabName,
                final Date dateModified, final Date dateExpiration) {

            mDateModified = dateModified;
            mDateExpiration = dateExpiration;
            mWeblabName = weblabName;
        }

        /**
         * Produces an assignment with the Default marker version and mayTrigger false; the
         * treatment may be null when no default exists.
         */
        @Override
        public TreatmentAssignment build(String treatment) {

            return createTreatmentAssignment(mWeblabName, treatment,
                        "com.amazon.weblab.mobile.version.Default", mDateModified,
                        mDateExpiration, false);
        }

    }
}
