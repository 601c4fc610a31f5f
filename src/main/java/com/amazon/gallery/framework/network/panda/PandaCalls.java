/*
 * Fetches the signed-in user's email and mobile number from a remote user profile endpoint. Before
 * it asks for a mobile number, it checks cached endpoint settings to see whether mobile numbers
 * may be requested at all. The public getters all lead into getUserProfile, which takes a bearer
 * token, builds the request with PandaRequestBuilder and runs it on a client obtained for a
 * PandaRetryPolicy. It then records the outcome in PandaMetrics and parses the JSON into
 * GetUserProfilePandaResponse. getUserProfile does not throw on failure but returns a response
 * with both fields null, which the string getters turn into empty strings.
 */
package com.amazon.gallery.framework.network.panda;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.TokenProvider;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.panda.factory.Factory;
import com.amazon.gallery.framework.network.panda.http.HttpClientWrapper;
import com.amazon.gallery.framework.network.panda.http.RetryPolicy;
import com.amazon.gallery.thor.cds.SharedPreferenceEndpointsCache;
import com.amazon.gallery.thor.util.SystemUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * PandaCalls class is used to make various API calls to PANDA.
 */
public class PandaCalls {
    private static final String TAG = "PandaCalls";
    /**
     * Marketplace ids that get no mobile number lookup, consulted only when the endpoint region is
     * NA.
     */
    public static final List<String> SMS_DISABLED_COUNTRIES_FOR_NA_ENDPOINT_REGION = ImmutableList.of(
            "A2EUQ1WTGCTBG2",
            "A2Q3Y263D00KWC",
            "A21TJRUUN4KGV");
    /**
     * Skips JSON keys the response class lacks, so extra fields in the reply don't fail parsing.
     */
    public static final ObjectMapper DEFAULT_OBJECT_MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public final Logger logger;
    public final Context context;
    public final Factory<RetryPolicy, HttpClientWrapper> httpClientFactory;
    public final TokenProvider tokenProvider;
    public final AuthenticationManager authenticationManager;
    public final PandaMetrics pandaMetrics;
    public final SystemUtil systemUtil;

    public PandaCalls(Context context, TokenProvider tokenProvider, Factory<RetryPolicy, HttpClientWrapper> httpClientFactory,
                      AuthenticationManager authenticationManager, PandaMetrics pandaMetrics, Logger logger, SystemUtil systemUtil) {
        this.context = context;
        this.tokenProvider = tokenProvider;
        this.httpClientFactory = httpClientFactory;
        this.authenticationManager = authenticationManager;
        this.pandaMetrics = pandaMetrics;
        this.logger = logger;
        this.systemUtil = systemUtil;
    }

    /**
     * Get user email address and mobile number
     *
     * @return GetUserProfilePandaResponse The {@link GetUserProfilePandaResponse} object that has populated with {@code email} and {@code mobileNumber}
     */
    public GetUserProfilePandaResponse getUserEmailAndMobileNumber() {
        // With SMS off only the email is requested, and getUserEmail maps a missing email to an
        // empty string, so this branch never yields a null email while the combined request below
        // can.
        if (!isSmsEnabled()) {
            return new GetUserProfilePandaResponse(getUserEmail(), null);
        }
        // Both attributes go in one request, which PandaMetrics tags with the combined pivot.
        return getUserProfile(ImmutableList.of("email", "mobile_number"));
    }

    /**
     * Get user email address for the current device
     */
    public String getUserEmail() {
        String email = getUserProfile(ImmutableList.of("email")).getEmail();
        return email == null ? "" : email;
    }

    /**
     * Get user mobile phone number for the current device
     */
    public String getUserMobileNumber() {
        // Returns without any network call or metric when SMS is off.
        if (!isSmsEnabled()) {
            return "";
        }
        String mobileNumber = getUserProfile(ImmutableList.of("mobile_number")).getMobileNumber();
        return mobileNumber != null ? mobileNumber : "";
    }

    /**
     * Get shared preference end point cache
     */
    public SharedPreferenceEndpointsCache getSharedPreferenceEndpointsCache() {
        // A new cache view keyed by the current account id is built on each call, with a seven-day
        // lifetime passed to it.
        return new SharedPreferenceEndpointsCache(context, authenticationManager.getAccountId(), 7L, TimeUnit.DAYS);
    }

