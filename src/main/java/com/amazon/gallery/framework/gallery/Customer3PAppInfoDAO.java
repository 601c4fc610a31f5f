package com.amazon.gallery.framework.gallery;

import com.amazon.clouddrive.extended.model.ListSourcesRequest;
import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;
import com.amazon.clouddrive.internal.BasicSourceInfo;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Tells whether the customer has signed in to the app on another device: the account's sources
 * (listSources) are asked for one that is not this device's own source.
 */
public class Customer3PAppInfoDAO {
    private static final String TAG = Customer3PAppInfoDAO.class.getName();

    public enum IsSignedInResult {
        SignedIn,
        NotSignedIn,
        /** The sources could not be listed. */
        Unknown
    }

    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;

    public Customer3PAppInfoDAO(final CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
    }

    /**
     * One check on the io scheduler; a failed call gives Unknown.
     */
    public Observable<IsSignedInResult> customerIsSignedInTo3PObservable() {
        return Observable.fromCallable(this::isCustomerSignedInTo3P)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    GLogger.ex(TAG, "Failed to list the account's sources", throwable);
                    return IsSignedInResult.Unknown;
                });
    }

    /**
     * Checks every intervalMs until the customer has signed in elsewhere, then emits true once and
     * completes; fails with a TimeoutException when limitMs passes first.
     */
    public Observable<Boolean> getPollingIsCustomerSignedInTo3PApp(final long intervalMs, final long limitMs) {
        return Observable.interval(0, intervalMs, TimeUnit.MILLISECONDS, Schedulers.io())
                .concatMap(tick -> customerIsSignedInTo3PObservable())
                .filter(result -> result == IsSignedInResult.SignedIn)
                .map(result -> true)
                .take(1)
                .timeout(limitMs, TimeUnit.MILLISECONDS, Schedulers.io());
    }

    private IsSignedInResult isCustomerSignedInTo3P() throws Exception {
        final String accountId = PhotosApplication.getAppComponent().getAuthManager().getAccountId();
        final BasicSourceInfo ownSource = new SharedPreferenceSourceInfoCache(
                PhotosApplication.getAppComponent().getAppContext(), accountId).getSourceInfo();
        final String ownSourceId = ownSource == null ? null : ownSource.getSourceId();
        final List<SourceInfoExtendedResponse> sources = cloudDriveServiceClientManager.getForegroundCdsClient()
                .listSources(new ListSourcesRequest()).getSources();
        if (sources != null) {
            for (final SourceInfoExtendedResponse source : sources) {
                if (source.getId() != null && !source.getId().equals(ownSourceId)) {
                    return IsSignedInResult.SignedIn;
                }
            }
        }
        return IsSignedInResult.NotSignedIn;
    }
}
