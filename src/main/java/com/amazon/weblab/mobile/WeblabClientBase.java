package com.amazon.weblab.mobile;

import android.content.Context;

import com.amazon.weblab.mobile.cache.CachePolicyFactory;
import com.amazon.weblab.mobile.cache.ICachePolicy;
import com.amazon.weblab.mobile.cache.ICacheRefresher;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.ApplicationContextHolder;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.repository.IRepository;
import com.amazon.weblab.mobile.repository.RepositoryFactory;
import com.amazon.weblab.mobile.repository.RepositoryType;
import com.amazon.weblab.mobile.service.IServiceProxy;
import com.amazon.weblab.mobile.service.ITriggerRequestListener;
import com.amazon.weblab.mobile.service.MobileWeblabGetTreatmentAssignmentResponse;
import com.amazon.weblab.mobile.service.MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder;
import com.amazon.weblab.mobile.service.ServiceProxyFactory;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.IMobileWeblabRuntimeConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Basic implementation of the IMobileWeblabClient. It is wrapped
 * by the {@link WeblabClientWithNameValidation}, which validates
 * the weblab names first.
 * 
 */
public class WeblabClientBase implements IMobileWeblabClient {

    public IServiceProxy mProxy;
    public IRepository mRepository;
    public SessionInfo mSessionInfo;
    public CustomerInfo mCustomerInfo;
    /**
     * Fair lock, so a steady stream of getWeblab readers cannot starve the writers in pushAll,
     * setSessionInfo and updateImpl.
     */
    public ReentrantReadWriteLock mReadWriteLock;
    /**
     * Volatile so getters outside the synchronized updateAsync see the latest submitted task.
     */
    public volatile Future<Boolean> mUpdateTask;
    public ExecutorService mExecutor;
    public IMobileWeblabClientAttributes mClientAttributes;
    public IMobileWeblabRuntimeConfiguration mConfiguration;
    /**
     * Checked before the repository in getWeblab; an entry here wins over any stored assignment.
     */
    public ConcurrentHashMap<String, TreatmentAssignment> mLockedTreatments;
    public final WeblabClientDefaultMetricPublisher mDefaultMetricPublisher;

    /**
     * Constructor.
     * @throws IllegalArgumentException
     * if clientAttr, config or context is null
     * @throws IllegalArgumentException
     * if sessionId is null or empty
     * @throws IllegalArgumentException
     * if marketplaceId is null or empty
     *
     * @param clientAttr The client attributes.
     * @param config The client configuration.
     * @param sessionId The session id.
     * @param marketplaceId The marketplace id.
     * @param directedId The directed id.
     * @param context Target platform specific context information.
     */
    public WeblabClientBase(IMobileWeblabClientAttributes clientAttr, IMobileWeblabRuntimeConfiguration config,
            String sessionId, String marketplaceId, String directedId, Context context) {
        if (clientAttr == null) {
            throw new IllegalArgumentException("clientAttr can't be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config can't be null");
        }
        if (sessionId == null || sessionId.isEmpty()) {
            throw new IllegalArgumentException("sessionId can't be null nor empty");
        }
        if (marketplaceId == null || marketplaceId.isEmpty()) {
            throw new IllegalArgumentException("marketplaceId can't be null nor empty");
        }
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        this.mSessionInfo = new SessionInfo(sessionId, marketplaceId);
        this.mCustomerInfo = new CustomerInfo(directedId);
        this.mClientAttributes = clientAttr;
        // The weblab key set is captured here, before any later registration, so weblabs added
        // afterwards count as dynamic in the default metrics.
        this.mDefaultMetricPublisher = new WeblabClientDefaultMetricPublisher(
                clientAttr.getIdentifier(), this.mClientAttributes.getWeblabs().keySet());
        this.mConfiguration = config;
        // Must come before initialize(), since the repository and proxy built there may need the
        // application context.
        ApplicationContextHolder.setApplicationContext(context);
        // initialize() must run before initializeData(), which reads mRepository and
        // mConfiguration set up by it.
        initialize();
        initializeData();
        // The async update is queued only after the repository holds defaults or restored data, so
        // early getWeblab calls never see an empty repository.
        if (config.isUpdateAtInitEnabled()) {
            this.updateAsync();
        }
    }

    /**
     * Internal class used to execute asynchronous updates.
     *
     */
    public class WeblabClientBaseClosure implements Callable<Boolean> {