    /**
     * Whether SMS is enabled for the cached endpoint region and marketplace
     */
    public boolean isSmsEnabled() {
        SharedPreferenceEndpointsCache sharedPreferenceEndpointsCache = getSharedPreferenceEndpointsCache();
        // An empty Optional from getMarketplace is read as null and handled by the null check
        // below.
        String marketplaceAtSignup = sharedPreferenceEndpointsCache.getEndpoints().getMarketplace().isPresent()
                ? sharedPreferenceEndpointsCache.getEndpoints().getMarketplace().get() : null;
        // The region is derived from the cached metadata endpoint, independently of the
        // marketplace.
        String endpointRegion = new Endpoint(sharedPreferenceEndpointsCache.getEndpoints().getMetaDataEndpoint(), true).getEndpointRegion();

        // Missing marketplace or region data is treated as SMS off.
        if (marketplaceAtSignup == null || endpointRegion == null) {
            logger.d(TAG, "marketplaceAtSignup or endpointRegion are null. Setting isSmsEnabled to false");
            return false;
        }

        if ("FE".equals(endpointRegion)) {
            logger.d(TAG, "sms disabled in FE region. Setting isSmsEnabled to false");
            return false;
        }

        // For example, region NA with a listed marketplace id gives false, while NA with any other
        // id, or any region other than FE, gives true.
        if ("NA".equals(endpointRegion) && SMS_DISABLED_COUNTRIES_FOR_NA_ENDPOINT_REGION.contains(marketplaceAtSignup)) {
            logger.d(TAG, "sms disabled in NA region for the marketplaceAtSignup. Setting isSmsEnabled to false.");
            return false;
        }
        return true;
    }

    public GetUserProfilePandaResponse getUserProfile(List<String> attributes) {
        try {
            // Blocks until the token observable emits its first value; a null token returns an
            // empty response with no request sent and no metric recorded.
            String token = tokenProvider.getTokenObservable().blockingFirst();
            if (token == null) {
                return new GetUserProfilePandaResponse(null, null);
            }

            PandaRequestBuilder requestBuilder = new PandaRequestBuilder();
            requestBuilder.withPath("/user/profile");
            requestBuilder.withAuthHeader(String.format("Bearer %s", token));

            // Each attribute becomes its own repeated query parameter, so [email, mobile_number]
            // yields attributes=email&attributes=mobile_number.
            attributes.forEach(attribute -> requestBuilder.withQueryParams("attributes", attribute));
            Request pandaRequest = requestBuilder.build();
            // The recorded duration spans the whole execute call, measured from just before the
            // client is obtained.
            long startTime = systemUtil.getNow();
            Response response = httpClientFactory
                    .getOrCreate(new PandaRetryPolicy())
                    .getClient()
                    .newCall(pandaRequest)
                    .execute();

            String responseBody = response.body() != null ? response.body().string() : null;

            // Emptiness is checked before the status, so an error status with an empty body is
            // counted as an empty-body error rather than by its code; both error branches fall
            // through to the empty response.
            if (Strings.isNullOrEmpty(responseBody)) {
                logger.e(TAG, "Empty response body received from user-profile call");
                pandaMetrics.recordErrorEmptyResponseBody(attributes);
            } else if (!response.isSuccessful()) {
                logger.e(TAG, "Panda API returned an error response = " + responseBody);
                pandaMetrics.recordErrorCode(attributes, response.code());
            } else {
                // Success and timing are recorded before parsing, so a body that fails to parse is
                // counted as a success and then also as an exception by the IOException handler.
                pandaMetrics.recordSuccess(attributes);
                long endTime = systemUtil.getNow();
                pandaMetrics.recordTimer(attributes, startTime, endTime);
                return DEFAULT_OBJECT_MAPPER.readValue(responseBody, GetUserProfilePandaResponse.class);
            }
        } catch (IOException e) {
            logger.e(TAG, "Failed to retrieve user-profile", e);
            pandaMetrics.recordException(attributes, e);
        } catch (Exception ex) {
            String message = ex.getMessage() != null ? ex.getMessage() : "Failed to retrieve user-profile";
            logger.e(TAG, message, ex);
            pandaMetrics.recordException(attributes, ex);
        }
        return new GetUserProfilePandaResponse(null, null);
    }
}
