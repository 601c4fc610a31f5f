/*
 * Keeps an in-memory map from weblab name to treatment assignment, each wrapped with an
 * invalidation flag, and persists it as a backup through IStorage. pushAll merges freshly received
 * assignments, after dropping those that arrive within ten minutes of an already detected
 * treatment or version change. restore reads the backup, prunes default, expired and (depending on
 * isDWRCacheFixEnabled) invalidated entries, and merges the rest in. Both paths push platform
 * weblab assignments into PlatformWeblabsGlobalState before any filtering. save needs an
 * application version, session info and at least one assignment, set by the setters, pushAll or a
 * prior restore.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.cache.ICachePolicy;
import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * In-memory implementation of the repository of assignments.
 * 
 * Note: for saving and restoring this implementation requires an IStorage implementation
 * in order to write and read from a specified storage (file, database, preferences, etc)
 * 
 * Use @see RepositoryFactory to obtain an instance of {@link IRepository}
 */
public class Repository implements IRepository {
    /**
     * Current assignments keyed by weblab name; pushAll replaces entries one by one, restore
     * merges into it, removeWeblab and clear remove from it.
     */
    public HashMap<String, TreatmentAssignmentWithInvalidation> mTreatments;
    public ICachePolicy mPolicy;
    public IStorage mStorage;
    public String mApplicationVersion;
    public SessionInfo mSessionInfo;
    public String mWeblabClientIdentifier;
    /**
     * Lock object; in this class only clear synchronizes on it.
     */
    public Object mRestoreObject = new Object();
    /**
     * Customer seen by the latest pushAll that passed one; it starts with a null directed id, and
     * a change of customer resets every stored allocation-changed flag.
     */
    public CustomerInfo mLastSeenCustomerInfo;