        @Override
        public Boolean call() throws Exception {
            return WeblabClientBase.this.updateImpl();
        }
    }

    /**
     * Listener class for trigger requests.
     * It's only used to handle mismatch allocations.
     *
     */
    public class ServiceListener implements ITriggerRequestListener {
        private ServiceListener() {}

        @Override
        public void notifyMismatchAllocation(SessionInfo sessionInfo, CustomerInfo customerInfo,
                Map<String, TreatmentAssignment> map) {
            try {
                // Pushes go through the session check, so a mismatch reported for an old session
                // is dropped.
                WeblabClientBase.this.pushAll(sessionInfo, customerInfo, map);
            } catch (MobileWeblabException e) {
                /* Failures are ignored. */
            }
        }
    }

    /**
     * Listener used to capture when there is a cache miss for a treatment.
     */
    public class CacheListener implements ICacheRefresher {
        private CacheListener() {}

        /**
         * Record a refresh being kicked off.
         */
        public final void recordRefresh() {
            MobileWeblabMetricTask.logMetric("WeblabClientBaseCacheListenerRefreshOnCacheMiss",
                    WeblabClientBase.this.mClientAttributes.getIdentifier());
        }

        @Override
        public void refresh() {
            // A cache miss only schedules an update; if one is already running, updateAsync reuses
            // it instead of starting another.
            WeblabClientBase.this.updateAsync();
            this.recordRefresh();
        }
    }

