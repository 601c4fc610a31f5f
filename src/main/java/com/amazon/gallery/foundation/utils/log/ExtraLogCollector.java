package com.amazon.gallery.foundation.utils.log;

import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatistics;
import com.amazon.gallery.weblab.WeblabManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * Gathers the extra state that goes with a debug log or crash report: the settings of the upload,
 * auto-save, cloud drive, UI debug, crash detection, notification and cache components, the weblab
 * treatments, and the upload statistics. Customer data in it is masked.
 */
public class ExtraLogCollector {
    private final WeblabManager weblabManager;
    /**
     * A TreeMap, so sections come out alphabetically (autoSave, cacheManager, cds, crashDetection,
     * notification, uiDebug, upload) rather than in constructor order.
     */
    private final Map<String, SharedPreferences> preferences = new TreeMap<>();
    private final LogObfuscator logObfuscator;
    private final GalleryUploadStatistics uploadStatistics;

    public ExtraLogCollector(WeblabManager weblabManager,
                             SharedPreferences uploadSharedPrefs,
                             SharedPreferences autoSaverSharedPrefs,
                             SharedPreferences cdsSharedPrefs,
                             SharedPreferences uiDebugSharedPrefs,
                             SharedPreferences galleryCrashDetectionSharedPrefs,
                             SharedPreferences notificationSharedPrefs,
                             SharedPreferences cacheManagerSharedPrefs,
                             LogObfuscator logObfuscator,
                             GalleryUploadStatistics uploadStatistics) {
        this.weblabManager = weblabManager;
        preferences.put("upload", uploadSharedPrefs);
        preferences.put("autoSave", autoSaverSharedPrefs);
        preferences.put("cds", cdsSharedPrefs);
        preferences.put("uiDebug", uiDebugSharedPrefs);
        preferences.put("crashDetection", galleryCrashDetectionSharedPrefs);
        preferences.put("notification", notificationSharedPrefs);
        preferences.put("cacheManager", cacheManagerSharedPrefs);
        this.logObfuscator = logObfuscator;
        this.uploadStatistics = uploadStatistics;
    }

    /** The extra state, one "section.key=value" line each. */
    public String collectExtraLogs() {
        final StringBuilder out = new StringBuilder();
        for (Map.Entry<String, SharedPreferences> section : preferences.entrySet()) {
            // A missing preferences file drops its whole section instead of failing the dump.
            if (section.getValue() == null) {
                continue;
            }
            // Copying getAll into a TreeMap sorts the keys, so two dumps of the same state list
            // their lines in the same order; String.valueOf turns a null value into "null".
            for (Map.Entry<String, ?> entry : new TreeMap<>(section.getValue().getAll()).entrySet()) {
                line(out, section.getKey() + "." + entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Before the weblab client is initialized, the dump has no weblab lines at all.
        if (weblabManager != null && weblabManager.isWeblabClientInitialized()) {
            for (WeblabManager.MobileWeblabs weblab : WeblabManager.MobileWeblabs.values()) {
                try {
                    line(out, "weblab." + weblab.name(),
                            weblabManager.getWeblab(weblab.name(), false).getTreatmentAssignment());
                } catch (RuntimeException e) {
                    line(out, "weblab." + weblab.name(), "unavailable");
                }
            }
        }
        if (uploadStatistics != null) {
            line(out, "uploadStatistics", String.valueOf(uploadStatistics));
        }
        return out.toString();
    }

    private void line(StringBuilder out, String key, String value) {
        out.append(key).append('=').append(logObfuscator.obfuscate(value)).append('\n');
    }
}
