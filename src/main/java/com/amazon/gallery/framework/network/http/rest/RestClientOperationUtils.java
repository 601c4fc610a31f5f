/*
 * Builds a reusable operation that downloads the prints checkout settings as JSON from the remote
 * configuration folder on CloudFront. Debug builds use the development distribution and others the
 * production one, and the subfolder is fireTv or tablet by build flavor. The URL is fixed once,
 * when the operation is built. Each call of the operation then makes a fresh request through one
 * shared client and turns each failure into a transient or terminal exception.
 */
package com.amazon.gallery.framework.network.http.rest;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Operations on the app's remote configuration files, served from CloudFront.
 */
public final class RestClientOperationUtils {
    private static final String REMOTE_CONFIGURATION_PATH = "photos/remote_configuration/";
    private static final String PRINTS_CHECKOUT_CONFIG_FILE = "prints_checkout_config.json";
    /**
     * One client, shared by every operation built here.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    private RestClientOperationUtils() {
    }

    /**
     * @return an operation that reads the prints checkout configuration of this kind of device
     */
    public static RestClient.Operation<JSONObject> getPrintsCheckoutRemoteConfigOperation() {
        final CloudFrontConfig cloudFrontConfig = BuildFlavors.isDebug() ? CloudFrontConfig.Development : CloudFrontConfig.Production;
        final String platform = BuildFlavors.isFireTv() ? "fireTv" : "tablet";
        // For example, on a Fire TV the relative path becomes
        // photos/remote_configuration/fireTv/prints_checkout_config.json.
        final String url = cloudFrontConfig.getCloudFrontURL(REMOTE_CONFIGURATION_PATH + platform + "/" + PRINTS_CHECKOUT_CONFIG_FILE);
        return () -> {
            try (Response response = HTTP_CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // Server errors are checked first so they count as transient; without this order
                // isSuccessful would make them terminal. Other non-2xx codes and a missing body
                // are terminal, a failed connection is transient and unparsable JSON is terminal.
                if (response.code() >= 500) {
                    throw new TransientException("HTTP " + response.code() + " for " + url);
                }
                if (!response.isSuccessful() || response.body() == null) {
                    throw new TerminalException("HTTP " + response.code() + " for " + url);
                }
                return new JSONObject(response.body().string());
            } catch (IOException e) {
                throw new TransientException(e);
            } catch (JSONException e) {
                throw new TerminalException(e);
            }
        };
    }
}
