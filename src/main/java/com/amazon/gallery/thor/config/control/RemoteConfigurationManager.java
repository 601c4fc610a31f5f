/*
 * Fetches and caches remote configuration JSON per job id and routes each job id to its
 * RemoteConfigurationProcessor. The constructor builds the job-id-to-processor map once.
 * getRemoteConfigurationObservable returns the cached string from RemoteConfigurationPrefs while
 * within TTL, otherwise downloads it with OkHttp from a CloudFront path, stores it with a fresh
 * timestamp and parses it with Jackson. scheduleJob replaces any existing job for an id, and
 * scheduleAllRemoteConfigChecks does that for every id in the map. The remaining methods read a
 * parsed configuration: network disabling by app version, and availability by platform or country
 * of residence.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;
import android.util.SparseArray;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.auth.AmazonHttpClientFactory;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.config.RemoteConfigurationProcessorProviderImpl;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class RemoteConfigurationManager extends RxPresenter<RemoteConfiguration> {
    public static final String TAG = RemoteConfigurationManager.class.getName();

    /**
     * Keys are job ids; they decide which jobs scheduleAllRemoteConfigChecks schedules and which
     * ids have a real processor.
     */
    public final SparseArray<RemoteConfigurationProcessor> jobIdsToProcessors;
    public final Context context;
    public final OkHttpClient okHttpClient;
    public final CustomerMetricsInfo customerMetricsInfo;
    public final CloudFrontConfig cloudFrontConfig;
    public final RemoteConfigurationPrefs remotePrefs;
    /**
     * Set by the member injector after construction, so it is unset inside the constructor; Lazy
     * defers obtaining the scheduler until scheduleJob first calls get().
     */
    @Inject
    public Lazy<ScheduledJobsManager> jobScheduler;
    public final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Shared fallback for job ids missing from the map, so getRemoteConfigurationProcessor never
     * returns null.
     */
    public static final RemoteConfigurationProcessor NO_OP_PROCESSOR = new NoOpRemoteConfigurationProcessor();
    public RemoteConfigurationManager(final Context context, final CloudFrontConfig cloudFrontConfig,
            final CustomerMetricsInfo customerMetricsInfo, final RemoteConfigurationPrefs remotePrefs) {
        this.context = context;
        this.okHttpClient = AmazonHttpClientFactory.getOkHttpClient();
        this.customerMetricsInfo = customerMetricsInfo;
        this.cloudFrontConfig = cloudFrontConfig;
        this.remotePrefs = remotePrefs;
        // The provider receives this before the mapper is configured and before jobScheduler is
        // injected.
        this.jobIdsToProcessors =
                new RemoteConfigurationProcessorProviderImpl(this, this.remotePrefs).getRemoteConfigurationProcessors();

        // Unknown JSON fields are ignored, so extra keys in the downloaded file do not make
        // parsing fail.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public boolean isDataEmpty(final RemoteConfiguration remoteConfiguration) {
        return remoteConfiguration == null;
    }

    public void requestConfiguration(int jobId) {
        Observable<RemoteConfiguration> remoteConfigurationObservable =
                getRemoteConfigurationObservable(jobId);

        // Unlike the overload below, no scheduler is set here; subscription is left to loadData.
        loadData(remoteConfigurationObservable);
    }

    public void requestConfiguration(int jobId, DisposableObserver<RemoteConfiguration> observer) {
        Observable<RemoteConfiguration> remoteConfigurationObservable =
                getRemoteConfigurationObservable(jobId);

        // Subscribes on the shared Schedulers.io() pool rather than an injected scheduler;
        // disposing the observer is up to the caller.
        remoteConfigurationObservable.subscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * Schedule remote config fetch for all feature flags that the {@link RemoteConfigurationManager}
     * knows about.
     */
    public void scheduleAllRemoteConfigChecks() {
        // SparseArray is walked by index and keyAt gives the job id, e.g. keys {3, 7} schedule
        // jobs 3 and 7.
        for (int index = 0 ; index < jobIdsToProcessors.size(); index++) {
            periodicallyCheck(context, jobIdsToProcessors.keyAt(index));
        }

        GLogger.i(TAG, jobIdsToProcessors.size() + " remote config fetch jobs scheduled");
    }

    /**
     * For a given a job id, fetch the appropriate processor to deal with
     * the given workflow for the job id.
     *
     * @param jobId of the remote config processor type we want.
     * @return A valid remote configuration processor, or a no-op processor if the given job id does not exist.
     */
    public RemoteConfigurationProcessor getRemoteConfigurationProcessor(int jobId) {
        RemoteConfigurationProcessor processor = jobIdsToProcessors.get(jobId);
        return processor == null ? NO_OP_PROCESSOR : processor;
    }

    /**
     * <p>If the cached configuration is still within its TTL the observable returned will have the
     * value of the cached remote config string, otherwise the configuration is downloaded, cached
     * and returned. An empty configuration string results in an empty observable.</p>
     *
     * @return Remote configuration object through an observable.
     */
    public Observable<RemoteConfiguration> getRemoteConfigurationObservable(final int jobId) {
        // The tag is random per call, so disposing one subscription cancels only that request;
        // subscribing the same observable again reuses the tag.
        final String requestTag = TAG + UUID.randomUUID().toString();
        // defer moves the TTL check and the network call to subscription time, onto whatever
        // scheduler subscribeOn picks; exceptions thrown inside reach onError.
        return Observable.defer(() -> {
                    // If we are within the TTL we will return the cached configuration.
                    if (remotePrefs.isConfigurationWithinTTL(jobId)) {
                        GLogger.i(TAG, "Within TTL, returning cached config.");
                        String remoteConfigString = remotePrefs.getConfiguration(jobId);

                        // Within TTL a missing string is an error rather than a reason to download
                        // again.
                        if (remoteConfigString == null) {
                            throw new RuntimeException("Missing remote config for TTL > 0.");
                        }

                        return buildObservableRemoteConfiguration(remoteConfigString);
                    }

                    // An unknown job id takes the file name from NO_OP_PROCESSOR.
                    final String configFileName = getRemoteConfigurationProcessor(jobId).getRemoteConfigFileName();
                    final String urlString = this.cloudFrontConfig.getCloudFrontURI(
                            "photos/remote_configuration/fireTv/" + configFileName).toString();


                    final Request.Builder builder = new Request.Builder();
                    builder.url(urlString);
                    builder.tag(requestTag);
                    Request remoteConfigurationRequest = builder.build();
                    // execute() blocks the subscribing thread, which is why callers subscribe on
                    // an io scheduler.
                    final Response response = okHttpClient.newCall(remoteConfigurationRequest).execute();
                    // A non-2xx status closes the response and reaches onError as an IOException;
                    // nothing is cached.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Remote config request failed with HTTP " + response.code());
                    }
                    final String remoteConfigRaw = response.body().string();

                    // The raw string and its timestamp are stored before parsing; later TTL checks
                    // return this stored string.
                    RemoteConfigurationPrefs.RemoteConfigEditor editor = remotePrefs.edit();
                    editor.setConfiguration(remoteConfigRaw, jobId);
                    editor.updateConfigurationCacheTimestamp(jobId);
                    editor.apply();

                    return buildObservableRemoteConfiguration(remoteConfigRaw);
                }).doOnDispose(() -> AmazonHttpClientFactory.cancelOkHttpRequest(requestTag));
    }

    public final Observable<RemoteConfiguration> buildObservableRemoteConfiguration(final String remoteConfigString)
            throws IOException {
        final RemoteConfiguration remoteConfiguration = buildRemoteConfiguration(remoteConfigString);
        // Null comes only from a null or empty string; the observable then completes without a
        // value.
        if (remoteConfiguration == null) {
            return Observable.empty();
        }
        return Observable.just(remoteConfiguration);
    }

    public RemoteConfiguration buildRemoteConfiguration(final String remoteConfigurationJSON)
            throws IOException {
        if (StringUtils.isEmpty(remoteConfigurationJSON)) {
            return null;
        }
        // Jackson parse failures are IOException subclasses, so they leave through the declared
        // throws and reach onError.
        return getObjectMapper().readValue(remoteConfigurationJSON.getBytes(), RemoteConfiguration.class);
    }

    public void periodicallyCheck(final Context context, int jobId) {
        scheduleJob(context, jobId);
    }

    public final void scheduleJob(final Context context, int jobId) {
        // Cancelling before scheduling keeps one scheduled job per id when this is called again.
        final RemoteConfigurationJob remoteConfigurationJob = new RemoteConfigurationJob(jobId);
        GLogger.i(TAG, "Cancelling previous jobs.");
        jobScheduler.get().cancelJob(remoteConfigurationJob);
        GLogger.i(TAG, "Adding to job scheduler.");
        jobScheduler.get().scheduleJobService(context, remoteConfigurationJob);
    }

    // The network is disabled when the configured version list contains this app's version.
    public boolean shouldDisableNetwork(final RemoteConfiguration remoteConfiguration) {
        return checkAppVersion(remoteConfiguration.getDisableNetwork());
    }

    public boolean isAppAvailable(final String platformId, final String countryOfRes,
            final RemoteConfiguration remoteConfiguration) {
        final List<String> appAvailabilityPFM = remoteConfiguration.getAppAvailabilityPFM();
        final List<String> appAvailabilityCOR = remoteConfiguration.getAppAvailabilityCOR();

        // If no availability is set, the app is available for everyone.
        if (appAvailabilityPFM.isEmpty() && appAvailabilityCOR.isEmpty()) {
            return true;
        }

        // A country with a non-empty country list takes precedence; otherwise the platform list
        // decides. E.g. countries [US], platforms [P1]: country DE gives false even on P1; null
        // country on P1 gives true; both inputs null gives false.
        boolean available = false;
        // If we have a country of residency, priority needs to go to that.
        if (countryOfRes != null && !appAvailabilityCOR.isEmpty()) {
            available = appAvailabilityCOR.contains(countryOfRes);
        } else if (platformId != null) {
            available = appAvailabilityPFM.contains(platformId);
        }

        return available;
    }

    public final boolean checkAppVersion(final String remoteConfigVersions) {
        // Plain substring test on the raw string, e.g. version 1.1 matches the list text
        // "1.0,1.1".
        return remoteConfigVersions.contains(getCustomerMetricsInfo().getAppVersionName());
    }

    public CustomerMetricsInfo getCustomerMetricsInfo() {
        return customerMetricsInfo;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
