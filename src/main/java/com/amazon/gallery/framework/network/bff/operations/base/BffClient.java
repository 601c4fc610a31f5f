/*
 * Sends requests to the BFF service and returns parsed responses as RxJava Observables.
 * performBFFCall first gets an access token from TokenProvider, then builds a BffOperation with
 * it. That operation's constructor assembles the OkHttp request, and invoke runs the request
 * synchronously for up to three attempts with backoff sleeps, parsing a success into the request's
 * own BffResponse. recordMetrics then reports timing and outcome events, reading the "accountpref"
 * preferences to decide whether a failed onboarding call is fatal.
 */
package com.amazon.gallery.framework.network.bff.operations.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.NoRetryException;
import com.amazon.clouddrive.internal.BackoffWaitTime;
import com.amazon.clouddrive.internal.CloudDriveExceptionBuilder;
import com.amazon.clouddrive.model.GetAccountEndpointRequest;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingOperation;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.thor.cds.DevoEndpointsCache;
import com.amazon.gallery.thor.cds.SharedPreferenceEndpointsCache;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
* Client for communicating with BFF
* */
public class BffClient {
    public static final String TAG = BffClient.class.getName();
    public final OkHttpClient okHttpClient;
    public final TokenProvider tokenProvider;
    public final ComponentProfiler profiler;
    public final UserAgent userAgent;
    public final AuthenticationManager authenticationManager;
    public final Context appContext;
    public final SharedPreferences sharedPrefs;

    /**
     * One of these two events is tracked every time invoke finishes.
     */
    public enum BFFMetric {
        BFFOperationSuccess,
        BFFOperationFailure
    }

    public enum BFFMetricSuffix {
        Success,
        Failure,
        NullException,
        HttpCode_,
        HttpCode_None,
        NullResponse;

        /**
         * Prefixes an underscore so each suffix joins the request name. For a request named Foo,
         * Failure gives "Foo_Failure", and HttpCode_ followed by code 404 gives
         * "Foo_HttpCode_404".
         */
        @Override
        public String toString() {
            return "_" + name();
        }
    }

