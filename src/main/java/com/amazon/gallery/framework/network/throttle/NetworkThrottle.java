/*
 * A daemon thread, started by startThrottleThread, loops while it is not interrupted. It downloads
 * the throttle file from CloudFront whenever the last successful download, whose time is stored in
 * the same preferences, is at least fifteen minutes old; otherwise it sleeps until it will be.
 * Each top-level JSON value is written under its own key into those preferences.
 * stopThrottleThread interrupts the thread, which ends the loop, and clears the field so a later
 * start creates a new thread.
 */
package com.amazon.gallery.framework.network.throttle;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * While a screen is in the foreground, a thread keeps the service's network throttle settings
 * (the "throttle.json" file on CloudFront) in the shared preferences, fetching them at most once
 * per refresh interval.
 */
public class NetworkThrottle {
    private static final String TAG = NetworkThrottle.class.getName();
    private static final String THROTTLE_FILE = "throttle.json";
    private static final String LAST_FETCH_KEY = "network_throttle_last_fetch";
    private static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15);

    private final RestClient restClient;
    private final SharedPreferences sharedPreferences;
    private final CloudFrontConfig cloudFrontConfig;
    private Thread throttleThread;

    public NetworkThrottle(RestClient restClient, SharedPreferences sharedPreferences, CloudFrontConfig cloudFrontConfig) {
        this.restClient = restClient;
        this.sharedPreferences = sharedPreferences;
        this.cloudFrontConfig = cloudFrontConfig;
    }

    public synchronized void startThrottleThread() {
        // Starting again while a thread is recorded does nothing.
        if (throttleThread != null) {
            return;
        }
        throttleThread = new Thread(this::runThrottleLoop, "NetworkThrottle");
        throttleThread.setDaemon(true);
        throttleThread.start();
    }

    public synchronized void stopThrottleThread() {
        if (throttleThread != null) {
            throttleThread.interrupt();
            throttleThread = null;
        }
    }

    private void runThrottleLoop() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // With no stored time the default 0 makes the difference huge, so the first pass
                // fetches at once.
                final long sinceLastFetch = System.currentTimeMillis() - sharedPreferences.getLong(LAST_FETCH_KEY, 0L);
                // A negative difference, from a stored time later than the clock, also forces a
                // fetch. E.g. with the last fetch 10 minutes ago, the loop sleeps 5 minutes and
                // then fetches.
                if (sinceLastFetch >= REFRESH_INTERVAL_MS || sinceLastFetch < 0) {
                    fetchThrottleSettings();
                    // After a fetch the thread sleeps a full interval even when the fetch failed
                    // and stored no time, so a failed fetch is not retried sooner.
                    Thread.sleep(REFRESH_INTERVAL_MS);
                } else {
                    Thread.sleep(REFRESH_INTERVAL_MS - sinceLastFetch);
                }
            }
        } catch (InterruptedException e) {
            // stopThrottleThread ends the loop.
        }
    }

    private void fetchThrottleSettings() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(cloudFrontConfig.getCloudFrontURL(THROTTLE_FILE)).openConnection();
            // Any code but 200 is logged and leaves the settings and the stored time unchanged.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                GLogger.w(TAG, "No throttle settings: HTTP %d", connection.getResponseCode());
                return;
            }
            final JSONObject settings;
            try (InputStream in = connection.getInputStream()) {
                settings = new JSONObject(IOUtils.toString(in, "UTF-8"));
            }
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                final Object value = settings.get(key);
                // Booleans and numbers keep their types, numbers as long, so 2.5 is stored as 2.
                // Anything else, including nested objects, is stored as its string form.
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Number) {
                    editor.putLong(key, ((Number) value).longValue());
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            // The fetch time is written last in the same editor, so it overrides a file key of the
            // same name and is recorded only together with the settings. apply writes
            // asynchronously.
            editor.putLong(LAST_FETCH_KEY, System.currentTimeMillis()).apply();
        } catch (IOException | JSONException e) {
            // Network and parse failures are only logged, and the loop keeps running.
            GLogger.ex(TAG, "Unable to fetch throttle settings", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