    /**
     * Main constructor
     * 
     * @param policy the caching policy, not null
     * @param storage the storage implementation that should be used, not null
     * @param weblabClientIdentifier the weblab client identifier, used for logging metrics
     */
    public Repository(ICachePolicy policy, IStorage storage, String weblabClientIdentifier) {
        if (policy == null) {
            throw new IllegalArgumentException("policy can't be null");
        }
        if (storage == null) {
            throw new IllegalArgumentException("storage can't be null");
        }
        mPolicy = policy;
        mStorage = storage;
        mTreatments = new HashMap<String, TreatmentAssignmentWithInvalidation>();
        mWeblabClientIdentifier = weblabClientIdentifier;
        mLastSeenCustomerInfo = new CustomerInfo(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#clear()
     */
    public void clear() {
        synchronized (mRestoreObject) {
            mApplicationVersion = null;
            mSessionInfo = null;
            mTreatments.clear();
            // Also drops the process-wide platform weblab treatments that pushAll and restore set.
            PlatformWeblabsGlobalState.clear();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.amazon.weblab.mobile.repository.IRepository#pushAll(java.util.Map,
     * com.amazon.weblab.mobile.model.CustomerInfo)
     */
    public final void pushAll(final Map<String, TreatmentAssignment> map, CustomerInfo customerInfo) {
        if (map == null) {
            throw new IllegalArgumentException("map can't be null");
        }
        // Platform weblabs are read from the full received map, so they are set even for entries
        // that removeInconsistentAllocations drops below.
        updatePlatformSpecificWeblabs(map);

        // remove assignments which are considered inconsistent (i.e. treatment
        // or version changed, assignment received without scoping and then
        // received with scoping)
        if (customerInfo != null && !mLastSeenCustomerInfo.equals(customerInfo)) {
            mLastSeenCustomerInfo.setDirectedId(customerInfo.getDirectedId());
            resetAllocationChangedFlags();
        }
        // Removes entries from the caller's map itself, so the merge below only sees the kept
        // ones.
        removeInconsistentAllocations(map);

        // merge allocations
        for (final Entry<String, TreatmentAssignment> entry : map.entrySet()) {
            final String weblabName = entry.getKey();
            final TreatmentAssignment assignment = entry.getValue();

            // If the weblab already exists and is cached, we will assign the
            // assignment with the same keep in cache date as the previous
            // assignment.
            if (mTreatments.containsKey(weblabName)) {
                // Keeps the first keep-in-cache date, so expiry in filterAssignments counts from
                // first caching rather than from each refresh.
                assignment.setKeepInCacheDateInMillis(mTreatments.get(weblabName).getTreatmentAssignment().getKeepInCacheDateInMillis());
            }

            // Every merged entry gets a fresh wrapper with the flag false, so pushing a weblab
            // clears an earlier invalidateAllWeblabs for it.
            mTreatments.put(weblabName, new TreatmentAssignmentWithInvalidation(assignment, false));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#removeWeblab(java.lang.String)
     */
    public void removeWeblab(final String weblabName) {
        mTreatments.remove(weblabName);
    }

    public final void updatePlatformSpecificWeblabs(final Map<String, TreatmentAssignment> map) {
        // first filter additional parameter weblabs for platform
        for (PlatformWeblabs weblab : PlatformWeblabs.values()) {
            TreatmentAssignment assignment = map.get(weblab.getWeblabName());

            if (assignment != null) {
                PlatformWeblabsGlobalState.setWeblabTreatment(weblab, assignment);
            }
        }
    }

    public final void resetAllocationChangedFlags() {
        for (final TreatmentAssignmentWithInvalidation assignment : mTreatments.values()) {
            assignment.getTreatmentAssignment().setAllocationChanged(false);
        }
    }

    /**
     * Marks each received assignment with whether its treatment or version differs from the stored
     * one. It drops the received entry when the stored one is already flagged as changed and not
     * invalidated, and the two modification dates lie less than ten minutes apart in either
     * direction. Example: modified 4 minutes apart gives 4 < 10, so the stored assignment stays;
     * 12 minutes apart and the received one is merged.
     */
    public final void removeInconsistentAllocations(final Map<String, TreatmentAssignment> map) {
        final Iterator<Entry<String, TreatmentAssignment>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            final Entry<String, TreatmentAssignment> entry = it.next();
            final TreatmentAssignment receivedAssignment = entry.getValue();
            final TreatmentAssignmentWithInvalidation storedAssignment = mTreatments.get(entry.getKey());

            final boolean isAllocationChanged = isAllocationChange(storedAssignment, receivedAssignment);
            // The flag is set even on entries removed just below.
            receivedAssignment.setAllocationChanged(isAllocationChanged);

            if (storedAssignment != null && storedAssignment.getTreatmentAssignment().isAllocationChanged()) {

                final long dateDiff = Math.abs(storedAssignment.getTreatmentAssignment().getDateModified().getTime()
                        - receivedAssignment.getDateModified().getTime());

                if (dateDiff < TimeUnit.MINUTES.toMillis(10)
                        // treatment has not been invalidated
                        && !storedAssignment.isInvalidated()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Only a stored, non-invalidated assignment can report a change; a missing stored entry counts
     * as no change, so a first-seen weblab is never flagged.
     */
    public final boolean isAllocationChange(final TreatmentAssignmentWithInvalidation storedAssignment,
            final TreatmentAssignment receivedAssignment) {
        if (storedAssignment == null || receivedAssignment == null) {
            return false;
        }

        // disregard allocation change detection if an ongoing invalidation is
        // currently being detected
        if (storedAssignment.isInvalidated()) {
            return false;
        }

        return !storedAssignment.getTreatmentAssignment().getTreatment().equals(receivedAssignment.getTreatment())
                || !storedAssignment.getTreatmentAssignment().getVersion().equals(receivedAssignment.getVersion());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#getWeblabNames()
     */
    public Set<String> getWeblabNames() {
        // Returns a copy, so callers can iterate while the repository changes.
        return new HashSet<String>(mTreatments.keySet());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#invalidateAllWeblabs()
     */
    public void invalidateAllWeblabs() {
        // Flags stay set until pushAll replaces the entry or restore filtering drops it.
        for (final Entry<String, TreatmentAssignmentWithInvalidation> entry : mTreatments.entrySet()) {
            entry.getValue().setInvalidated();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#save()
     */
    public void save() throws MobileWeblabException {
        // These checks raise IllegalStateException before StorageEntity's own constructor checks
        // would reject the same values.
        if (mApplicationVersion == null || mApplicationVersion.isEmpty()) {
            throw new IllegalStateException("cannot save, the application version has not been set");
        }

        if (mSessionInfo == null) {
            throw new IllegalStateException("cannot save, the session info has not been set");
        }

        if (mTreatments.isEmpty()) {
            throw new IllegalStateException("cannot save, empty collection of weblabs");
        }

        // The map and session are copied so later changes do not alter the entity being written;
        // the HashMap copy shares the wrapper objects.
        StorageEntity entity = new StorageEntity(mApplicationVersion, new SessionInfo(mSessionInfo), new HashMap<String, TreatmentAssignmentWithInvalidation>(
                mTreatments));

        try {
            // The timer metric is logged only when the write succeeds.
            double timeStart = System.currentTimeMillis();
            mStorage.writeBackup(entity);
            MobileWeblabMetricTask.logTimerMetric("RepositorySaveWriteBackupTime", System.currentTimeMillis() - timeStart, mWeblabClientIdentifier);
            MobileWeblabMetricTask.logMetric("RepositorySaveWriteBackupSuccess", mWeblabClientIdentifier);
        } catch (IOException e) {
            MobileWeblabMetricTask.logErrorMetric("RepositorySaveWriteBackupIOError", e.getMessage(), mWeblabClientIdentifier);
            throw new MobileWeblabException("An error ocurred while trying to write to storage", e);
        } catch (RuntimeException e) {
            MobileWeblabMetricTask.logErrorMetric("RepositorySaveWriteBackupParseError", e.getMessage(), mWeblabClientIdentifier);
            throw new MobileWeblabException("An error ocurred while parsing the data before writing to storage", e);
        }
    }

    /**
     * Prunes the given map in place and returns it. An entry goes if it is invalidated while
     * isDWRCacheFixEnabled is false, if its version is the default marker, or if its keep-in-cache
     * date is more than getRepositoryCacheDurationInDays days from now.
     */
    public final Map<String, TreatmentAssignmentWithInvalidation> filterAssignments(
            Map<String, TreatmentAssignmentWithInvalidation> treatmentAssignmentsWithInvalidations) {

        Iterator<Entry<String, TreatmentAssignmentWithInvalidation>> it = treatmentAssignmentsWithInvalidations.entrySet().iterator();
        while (it.hasNext()) {
            // Cached assignment count
            MobileWeblabMetricTask.logMetric("CachedAssignments", mWeblabClientIdentifier);
            TreatmentAssignmentWithInvalidation treatmentAssignmentWithInvalidation = it.next().getValue();
            int cacheDurationInDays = PlatformWeblabsGlobalState.getRepositoryCacheDurationInDays();

            boolean isDefaultTreatment = treatmentAssignmentWithInvalidation.getTreatmentAssignment().getVersion()
                    .equals("com.amazon.weblab.mobile.version.Default");
            // Uses the absolute distance, so a keep date that far in the future also counts as
            // expired. Example: with 30 days, a date 31 days ago gives 31 > 30 and is removed,
            // while 29 days ago is kept.
            boolean isExpired = Math.abs(treatmentAssignmentWithInvalidation.getTreatmentAssignment().getKeepInCacheDateInMillis()
                    - Calendar.getInstance().getTimeInMillis()) > TimeUnit.MILLISECONDS.convert(cacheDurationInDays, TimeUnit.DAYS) ? true : false;

            // Clean up default treatment assignment from cache if present
            if (isDefaultTreatment) {
                MobileWeblabMetricTask.logMetric("CleanUpDefaultAssignment", mWeblabClientIdentifier);
            }

            // Clean up expired treatment assignment from cache if present
            if (isExpired) {
                MobileWeblabMetricTask.logMetric("CleanUpExpiredAssignment", mWeblabClientIdentifier);
            }
            
            // Deleting invalidated treatments from cache, done only if the CacheFix mODC is disabled
            if(!PlatformWeblabsGlobalState.isDWRCacheFixEnabled() && treatmentAssignmentWithInvalidation.isInvalidated()) {
            	it.remove();
            	continue;
            }
            
            if (isDefaultTreatment || isExpired) {
                // Clean up default treatment assignment from cache if present
                // Clean up expired treatment assignment from cache if present
                it.remove();
            }

        }
        return treatmentAssignmentsWithInvalidations;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#restore()
     */
    public void restore() throws MobileWeblabException {

        try {
            double timeStart = System.currentTimeMillis();
            // Any runtime failure in this block, including in filtering or merging, is logged as a
            // parse error and wrapped.
            StorageEntity entity = mStorage.readBackup();
            double timeDiff = System.currentTimeMillis() - timeStart;
            // Platform weblabs are set from the whole backup, including entries that
            // filterAssignments removes next.
            updatePlatformSpecificWeblabs(toTreatmentAssignment(entity.getTreatments()));
            Map<String, TreatmentAssignmentWithInvalidation> treatments = filterAssignments(entity.getTreatments());
            mApplicationVersion = entity.getApplicationVersion();
            mSessionInfo = entity.getSessionInfo();
            // Merges over current entries instead of replacing the map: assignments already
            // present but absent from the backup survive, and same-named ones are overwritten by
            // the backup.
            mTreatments.putAll(treatments);
            MobileWeblabMetricTask.logMetric("RepositoryRestoreReadBackupSuccess", mWeblabClientIdentifier);
            MobileWeblabMetricTask.logTimerMetric("RepositoryRestoreReadBackupTime", timeDiff, mWeblabClientIdentifier);
        } catch (IOException e) {
            MobileWeblabMetricTask.logErrorMetric("RepositoryRestoreReadBackupIOError", e.getMessage(), mWeblabClientIdentifier);
            throw new MobileWeblabException("An error ocurred while trying to read from", e);
        } catch (RuntimeException e) {
            MobileWeblabMetricTask.logErrorMetric("RepositoryRestoreReadBackupParseError", e.getMessage(), mWeblabClientIdentifier);
            throw new MobileWeblabException("An error ocurred while parsing the data from the storage", e);
        }
    }

    /**
     * Unwraps each entry into a new map that shares the assignment objects.
     */
    public static Map<String, TreatmentAssignment> toTreatmentAssignment(Map<String, TreatmentAssignmentWithInvalidation> map) {
        Map<String, TreatmentAssignment> newMap = new HashMap<String, TreatmentAssignment>();
        for (Entry<String, TreatmentAssignmentWithInvalidation> entry : map.entrySet()) {
            newMap.put(entry.getKey(), entry.getValue().getTreatmentAssignment());
        }
        return newMap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#getTreatmentAssignment(java.lang.String)
     */
    public final TreatmentAssignment getTreatmentAssignment(final String weblabName) {
        TreatmentAssignmentWithInvalidation withInvalidation = mTreatments.get(weblabName);

        // With isDWRCacheFixEnabled an invalidated entry counts as missing; otherwise invalidated
        // assignments are still returned.
        if (PlatformWeblabsGlobalState.isDWRCacheFixEnabled()) {
            if (withInvalidation == null || withInvalidation.isInvalidated()) {

                if (withInvalidation == null) {
                    MobileWeblabMetricTask.logErrorMetric("RepositoryGetTreatmentAssignmentNotInRepo", weblabName, mWeblabClientIdentifier);
                } else {
                    MobileWeblabMetricTask.logErrorMetric("RepositoryGetTreatmentAssignmentInvalidated", weblabName, mWeblabClientIdentifier);
                }
                throw new IllegalStateException("Weblab" + weblabName + "does not exist or it is invalidated");
            }
        } else {
            if (withInvalidation == null) {
                MobileWeblabMetricTask.logErrorMetric("RepositoryTreatmentAssignmentNotFoundError", weblabName, mWeblabClientIdentifier);
                throw new IllegalStateException("Weblab " + weblabName + " does not exist");
            }
        }

        // The policy acts on the stored object itself, so whatever it changes stays in the
        // repository.
        mPolicy.applyPolicy(withInvalidation.getTreatmentAssignment());
        // this is an object reference to the same object in the repository
        return withInvalidation.getTreatmentAssignment();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#getSessionInfo()
     */
    public SessionInfo getSessionInfo() {
        return mSessionInfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#setSessionInfo(com.amazon.weblab.mobile.model.SessionInfo)
     */
    public void setSessionInfo(SessionInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info can't be null");
        }
        mSessionInfo = info;
    }

    /*
     * (non-Javadoc)
     * @see com.amazon.weblab.mobile.repository.IRepository#containsValidatedWeblab(String)
     */
    public boolean containsValidatedWeblab(String weblabName) {
        // Applies the same rule as getTreatmentAssignment, so invalidated entries count as absent
        // only while the fix is enabled.
        if (PlatformWeblabsGlobalState.isDWRCacheFixEnabled()) {
            TreatmentAssignmentWithInvalidation treatmentWithInvalidation = mTreatments.get(weblabName);

            return treatmentWithInvalidation != null && !treatmentWithInvalidation.isInvalidated();
        }

        return mTreatments.containsKey(weblabName);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#setApplicationVersion(String)
     */
    public void setApplicationVersion(String applicationVersion) {
        // Same non-empty rule that save checks before writing.
        if (applicationVersion == null || applicationVersion.isEmpty()) {
            throw new IllegalArgumentException("applicationVersion can't be null nor empty");
        }
        mApplicationVersion = applicationVersion;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.amazon.weblab.mobile.repository.IRepository#hasBackup()
     */
    public boolean hasBackup() {
        return mStorage.hasBackup();
    }
    
}
