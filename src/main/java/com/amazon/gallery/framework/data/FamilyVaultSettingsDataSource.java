/*
 * Gathers Family Vault settings from two sources. Item counts come from the local media item
 * content provider through a SqlBrite-wrapped resolver. The auto-add preference and the bulk
 * add/remove jobs go through the foreground Cloud Drive client. Except for
 * setAutoAddGlobalPreference, each method returns a cold Observable that does its work only when
 * subscribed, so the caller picks the thread. Data bundles the five results into one value.
 */
package com.amazon.gallery.framework.data;

import android.content.Context;

import com.amazon.clouddrive.extended.model.GetJobStatusRequest;
import com.amazon.clouddrive.extended.model.GetJobStatusResponse;
import com.amazon.clouddrive.extended.model.GetPreferencesRequest;
import com.amazon.clouddrive.extended.model.JobType;
import com.amazon.clouddrive.extended.model.SetPreferenceRequest;
import com.amazon.clouddrive.extended.model.StartJobRequest;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.MediaItemKeys;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.squareup.sqlbrite2.BriteContentResolver;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Source of the Family Vault settings: how many of the customer's items are in the vault and
 * outside it (local db), the global auto-add preference and the bulk add/remove jobs (cloud drive).
 */
public class FamilyVaultSettingsDataSource {
    public static final String AUTO_ADD_PREFERENCE_KEY = "autoAddContentToFamilyArchive";

    public enum VaultSelection {
        IN_VAULT,
        NOT_IN_VAULT
    }

    public final Context context;
    public final BriteContentResolver briteResolver;
    public final CloudDriveServiceClientManager cdsClientManager;
    public final FamilyMembersCache familyMembersCache;

    public FamilyVaultSettingsDataSource(Context context, SqlBrite sqlBrite, CloudDriveServiceClientManager cdsClientManager,
                                         FamilyMembersCache familyMembersCache) {
        this.context = context;
        // Count queries run on the io scheduler. The wrapped resolver re-runs a query and emits
        // again when the provider reports a change to the queried URI.
        this.briteResolver = sqlBrite.wrapContentProvider(context.getContentResolver(), Schedulers.io());
        this.cdsClientManager = cdsClientManager;
        this.familyMembersCache = familyMembersCache;
    }

    /**
     * Counts the customer's own items that are in the vault (have a family archive owner) or not.
     */
    public Observable<Long> getCount(VaultSelection vaultSelection) {
        // Both arguments are bound in both cases. YOURS = 1 keeps only the customer's items, and
        // the owner test against -1 splits them. For IN_VAULT the selection ends in "!= ?", so an
        // item with owner -1 counts as not in the vault and any other owner counts as in it.
        String selection = MediaItemKeys.YOURS + " = ? AND " + MediaItemKeys.FAMILY_ARCHIVE_OWNER
                + (vaultSelection == VaultSelection.IN_VAULT ? " != ?" : " = ?");
        // count(*) always returns exactly one row, so mapToOne always has a value to read.
        // notifyForDescendents is false, so only changes reported on this exact URI trigger a new
        // count.
        return briteResolver.createQuery(GalleryInternalContentProvider.MediaItem.CONTENT_URI,
                        new String[] {"count(*)"}, selection, new String[] {"1", "-1"}, null, false)
                .mapToOne(cursor -> cursor.getLong(0));
    }

    public Observable<Boolean> getAutoAddGlobalPreference() {
        // A null preference from the service becomes false, because Boolean.TRUE.equals(null) is
        // false. A service error reaches the subscriber as onError.
        return Observable.fromCallable(() -> Boolean.TRUE.equals(
                cdsClientManager.getForegroundCdsClient().getPreferences(new GetPreferencesRequest()).getAutoAddContentToFamilyArchive()));
    }

    public void setAutoAddGlobalPreference(boolean enabled, SingleObserver<Boolean> observer) {
        // Unlike the getters, this method subscribes by itself. The network call runs on io, and
        // the observer gets the value it asked for, or the error, on the main thread.
        Single.fromCallable(() -> {
                    // Stored as a personal preference whose value is the text "true" or "false".
                    cdsClientManager.getForegroundCdsClient().setPreference(new SetPreferenceRequest(
                            SetPreferenceRequest.PreferenceType.PERSONAL, AUTO_ADD_PREFERENCE_KEY, String.valueOf(enabled)));
                    return enabled;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public Observable<GetJobStatusResponse> getJobStatusObservable(JobType jobType) {
        // Each subscription sends one status request. Repeating the request to follow a job's
        // progress is left to the caller.
        return Observable.fromCallable(() -> cdsClientManager.getForegroundCdsClient().getJobStatus(new GetJobStatusRequest(jobType)));
    }

    /**
     * Starts the bulk add or remove job; its progress is read with {@link #getJobStatusObservable}.
     */
    public Observable<Boolean> getBulkOperation(JobType jobType) {
        // Emits true once startJob returns. A failed start arrives as onError, never as false.
        return Observable.fromCallable(() -> {
            cdsClientManager.getForegroundCdsClient().startJob(new StartJobRequest(jobType));
            return true;
        });
    }

    public static class Data {
        public final long inVaultCount;
        public final long notInVaultCount;
        public final boolean autoAddEnabled;
        public final GetJobStatusResponse bulkAddStatus;
        public final GetJobStatusResponse bulkRemoveStatus;

        public Data(Long inVaultCount, Long notInVaultCount, Boolean autoAddEnabled,
                    GetJobStatusResponse bulkAddStatus, GetJobStatusResponse bulkRemoveStatus) {
            // The constructor unboxes its Long and Boolean arguments. A null count or flag throws
            // NullPointerException here, so callers must supply all three values.
            this.inVaultCount = inVaultCount;
            this.notInVaultCount = notInVaultCount;
            this.autoAddEnabled = autoAddEnabled;
            this.bulkAddStatus = bulkAddStatus;
            this.bulkRemoveStatus = bulkRemoveStatus;
        }

        public long getInVaultCount() {
            return inVaultCount;
        }

        public long getNotInVaultCount() {
            return notInVaultCount;
        }

        public boolean isAutoAddEnabled() {
            return autoAddEnabled;
        }

        public GetJobStatusResponse getBulkAddStatus() {
            return bulkAddStatus;
        }

        public GetJobStatusResponse getBulkRemoveStatus() {
            return bulkRemoveStatus;
        }
    }
}
