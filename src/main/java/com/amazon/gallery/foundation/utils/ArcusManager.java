/*
 * Builds a configuration JSON object by layering a cached delivered copy over bundled asset
 * defaults, key by key at the top level. Both initialize and sync run the same synchronized load,
 * which builds a new object and then swaps it in. Readers of getConfiguration therefore see either
 * the old or the new whole object. A failure to read either source is logged and skipped rather
 * than thrown.
 */
package com.amazon.gallery.foundation.utils;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Holds one remote (Arcus) configuration, named by its ARN. The configuration starts from the
 * defaults in the assets file of the given name; a copy delivered for the ARN (a file in the app's
 * files under arcus/) overrides their keys. {@link #sync()} reads the delivered copy again.
 */
public class ArcusManager {
    private static final String TAG = ArcusManager.class.getSimpleName();
    private static final String CACHE_DIRECTORY = "arcus";

    private final Context context;
    private final SystemUtil systemUtil;
    private final Logger logger;
    private final Metrics metrics;
    private final String arn;
    private final String defaultConfigurationFileName;

    /**
     * Replaced whole by load rather than edited in place, so the volatile reference is enough for
     * other threads to see a complete configuration.
     */
    private volatile JSONObject configuration = new JSONObject();
    private volatile long lastSyncTimeMs;

    public ArcusManager(Context context, SystemUtil systemUtil, Logger logger, Metrics metrics,
                        String arn, String defaultConfigurationFileName) {
        this.context = context;
        this.systemUtil = systemUtil;
        this.logger = logger;
        this.metrics = metrics;
        this.arn = arn;
        this.defaultConfigurationFileName = defaultConfigurationFileName;
    }

    public void initialize() {
        load();
    }

    public void sync() {
        load();
    }

    /** The current configuration; empty until {@link #initialize()}. */
    public JSONObject getConfiguration() {
        return configuration;
    }

    public long getLastSyncTimeMs() {
        return lastSyncTimeMs;
    }

    /** The file a delivered configuration for this ARN is kept in. */
    public File getCacheFile() {
        // Every character other than a letter, digit, underscore, dot or dash becomes an
        // underscore, so an ARN such as a:b/c is stored as a_b_c.json.
        final String name = arn.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json";
        return new File(new File(context.getFilesDir(), CACHE_DIRECTORY), name);
    }

    private synchronized void load() {
        // Defaults go in first and the cached copy second, so a key present in both takes the
        // cached value. Nested objects are replaced whole, not merged.
        final JSONObject merged = new JSONObject();
        try (InputStream in = context.getAssets().open(defaultConfigurationFileName)) {
            copyInto(parse(in), merged);
        } catch (IOException | JSONException e) {
            logger.w(TAG, "No default configuration in " + defaultConfigurationFileName);
        }
        final File cacheFile = getCacheFile();
        if (cacheFile.isFile()) {
            try (InputStream in = new FileInputStream(cacheFile)) {
                copyInto(parse(in), merged);
            } catch (IOException | JSONException e) {
                logger.e(TAG, "Unreadable configuration for " + arn, e);
            }
        }
        configuration = merged;
        // The time is recorded even when both sources failed, in which case the configuration is
        // empty.
        lastSyncTimeMs = systemUtil.currentTimeMillis();
        logger.i(TAG, "Configuration for " + arn + " has " + merged.length() + " keys");
    }

    private static JSONObject parse(InputStream in) throws IOException, JSONException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        // Reads until read returns -1 at the end of the stream. The whole file is held in memory
        // and decoded as UTF-8 once it is complete.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    private static void copyInto(JSONObject from, JSONObject to) throws JSONException {
        final Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