    /**
     * Initialize fields.
     */
    public final void initialize() {
        CacheListener listener = new CacheListener();
        // Core size 0 with an unbounded queue means at most one thread is ever created, since a
        // ThreadPoolExecutor only grows past the core size when the queue is full, and an idle
        // thread dies after 5 seconds.
        this.mExecutor = new ExceptionLoggingThreadPoolExecutor(0, this.mConfiguration.getMaxDegreeOfParallelism(), 5000L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), this.mClientAttributes.getIdentifier());
        this.mReadWriteLock = new ReentrantReadWriteLock(true);
        this.mLockedTreatments = new ConcurrentHashMap<String, TreatmentAssignment>();
        // The listener is attached before the repository is built so that cache misses during
        // restore can already trigger a refresh.
        ICachePolicy policy = CachePolicyFactory.createCachePolicy(this.mConfiguration.getCachePolicy(), this.mConfiguration.getTtl());
        policy.setListener(listener);
        this.mRepository = RepositoryFactory.createRepository(RepositoryType.FILE, this.mConfiguration.getDirectory(),
                this.mClientAttributes.getIdentifier(), policy);
        this.mProxy = ServiceProxyFactory.createServiceProxy(new ServiceListener(), this.mClientAttributes, this.mConfiguration);
    }

    /**
     * Initialize data from repository.
     */
    public final void initializeData() {
        if (mRepository.hasBackup()) {
            try {
                mRepository.restore();
                // A stored session that differs from the current one means the stored treatments
                // belong to someone else, so they are dropped.
                if (hasSessionFlip(mRepository.getSessionInfo())) {
                    // On a session change the repository is cleared only if an update runs at
                    // init; otherwise the old entries are only invalidated or cleared by the
                    // branch below.
                    refreshRepository(false, mConfiguration.isUpdateAtInitEnabled());
                } else {
                    // Same session: keep stored treatments, and clear the store only when cleanup
                    // at init is configured.
                    refreshRepository(true, mConfiguration.isCleanUpAtInitEnabled());
                }

            } catch (MobileWeblabException e) {
                // in case persistence can't be decoded, start over from the default values
                refreshRepository(false, mConfiguration.isCleanUpAtInitEnabled());
            }
        } else {
            // if there is no persistence we will get the default values
            refreshRepository(false, mConfiguration.isCleanUpAtInitEnabled());
        }
    }

    /**
     * Rebuild the repository from the registered weblabs.
     * @param existingTreatment Whether to keep the treatments already in the repository.
     * @param overwriteAll Whether to clear the repository.
     */
    public final void refreshRepository(boolean existingTreatment, boolean overwriteAll) {
        /* Construct the repository default based on the client attributes */
        Map<String, TreatmentAssignment> assignments = new HashMap<String, TreatmentAssignment>();
        for (Map.Entry<String, String> entry : this.mClientAttributes.getWeblabs().entrySet()) {
            /* Check if the repository contains that treatment
             * AND the user specifically requested to use the treatment */
            if (this.mRepository.containsValidatedWeblab(entry.getKey()) && existingTreatment) {
                // The keep-in-cache time is reset to now so a kept treatment is not evicted right
                // after the rebuild.
                TreatmentAssignment temp = this.mRepository.getTreatmentAssignment(entry.getKey());
                temp.setKeepInCacheDateInMillis(Calendar.getInstance().getTimeInMillis());
                assignments.put(entry.getKey(), temp);
            // Otherwise just use the default.
            } else {
                // Only registered weblabs end up in the map; stored entries for unregistered
                // weblabs are not carried over.
                assignments.put(entry.getKey(), createDefaultTreatment(entry.getKey(), entry.getValue()));
            }
        }

        // Wipe the repository if necessary
        if (overwriteAll) {
            this.mRepository.clear();
        // Otherwise only wipe it when the existing treatments aren't kept.
        } else if (existingTreatment == false) {
            // With the cache fix on, entries are invalidated rather than removed, so their names
            // stay in the store and updateImpl still queries them.
            if (PlatformWeblabsGlobalState.isDWRCacheFixEnabled()) {
                this.mRepository.invalidateAllWeblabs();
            } else {
                this.mRepository.clear();
            }
        }

        // Session and version are written after any clear, so the wipe cannot erase them.
        this.mRepository.setSessionInfo(this.mSessionInfo);
        this.mRepository.setApplicationVersion(this.mClientAttributes.getApplicationVersion());
        this.mRepository.pushAll(assignments, this.mCustomerInfo);
    }

    /**
     * Creates a default treatment to be used.
     * @param weblabName The weblab name.
     * @param treatment The default treatment.
     * @return The newly created treatment.
     */
    public final TreatmentAssignment createDefaultTreatment(String weblabName, String treatment) {
        // Both dates are the epoch; a suggested expiration of 0 is how
        // WeblabClientDefaultMetricPublisher.shouldLogMetric recognises a default.
        TreatmentAssignment toReturn = new TreatmentAssignment(weblabName, treatment, "com.amazon.weblab.mobile.version.Default",
                new Date(0L), new Date(0L), false, Calendar.getInstance().getTimeInMillis());
        toReturn.setLocked(false);
        return toReturn;
    }

    /**
     * Check whether the session info passed differs from the one used in the fields.
     * @param sessionCompared The SessionInfo to compare.
     * @return If they are different.
     */
    public final boolean hasSessionFlip(SessionInfo sessionCompared) {
        return !(this.mSessionInfo.equals(sessionCompared));
    }

    /**
     * Push an entire treatment map into the repository after checking the correctness of the session info provided.
     * @param sessionInfo The SessionInfo.
     * @param customerInfo The CustomerInfo.
     * @param treatments The treatment map.
     * @throws MobileWeblabException
     */
    public final void pushAll(SessionInfo sessionInfo, CustomerInfo customerInfo, Map<String, TreatmentAssignment> treatments)
            throws MobileWeblabException {
        boolean sessionMatch = false;
        // The session check and the push happen under one write lock, so a session flip cannot
        // slip in between them.
        this.mReadWriteLock.writeLock().lock();
        try {
            sessionMatch = !hasSessionFlip(sessionInfo);
            if (sessionMatch) {
                this.mRepository.pushAll(treatments, customerInfo);
            }
        } finally {
            this.mReadWriteLock.writeLock().unlock();
        }
        // Saving only needs the read lock, which lets getWeblab run during the file write; nothing
        // is saved when the session did not match.
        if (sessionMatch) {
            this.mReadWriteLock.readLock().lock();
            try {
                this.mRepository.save();
            } finally {
                this.mReadWriteLock.readLock().unlock();
            }
        }
    }

    /**
     * Translate deactivated weblabs, if the weblab is not registered we will add it to a list
     * which will be processed later, otherwise we will translate them to a valid treatment assignments.
     *
     * @param assignments The assignments
     * @param response The get treatment response
     * @return The list of weblabs which do not exist.
     */
    public final List<String> translateExistingWeblabsOrAddToWeblabsToBeRemovedList(Map<String, TreatmentAssignment> assignments,
            MobileWeblabGetTreatmentAssignmentResponse response) {
        List<String> toReturn = new ArrayList<String>();
        /* Process deactivated weblabs. */
        Iterator<Entry<String, DeactivatedTreatmentAssignmentBuilder>> iterator = response.getDeactivatedWeblabs().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MobileWeblabGetTreatmentAssignmentResponse.DeactivatedTreatmentAssignmentBuilder> entry =
                    iterator.next();
            // Only registered weblabs are rebuilt, using the registered treatment as the value the
            // deactivated builder falls back on.
            if (this.mClientAttributes.getWeblabs().containsKey(entry.getKey())) {
                assignments.put(entry.getKey(),
                        entry.getValue().build(this.mClientAttributes.getWeblabs().get(entry.getKey())));
            } else {
                toReturn.add(entry.getKey());
            }
        }
        return toReturn;
    }


    /**
     * Removed deactivated weblabs.
     * @param weblabsToBeRemoved A list of weblabs which need to be removed.
     */
    public final void removeDeactivatedWeblabs(List<String> weblabsToBeRemoved, SessionInfo respectiveSessionInfo) {
        // A response for a session that has since changed must not remove anything from the new
        // session's data.
        if (hasSessionFlip(respectiveSessionInfo)) {
            return;
        }

        for (String weblabName : weblabsToBeRemoved) {
            this.mRepository.removeWeblab(weblabName);
        }
    }

    /**
     * Implementation of update operation. The repository isn't locked while a request is executed.
     * @return If the implementation was successful.
     * @throws MobileWeblabException
     */
    public final boolean updateImpl() throws MobileWeblabException {
        MobileWeblabGetTreatmentAssignmentResponse response;
        SessionInfo sessionInfo;
        CustomerInfo customerInfo;
        // This lock is released by hand without try/finally, so code added in between must not
        // throw.
        this.mReadWriteLock.readLock().lock();

        // The session is captured once; every push below is checked against it, so a session flip
        // mid-request discards the results.
        sessionInfo = this.mSessionInfo;

        boolean dwrCacheFixEnabled = PlatformWeblabsGlobalState.isDWRCacheFixEnabled();
        Set<String> weblabNamesToBeQueried = null;
        // If the DWR Fix is enabled, get all the weblabNames in the cache.
        if (dwrCacheFixEnabled) {
            // This set is modified further down, so it must be a set the repository hands out for
            // that purpose, not its live key view.
            weblabNamesToBeQueried = this.mRepository.getWeblabNames();
        }
        this.mReadWriteLock.readLock().unlock();

        Set<String> weblabsQueried = new HashSet<String>();

        int previousNumberOfWeblabCount;
        do {
            // Weblabs registered while a request is in flight change this size, so the loop runs
            // again to fetch them too.
            previousNumberOfWeblabCount = this.mClientAttributes.getWeblabs().size();
            // A fresh CustomerInfo snapshots the directed id, so a concurrent setDirectedId does
            // not change it between the request and the push.
            customerInfo = new CustomerInfo(this.mCustomerInfo.getDirectedId());
            if (dwrCacheFixEnabled) {
                // Add everything from the clientAttributes.
                weblabNamesToBeQueried.addAll(this.mClientAttributes.getWeblabs().keySet());
                // Remove everything that has been queried already.
                weblabNamesToBeQueried.removeAll(weblabsQueried);
                response = this.mProxy.getTreatmentAssignments(sessionInfo, customerInfo, weblabNamesToBeQueried);
                this.mReadWriteLock.writeLock().lock();
                try {
                    // The deactivated translations are written into the response's own map, so the
                    // pushAll below stores them with the live assignments.
                    List<String> weblabsToRemove = this.translateExistingWeblabsOrAddToWeblabsToBeRemovedList(response.getTreatmentAssignments(), response);
                    removeDeactivatedWeblabs(weblabsToRemove, sessionInfo);
                } finally {
                    this.mReadWriteLock.writeLock().unlock();
                }
                pushAll(sessionInfo, customerInfo, response.getTreatmentAssignments());
                weblabsQueried.addAll(weblabNamesToBeQueried);
                weblabNamesToBeQueried = new HashSet<String>();
            } else {
                response = this.mProxy.getTreatmentAssignments(sessionInfo, customerInfo, this.mClientAttributes.getWeblabs().keySet());
                pushAll(sessionInfo, customerInfo, response.getTreatmentAssignments());
            }
            // Repeat while weblabs were registered during the request.
        } while (previousNumberOfWeblabCount != this.mClientAttributes.getWeblabs().size());

        return true;
    }

    /**
     * Update session info, it might flip existing treatments.
     * @param sessionInfo The new session.
     */
    public final void setSessionInfo(SessionInfo sessionInfo) {
        this.mReadWriteLock.writeLock().lock();
        try {
            if (hasSessionFlip(sessionInfo)) {
                this.mSessionInfo = sessionInfo;
                // A new session discards the stored treatments and falls back to defaults; the
                // update that fetches real values is not started here.
                this.refreshRepository(false, false);
            }
        } finally {
            this.mReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public void setSessionAndMarketplaceId(String sessionId, String marketplaceId) throws IllegalArgumentException {
        this.setSessionInfo(new SessionInfo(sessionId, marketplaceId));
    }

    @Override
    public void setDirectedId(String directedId) {
        this.mCustomerInfo.setDirectedId(directedId);
    }

    @Override
    public boolean update() throws MobileWeblabException {
        return this.updateImpl();
    }

    /**
     * Starts an asynchronous update.
     */
    @Override
    public synchronized Future<Boolean> updateAsync() {
        /* Reuse the running update, if any; otherwise start a new one */
        if (this.mUpdateTask == null || this.mUpdateTask.isDone()) {
            // A finished or failed task is replaced; a running one is returned as is, so
            // concurrent callers share a single request.
            this.mUpdateTask = this.mExecutor.submit(new WeblabClientBaseClosure());
        }
        return this.mUpdateTask;
    }

    /**
     * Retrieve a weblab.
     * @throws IllegalArgumentException
     * if weblabName is null or empty
     * @throws IllegalStateException
     * if the weblab wasn't registered before
     */
    @Override
    public IMobileWeblab getWeblab(String weblabName) throws IllegalArgumentException, IllegalStateException {
        if (weblabName == null) {
            throw new IllegalArgumentException("weblabName can't be null");
        }
        if (weblabName.isEmpty()) {
            throw new IllegalArgumentException("weblabName can't be empty");
        }
        // Only weblabs in the client attributes can be read; anything else is an error, not a
        // default.
        if (!this.mClientAttributes.getWeblabs().containsKey(weblabName)) {
            String errorMessage = "No registered weblab for " + weblabName;
            MobileWeblabMetricTask.logErrorMetric("WeblabClientBaseGetWeblabNotRegistered",
                            errorMessage, this.mClientAttributes.getIdentifier());
            throw new IllegalStateException(errorMessage);
        }
        IMobileWeblab toReturn;
        /* Locked treatments take precedence over the repository */
        if (this.mLockedTreatments.containsKey(weblabName)) {
            MobileWeblabMetricTask.logMetric("WeblabClientBaseGetWeblabLockedWeblab", this.mClientAttributes.getIdentifier());
            toReturn = new WeblabBase(this.mLockedTreatments.get(weblabName),
                    this.mSessionInfo, this.mCustomerInfo, this.mExecutor, this.mProxy, this.mClientAttributes.getIdentifier());
        } else {
            this.mReadWriteLock.readLock().lock();
            try {
                TreatmentAssignment assignment = this.mRepository.getTreatmentAssignment(weblabName);
                toReturn = new WeblabBase(assignment, this.mSessionInfo, this.mCustomerInfo,
                        this.mExecutor, this.mProxy, this.mClientAttributes.getIdentifier());
                // Runs under the repository read lock, so slow metric publishing there holds up
                // writers; the publisher avoids blocking where it can.
                this.mDefaultMetricPublisher.checkAndPublishdDefaultWeblabRecorded(assignment);
                // Either logs every success directly or adds 1 to a periodic counter that is
                // published later.
                if (PlatformWeblabsGlobalState.isPeriodicMetricReportingDisabled()) {
                    MobileWeblabMetricTask.logMetric("WeblabClientBaseGetWeblabSuccess_", this
                            .mClientAttributes.getIdentifier());
                } else {
                    MobileWeblabMetricTask.incrementPeriodicMetric(
                            "WeblabClientBaseGetWeblabSuccess_", this.mClientAttributes
                                    .getIdentifier(), 1.0);
                }

            } catch (IllegalArgumentException e) {
                MobileWeblabMetricTask.logErrorMetric("WeblabClientBaseGetWeblabFailure",
                        e.getMessage(), this.mClientAttributes.getIdentifier());
                // The read lock is still released by the finally block after rethrowing.
                throw e;
            } finally {
                this.mReadWriteLock.readLock().unlock();
            }
        }
        return toReturn;
    }
}
