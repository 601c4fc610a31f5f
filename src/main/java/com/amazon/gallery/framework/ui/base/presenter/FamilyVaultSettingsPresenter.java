package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.clouddrive.extended.model.GetJobStatusResponse;
import com.amazon.clouddrive.extended.model.JobType;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.FamilyVaultSettingsDataSource;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for providing the view with the state of the Settings related to Family Vault
 * (the number of media items in the vault, the number of media items outside of the vault,
 * the global auto-add preference and the status of the bulk add and remove jobs), as well as
 * methods to change the preference and to request and poll bulk operations.
 */
public class FamilyVaultSettingsPresenter extends RxPresenter<FamilyVaultSettingsDataSource.Data> {
    /**
     * Log tag for the polling and load messages.
     */
    public static final String TAG = FamilyVaultSettingsPresenter.class.getName();

    public final FamilyVaultSettingsDataSource dataSource;
    /**
     * Holds the observer of the latest job-status subscription; a new request disposes the old one
     * and replaces it.
     */
    public Disposable pollDisposable;

    public final TimeUnit POLL_UNIT = TimeUnit.SECONDS;

    public FamilyVaultSettingsPresenter(FamilyVaultSettingsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public boolean isDataEmpty(FamilyVaultSettingsDataSource.Data data) {
        // The settings screen always has data to show, so it never shows an empty state.
        return false;
    }

    public void load() {
        loadData(getAggregatedObservable());
    }

    public final Observable<FamilyVaultSettingsDataSource.Data> getAggregatedObservable() {
        GLogger.i(TAG, "Requesting initial data set");
        // Emits only once all five sources have emitted, one value from each, in the Data
        // constructor's order.
        return Observable.zip(
                dataSource.getCount(FamilyVaultSettingsDataSource.VaultSelection.IN_VAULT),
                dataSource.getCount(FamilyVaultSettingsDataSource.VaultSelection.NOT_IN_VAULT),
                dataSource.getAutoAddGlobalPreference(),
                dataSource.getJobStatusObservable(JobType.BULK_ADD),
                dataSource.getJobStatusObservable(JobType.BULK_REMOVE),
                FamilyVaultSettingsDataSource.Data::new
        );
    }

    public boolean isPolling() {
        // True while a job-status subscription is still live.
        return pollDisposable != null && !pollDisposable.isDisposed();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();

        // Stops job polling as well as the data load when the presenter unsubscribes.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    public void setAutoAddGlobalPreference(boolean enabled, SingleObserver<Boolean> observer) {
        dataSource.setAutoAddGlobalPreference(enabled, observer);
    }

    public void requestBulkOperation(DisposableObserver<GetJobStatusResponse> observer, JobType jobType) {
        Observable<GetJobStatusResponse> observable = dataSource.getBulkOperation(jobType)
                .switchMap(notUseful -> {
                    int delay = 30;
                    GLogger.i(TAG, "Polling for the status of the %s operation starting in %ds", jobType, delay);
                    return setupPollBulkObservable(jobType).delaySubscription(delay, POLL_UNIT);
                });
        subscribeForJobStatus(observable, observer);
    }

    public void requestPollBulkOperation(DisposableObserver<GetJobStatusResponse> observer, JobType jobType) {
        // Resumes polling a job that is already running after a 5 second delay.
        Observable<GetJobStatusResponse> observable = setupPollBulkObservable(jobType).delay(5, POLL_UNIT);
        subscribeForJobStatus(observable, observer);
    }

    public final void subscribeForJobStatus(Observable<GetJobStatusResponse> observable, DisposableObserver<GetJobStatusResponse> observer) {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        // Network work runs on the io scheduler; results reach the observer on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                  .subscribeOn(Schedulers.io())
                  .subscribeWith(observer);
        pollDisposable = observer;
    }

    // Repeats the status request until the job is no longer pending
    public final Observable<GetJobStatusResponse> setupPollBulkObservable(JobType jobType) {
        return dataSource.getJobStatusObservable(jobType)
                .repeatWhen(observable -> observable.delay(5, POLL_UNIT))
                .takeUntil(statusResponse -> !"PENDING".equals(statusResponse.getStatus()));
    }
}
