/*
 * Background task that sends a request to the given URL and only logs the result. The constructor
 * rejects a null URL on the caller's thread. doInBackground logs any non-200 reply and catches
 * every exception, logging it and uploading it to crash detection, so nothing is rethrown.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.os.AsyncTask;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Async Task that will hit a sonar url
 */
public class SonarUriConsumedReporterTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = SonarUriConsumedReporterTask.class.getSimpleName();
    public final String sonarUrl;

    public SonarUriConsumedReporterTask(final String sonarUrl) {
        if (sonarUrl == null) {
            throw new IllegalArgumentException("sonarUrl is null");
        }
        this.sonarUrl = sonarUrl;
    }

    @Override
    public Void doInBackground(Void... params) {
        HttpURLConnection urlConnection = null;
        try {
            final URL url = new URL(sonarUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // getResponseCode is the call that actually sends the request and waits for the reply.
            final int responseCode = urlConnection.getResponseCode();
            // sonar is expected to reply with a 200 HTTP OK code
            if (responseCode != HttpURLConnection.HTTP_OK) {
                GLogger.e(TAG, "Sonar reporting returned Non HTTP OK Code: " + responseCode);
            }
        } catch (Exception e) {
            GLogger.e(TAG, "Sonar reporting click failed", e);
            CrashDetectionManager.uploadCaughtException(e);
        } finally {
            // The connection stays null if URL parsing or openConnection threw, so disconnect is
            // skipped in that case.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}
