/*
 * Builds a preferences screen for photo settings and fills in cloud storage details each time it
 * resumes. onCreate adds upload preferences only when a camera is available, and WAN preferences
 * only when the static deviceHasWAN flag is also set; storage preferences are always added. On
 * resume, the account endpoint comes from a cache or, when missing and a connection exists, from a
 * background AsyncTask; a shared runnable then wires a manage-storage link for the endpoint's
 * marketplace and requests usage figures to update a progress preference. The static
 * setAutoUploadEnabled always persists the auto-upload choice but sends a metric event only when
 * the value actually changes.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.CameraUtils;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.widget.ProgressBarPreference;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.adrive.operations.StorageInformation;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.upload.UploadPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PhotosSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    static final String TAG = PhotosSettingsActivity.class.getName();
    /**
     * Last known auto-upload value, shared by all instances; null means not yet known, so the
     * first setAutoUploadEnabled call always sends a metric event.
     */
    private static Boolean autoUpload;
    /**
     * Marketplaces with no entry get no manage-storage link in onResume, only a warning log.
     */
    public static Map<Endpoint.Marketplace, String> MARKETPLACE_TO_PURCHASE_STORAGE_URLS;

    static {
        Map<Endpoint.Marketplace, String> aMap = new HashMap<Endpoint.Marketplace, String>();
        aMap.put(Endpoint.Marketplace.US, "https://www.amazon.com/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.UK, "https://www.amazon.co.uk/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.GERMANY, "http://www.amazon.de/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.FRANCE, "https://www.amazon.fr/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.ITALY, "https://www.amazon.it/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.SPAIN, "https://www.amazon.es/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.JAPAN, "https://www.amazon.co.jp/clouddrive/manage");
        aMap.put(Endpoint.Marketplace.CANADA, "https://www.amazon.ca/clouddrive/manage");
        MARKETPLACE_TO_PURCHASE_STORAGE_URLS = Collections.unmodifiableMap(aMap);
    }

    /**
     * Null until resolved in onResume, either from the cache or by
     * LoadingEndpointAsyncRunner.onPostExecute; the storage runnable reads it afterwards.
     */
    Endpoint endpoint = null;
    /**
     * Read only in onCreate, so it must be set before the activity is created for the WAN
     * preferences to appear.
     */
    public static boolean deviceHasWAN = false;

    /**
     * Fetches the endpoint off the main thread, then stores it in the activity and runs the
     * supplied runnable on the UI thread.
     */
    private final class LoadingEndpointAsyncRunner extends AsyncTask<Void, Void, Endpoint> {
        private Runnable runnable;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Endpoint doInBackground(Void... voids) {
            return fetchEndpoint();
        }

        @Override
        protected void onPostExecute(Endpoint endpoint) {
            Endpoint ep = endpoint;
            PhotosSettingsActivity.this.endpoint = ep;
            GLogger.e("LoadingEndpointAsyncRunner", "Finished");
            // The runnable is called unconditionally, so setPostExecutatable must be called before
            // execute().
            this.runnable.run();
        }

        public void setPostExecutatable(Runnable runnable) {
            this.runnable = runnable;
        }

        /**
         * Returns null when the endpoint manager throws TerminalException; the runnable then logs
         * an account failure but still requests storage information.
         */
        private Endpoint fetchEndpoint() {
            Endpoint endpoint = null;
            try {
                endpoint = getRestClient().getEndpointManager().getEndpoint();
            } catch (TerminalException e) {
                GLogger.e(TAG, "Failed to get Endpoint");
            }
            return endpoint;
        }
    }

    protected abstract RestClient getRestClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photos_settings_layout);
        // The auto_upload_key preference exists only in this branch, so autoUpload stays null on
        // devices without a camera.
        if (CameraUtils.isCameraAvailable(this)) {
            addPreferencesFromResource(R.xml.photos_settings);
            findPreference("auto_upload_key").setOnPreferenceChangeListener(this);
            autoUpload = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_upload_key", false));
            if (deviceHasWAN) {
                addPreferencesFromResource(R.xml.photos_wan_settings);
            }
        }
        addPreferencesFromResource(R.xml.photos_storage_settings);
        // Starts the storage preference at 0 of 100 with a "fetching" summary until onSuccess
        // replaces both.
        final ProgressBarPreference storagePreference = (ProgressBarPreference) findPreference("storage_setting_key");
        storagePreference.setSummary(getString(R.string.adrive_gallery_common_settings_manage_storage_fetching));
        storagePreference.setProgress(0, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empty hook run after the storage request completes, whether it succeeds or fails.
        final Runnable postExecutable = new Runnable() {
            @Override
            public void run() {
            }
        };

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // UNKNOWN is treated like a missing endpoint; CHINA gets no manage link; any
                    // other marketplace is looked up in the URL map.
                    if (endpoint == null || endpoint.getExactMarketplace() == Endpoint.Marketplace.UNKNOWN) {
                        GLogger.e(TAG, "Failed to get account information");
                    } else if (endpoint.getExactMarketplace() != Endpoint.Marketplace.CHINA) {
                        final String url;
                        url = MARKETPLACE_TO_PURCHASE_STORAGE_URLS.get(endpoint.getExactMarketplace());
                        if (url == null) {
                            GLogger.w(TAG, "Missing manage url for endpoint: " + endpoint.getExactMarketplace());
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressBarPreference preference = (ProgressBarPreference) findPreference("storage_setting_key");
                                    preference.setSecondaryTitle(getString(R.string.adrive_gallery_common_settings_manage_storage));
                                    preference.setSecondaryTitleColor(getResources().getColor(R.color.amznOrange));
                                    // Returning false leaves the click open to any other handling
                                    // after the browser intent is started.
                                    preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                        @Override
                                        public boolean onPreferenceClick(Preference preference) {
                                            Intent intent = new Intent("android.intent.action.VIEW");
                                            if (url != null) {
                                                intent.setData(Uri.parse(url));
                                                startActivity(intent);
                                            }
                                            return false;
                                        }
                                    });

                                }
                            });


                        }
                    }
                    // Runs even when no endpoint or URL was found above, so usage can still be
                    // shown without a manage link.
                    getNetworkExecutor().executeForeground(getRestClient().getUserStorageInformation(), new NetworkExecutor.ResultHandler<StorageInformation>() {
                        public void onSuccess(final StorageInformation storageInformation) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressBarPreference storagePreference = (ProgressBarPreference) findPreference("storage_setting_key");
                                    if (storagePreference != null) {
                                        String usedUnit = "GB";
                                        // Example: usedSpace 5,242,880 bytes gives 5242880 /
                                        // 1024^3 ≈ 0.00488 GB, which is below 0.01, so the value
                                        // becomes 0.00488 * 1024 = 5.0 and the label becomes MB.
                                        float used = storageInformation.usedSpace / 1024.0F / 1024.0F / 1024.0F;
                                        // Below 0.01 GB the label switches to "MB" and the value
                                        // is shown in MB.
                                        if (used < 0.01D) {
                                            usedUnit = "MB";
                                            used = used * 1024.0F;
                                        }
                                        // Total space is always shown in GB, even when used space
                                        // is shown in MB.
                                        String strFormat = String.format(getString(R.string.adrive_gallery_common_settings_storage_subheader),
                                                used,
                                                usedUnit,
                                                storageInformation.totalSpace / 1024.0F / 1024.0F / 1024.0F,
                                                "GB");
                                        storagePreference.setSummary(strFormat);
                                        // Both values are scaled by the same divisor so the progress fits in an int
                                        storagePreference.setProgress((int) (storageInformation.usedSpace / 1073741.0F), (int) (storageInformation.totalSpace / 1073741.0F));
                                    }
                                }
                            });
                            postExecutable.run();
                        }

                        // On failure the summary keeps its "fetching" text and the progress stays
                        // at 0.
                        public void onFailure(TerminalException exception) {
                            postExecutable.run();
                        }
                    });
                    return;
                } catch (InvalidParameterException exception) {
                    GLogger.e(TAG, "Failed to get the storage information...");
                }
            }
        };

        // The cached endpoint is tried first so that a network fetch happens only when nothing is
        // cached.
        endpoint = getRestClient().getEndpointManager().getCachedEndpoint();
        NetworkConnectivity connectivity = new NetworkConnectivity(this);
        // With no cached endpoint and no connection, the runnable runs right away, logs the
        // account failure, and still attempts the storage request.
        if(endpoint == null && connectivity.getConnectionStatus() != NetworkConnectivity.ConnectionStatus.NONE) {
            LoadingEndpointAsyncRunner runner = new LoadingEndpointAsyncRunner();
            runner.setPostExecutatable(runnable);
            runner.execute();
        } else {
            runnable.run();
        }
    }

    static NetworkExecutor getNetworkExecutor() {
        return NetworkExecutor.getInstance();
    }

    public static void setAutoUploadEnabled(Activity activity, boolean enabled) {
        // The metric event is sent only when the value differs from the cached one; for example,
        // enabling twice in a row tracks EnableAutoSave only once.
        if ((autoUpload == null) || (autoUpload.booleanValue() != enabled)) {
            autoUpload = Boolean.valueOf(enabled);
            Application application = activity.getApplication();
            // Applications that are not a BeanAwareApplication get no metric event, but the value
            // is still cached and saved.
            if ((application instanceof BeanAwareApplication)) {
                ((BeanAwareApplication) application).getBeanFactory().getBean(Keys.PROFILER).trackEvent(UploadPreferences.class.getSimpleName(),
                        (enabled ? UploadPreferences.MetricsEvent.EnableAutoSave : UploadPreferences.MetricsEvent.DisableAutoSave).toString());
            }
        }
        // Written on every call, even when the value has not changed, using apply so the write
        // does not block the caller.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("auto_upload_key", enabled).apply();
    }
}