    public BffClient(Context context,
                     OkHttpClient okClient,
                     AuthenticationManager authenticationManager,
                     Profiler profiler,
                     UserAgent userAgent,
                     Metrics metrics,
                     Logger logger)
    {
        this.appContext = context;
        this.sharedPrefs = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);
        this.okHttpClient = okClient;
        this.authenticationManager = authenticationManager;
        this.tokenProvider = new TokenProvider(context);
        this.profiler = new MinervaComponentProfiler(profiler, "BffClient", metrics, logger);
        this.userAgent = userAgent;
    }

    /**
     * Casts the generic response to the caller's type. A mismatch reaches the subscriber as a
     * ClassCastException error, not as a thrown exception.
     */
    public <T extends BffResponse> Observable<T> call(final BffRequest request, final Class<T> responseType) {
        return performBFFCall(request).cast(responseType);
    }

    public final Observable<BffResponse> performBFFCall(final BffRequest bffRequest) {
        // subscribeOn moves the token request onto the io scheduler. concatMap then runs the
        // blocking HTTP call on whichever thread emits the token. Because the token observable
        // emits at most once, each subscription makes at most one call.
        return tokenProvider.getTokenObservable().subscribeOn(Schedulers.io()).concatMap(new Function<String, Observable<BffResponse>>() {
            @Override
            public Observable<BffResponse> apply(String token) {
                return performBffCallWithToken(token, bffRequest);
            }
        });
    }

    /**
     * Blocks for the whole retry loop, including backoff sleeps. An IllegalStateException from
     * building the request escapes from here, and RxJava turns it into an error from concatMap.
     */
    public final Observable<BffResponse> performBffCallWithToken(String token, BffRequest bffRequest) {
        BffOperation bffOperation = new BffOperation(bffRequest, token).invoke();
        if (bffOperation.getLastException() != null) {
            return Observable.error(bffOperation.getLastException());
        }

        return Observable.just(bffOperation.getBffResponse());
    }

    /**
     * Holds one logical call. The OkHttp request is built once in the constructor and reused by
     * every attempt, so host, token and query stay fixed across retries, while response and
     * bffResponse are overwritten by later attempts.
     */
    public class BffOperation {
        public BffRequest bffRequest;
        public final Request request;
        public BffResponse bffResponse;
        public Throwable lastException;
        public Response response;

        public BffOperation(BffRequest bffRequest, String token) {
            this.bffRequest = bffRequest;
            this.request = createRequest(token);
        }

        public BffResponse getBffResponse() {
            return bffResponse;
        }

        public Throwable getLastException() {
            return lastException;
        }

        /**
         * Runs at most three attempts. Example: attempt 1 throws IOException, so the loop sleeps
         * getNextWaitTime(0) and tries again; attempt 2 succeeds, ending with count 2 and a
         * recorded retry count of 1. A NoRetryException stops the loop after its attempt, and an
         * interrupted sleep stops it with that InterruptedException as lastException. Metrics are
         * recorded in every case.
         */
        public BffOperation invoke() {
            boolean shouldRetry;
            final long startTime = SystemClock.uptimeMillis();
            int count = 0;
            do {
                shouldRetry = true;
                count++;
                try {
                    retryCall();
                    shouldRetry = false;
                    // Clears a failure left by an earlier attempt, so a later success yields a
                    // response rather than an error.
                    lastException = null;
                    BackoffWaitTime.addSuccess(bffRequest.getClass());
                } catch (NoRetryException e) {
                    lastException = e;
                    shouldRetry = false;
                }
                catch (Exception e) {
                    GLogger.ex(TAG, "Exception at BFF call", e);
                    lastException = e;
                }

                // There is no sleep after the third attempt, because the loop is about to end.
                if (shouldRetry && count < 3) {
                    GLogger.wx(BffClient.TAG, "Failure occurred. Retrying request " + bffRequest, lastException);

                    try {
                        // Passes 0 before the first retry and 1 before the second.
                        long backoffTime = BackoffWaitTime.getNextWaitTime(count - 1, bffRequest.getClass());
                        GLogger.w(BffClient.TAG, "Waiting " + backoffTime + "ms before calling");
                        Thread.sleep(backoffTime);
                    } catch (InterruptedException e) {
                        lastException = e;
                        break;
                    }
                }

            } while (count < 3 && shouldRetry);

            // count - 1 is the number of retries. response is the latest one any attempt received,
            // or null if none did.
            recordMetrics(bffRequest, response, startTime, count - 1, lastException);
            return this;
        }

        /**
         * Executes on the calling thread. A non-2xx code becomes whatever CloudDriveException the
         * builder makes for that code, and invoke retries unless it is a NoRetryException. A parse
         * failure also counts as a failed attempt.
         */
        public final void retryCall() throws CloudDriveException, IOException {
            response = okHttpClient
                    .newCall(request)
                    .execute();

            if (!response.isSuccessful()) {
                GLogger.e(BffClient.TAG, "Error at BFF call with response code: %d and message: %s",
                        response.code(), response.message());
                GLogger.e(BffClient.TAG, "x-amzn-RequestId: %s, x-amzn-ErrorType: %s",
                        response.header("x-amzn-RequestId"),
                        response.header("x-amzn-ErrorType"));
                // Frees the connection before throwing, since no body will be read.
                response.close();
                throw new CloudDriveExceptionBuilder(response.code()).build();
            }

            // A fresh response object is created for each successful attempt, and parse reads the
            // body from the OkHttp response.
            bffResponse = bffRequest.createResponse();
            bffResponse.parse(response);
        }

        /**
         * Creates a OkHttp Request that we can use for the future call. It also populates
         * headers and query parameters needed.
         *
         * @return Request object for the OkHTTP url call.
         */
        public final Request createRequest(String token) {
            String bffHost;

            // Devo builds take the host from the devo endpoint overrides.
            if (BuildFlavors.isDevo()) {
                DevoEndpointsCache cache = new DevoEndpointsCache(BffClient.this.appContext);
                bffHost = "https://" + cache.getBFFHost();
            }
            else {
                // Get the endpoint url to use as the Host part of the request. This is done either
                // by taking it from the SharedPreference cache or retrieving it from CDS.
                EndpointsCache endpointsCache = new SharedPreferenceEndpointsCache(
                        BffClient.this.appContext,
                        authenticationManager.getAccountId(),
                        7L,
                        TimeUnit.DAYS);

                String endpoint;
                // The cache is per account and built with a 7-day duration. On a miss, the
                // foreground CDS client is queried synchronously, and any failure leaves endpoint
                // null, which ends in the IllegalStateException below.
                if (endpointsCache.getEndpoints() == null) {
                    try {
                        endpoint = PhotosApplication
                                .getAppComponent()
                                .getCdsManager()
                                .getForegroundCdsClient()
                                .getAccountEndpoint(new GetAccountEndpointRequest())
                                .getMetadataUrl();
                    } catch (CloudDriveException |
                            InterruptedException e) {
                        GLogger.ex(BffClient.TAG, "Error getting endpoint", e);
                        endpoint = null;
                    }
                } else {
                    endpoint = endpointsCache.getEndpoints().getMetaDataEndpoint();
                }

                if (endpoint != null) {
                    // Keep the endpoint's scheme and authority (host[:port]).
                    bffHost = endpoint.split("/")[0] + "//" + endpoint.split("/")[2];
                } else {
                    bffHost = null;
                }
            }

            // Thrown from the BffOperation constructor before any attempt, so no metrics are
            // recorded for it.
            if (bffHost == null) {
                throw new IllegalStateException("Unable to determine host for BFF call");
            }

            // HttpUrl.get throws IllegalArgumentException if the host string is not a valid http
            // or https URL.
            final HttpUrl.Builder urlBuilder = HttpUrl.get(bffHost).newBuilder();

            // Each piece of the request path becomes its own segment, so OkHttp encodes characters
            // within a piece while the slashes stay separators.
            final String[] split = bffRequest.getPath().split("/");
            for (final String elem : split) {
                urlBuilder.addPathSegment(elem);
            }

            // Added before the request's own parameters, for example lang=en_US for a US English
            // default locale.
            urlBuilder.addQueryParameter("lang", Locale.getDefault().toString());
            bffRequest.appendQueryParameters(urlBuilder);

            HttpUrl httpUrl = urlBuilder.build();

            final String deviceType = BuildFlavors.isFireTv() ? "FIRETV"
                    : BuildFlavors.isFireTablet() ? "FIREOS"
                            : "ANDROID";

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(httpUrl);
            requestBuilder.addHeader("user-agent", userAgent.toString());
            requestBuilder.addHeader("x-amzn-clouddrive-app-version", userAgent.getAppVersionName());
            requestBuilder.addHeader("x-amzn-clouddrive-device-type", deviceType);
            requestBuilder.addHeader("x-amz-access-token", token);

            // Sent only when the per-account source-info cache holds an id.
            final String sourceId = new SharedPreferenceSourceInfoCache(appContext, authenticationManager.getAccountId()).getSourceInfo().getSourceId();
            if (sourceId != null) {
                requestBuilder.addHeader("x-amzn-clouddrive-source", sourceId);
            }

            // Runs last, so the request can add to everything the common code set above.
            bffRequest.appendToRequest(requestBuilder);

            return requestBuilder.build();
        }
    }

    /*
    * Tracks BFF experience metrics
    * http_code_xxx metrics are taken only if the code is > 0
    * */
    public final void recordMetrics(BffRequest request, Response response, long startTime, int retryCount, Throwable lastException) {
        // Success means a response with a 2xx code exists. After a non-2xx reply, the response is
        // non-null but unsuccessful.
        boolean wasCallSuccessful = response != null && response.isSuccessful();
        final long endTime = SystemClock.uptimeMillis();
        // Spans all attempts and backoff sleeps, because startTime is taken before the first
        // attempt.
        long delta = endTime - startTime;

        String requestName = request.getClass().getSimpleName();
        this.profiler.trackTimer(requestName, delta, wasCallSuccessful);

        if (wasCallSuccessful) {
            this.profiler.trackEvent(BFFMetric.BFFOperationSuccess);
            this.profiler.trackEvent(requestName + BFFMetricSuffix.Success);
        } else {
            this.profiler.trackEvent(BFFMetric.BFFOperationFailure);
            // The failure is tracked as fatal only when the request's class is
            // GetOnboardingOperation and no FAMILY_ARCHIVE value is stored.
            if (request.getClass().equals(GetOnboardingOperation.class) && !hasOnboardingEverSucceeded()) {
                this.profiler.trackFatalEvent(requestName + BFFMetricSuffix.Failure);
            } else {
                this.profiler.trackEvent(requestName + BFFMetricSuffix.Failure);
            }

            if (lastException != null) {
                // Names the last exception's class, for example "Foo_IOException".
                this.profiler.trackEvent(requestName + "_" + lastException.getClass().getSimpleName());
            } else {
                this.profiler.trackEvent(requestName + BFFMetricSuffix.NullException);
            }

            // A null response means no attempt got a reply, for example when every execute threw.
            if (response != null) {
                if (response.code() > 0) {
                    this.profiler.trackEvent(requestName + BFFMetricSuffix.HttpCode_ + response.code());
                } else {
                    this.profiler.trackEvent(requestName + BFFMetricSuffix.HttpCode_None);
                }
            } else {
                this.profiler.trackEvent(requestName + BFFMetricSuffix.NullResponse);
            }

            // There is no underscore here, so two retries give "FooRetry2". Retry counts are
            // tracked only for failures.
            this.profiler.trackEvent(requestName + "Retry" + retryCount);
        }
    }

    /**
     * Looks up the key "FAMILY_ARCHIVE", which is the constant's name rather than its text
     * "family_archive". Any stored string counts as success.
     */
    public final boolean hasOnboardingEverSucceeded() {
        return sharedPrefs.getString(AccountFeatures.FAMILY_ARCHIVE.name(), null) != null;
    }
}
