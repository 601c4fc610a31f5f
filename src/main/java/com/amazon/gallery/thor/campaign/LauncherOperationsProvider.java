/*
 * Builds the observables that gather what the launcher needs for onboarding: an onboarding or FTUE
 * response, the account's subscriptions and the stored onboarding context. Each of the three
 * sources is subscribed on the io scheduler so they run in parallel. zip pairs their emissions
 * into a LauncherOperationsResult, which onboardingDao then turns into an
 * ExtendedLauncherOperationsResult. If any source fails, or the combined result rejects a null
 * response, the whole observable fails.
 */
package com.amazon.gallery.thor.campaign;

import android.content.Context;

import com.amazon.clouddrive.extended.model.GetSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.GetSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.gallery.framework.network.bff.operations.GetFTUEOperation;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingOperation;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.groups.model.GalleryDevice;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;

public class LauncherOperationsProvider
{
    public final Context context;
    public final BffClient bffClient;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final OnboardingDao onboardingDao;

    public LauncherOperationsProvider(final Context context,
                                      final BffClient bffClient,
                                      final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                      final OnboardingDao onboardingDao) {
        this.context = context;
        this.bffClient = bffClient;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.onboardingDao = onboardingDao;
    }

    /*
     * GetOnboarding MAPI defined in GetOnboardingOperation
     */
    public Observable<ExtendedLauncherOperationsResult> getOnboardingObservable() {
        // Nothing runs until subscription; zip waits for one item from each of the three sources
        // before building a result, and errors as soon as any one of them errors.
        return onboardingDao.extendLauncherOperationsResult(
                context,
                Observable.zip(
                        new GetOnboardingOperation(context, bffClient)
                                .get()
                                .subscribeOn(Schedulers.io()),
                        getSubscriptionsResponseObservable()
                                .subscribeOn(Schedulers.io()),
                        onboardingDao
                                .getOnboardingContext()
                                .subscribeOn(Schedulers.io()),
                        LauncherOperationsResult::new
                )
        );
    }

    /**
     * Same as getOnboardingObservable, except that the first source is the FTUE operation.
     */
    public Observable<ExtendedLauncherOperationsResult> getFTUEObservable() {
        return onboardingDao.extendLauncherOperationsResult(
                context,
                Observable.zip(
                        new GetFTUEOperation(context, bffClient)
                                .get()
                                .subscribeOn(Schedulers.io()),
                        getSubscriptionsResponseObservable()
                                .subscribeOn(Schedulers.io()),
                        onboardingDao
                                .getOnboardingContext()
                                .subscribeOn(Schedulers.io()),
                        LauncherOperationsResult::new
                )
        );
    }

    /**
     * fromCallable defers the call until subscription and repeats it for each subscriber. It sets
     * no scheduler itself, so callers add subscribeOn to keep the network call off the subscribing
     * thread.
     */
    public final Observable<GetSubscriptionsResponse> getSubscriptionsResponseObservable() {
        return Observable.fromCallable(() -> {
            final GetSubscriptionsRequest getSubscriptionsRequest = new GetSubscriptionsRequest();
            // Asks the service to include cancelled subscriptions as well, which feeds
            // isUpsellQualified in LauncherHelper.
            getSubscriptionsRequest.setInclude(Collections.singletonList("CANCELLED_SUBSCRIPTIONS"));
            return cloudDriveServiceClientManager.getForegroundCdsClient().getSubscriptions(getSubscriptionsRequest);
        });
    }

    /**
     * Lombok generates getters such as getGetOnboardingResponse, which the subclass and
     * LauncherHelper call.
     */
    @Getter
    public static class LauncherOperationsResult {
        @NonNull
        public final GetOnboardingResponse getOnboardingResponse;

        @NonNull
        public final GetSubscriptionsResponse getSubscriptionsResponse;

        @NonNull
        public final OnboardingContextResponse onboardingContextResponse;

        /**
         * All three responses are required: a null argument ends in an exception, and inside zip
         * that becomes an error of the combined observable.
         */
        public LauncherOperationsResult(@NonNull GetOnboardingResponse getOnboardingResponse,
                                        @NonNull GetSubscriptionsResponse getSubscriptionsResponse,
                                        @NonNull OnboardingContextResponse onboardingContextResponse) {
            if (getOnboardingResponse == null) {
                throw new IllegalArgumentException("getOnboardingResponse is null");
            }
            if (getSubscriptionsResponse == null) {
                throw new IllegalArgumentException("getSubscriptionsResponse is null");
            }
            if (onboardingContextResponse == null) {
                throw new IllegalArgumentException("onboardingContextResponse is null");
            }

            this.getOnboardingResponse = getOnboardingResponse;
            this.getSubscriptionsResponse = getSubscriptionsResponse;
            this.onboardingContextResponse = onboardingContextResponse;
        }
    }

    @Getter
    public static class ExtendedLauncherOperationsResult extends LauncherOperationsResult {
        public final List<GalleryDevice> unpersonalizedDevices;
        public final GalleryGroup galleryGroup;

        /**
         * Copies the three responses and leaves the device list and group null, so LauncherHelper
         * attaches no devices and passes a null group.
         */
        public ExtendedLauncherOperationsResult(
                LauncherOperationsResult launcherOperationsResult) {
            super(launcherOperationsResult.getGetOnboardingResponse(),
                    launcherOperationsResult.getGetSubscriptionsResponse(),
                    launcherOperationsResult.getOnboardingContextResponse());
            this.unpersonalizedDevices = null;
            this.galleryGroup = null;
        }

        /**
         * Full form of the constructor; the device list and group may be null here, unlike the
         * three responses.
         */
        public ExtendedLauncherOperationsResult(
                GetOnboardingResponse getOnboardingResponse,
                GetSubscriptionsResponse getSubscriptionsResponse,
                OnboardingContextResponse onboardingContextResponse,
                List<GalleryDevice> unpersonalizedDevices,
                GalleryGroup galleryGroup) {
            super(getOnboardingResponse, getSubscriptionsResponse, onboardingContextResponse);
            this.unpersonalizedDevices = unpersonalizedDevices;
            this.galleryGroup = galleryGroup;
        }
    }
}
