/*
 * Keeps the photo manifest in a locale-specific file in the app's private storage and caches the
 * last one read or saved. getLocalManifest reads the file lazily on first use,
 * openNewLocalManifest forces a re-read, and saveManifest replaces the cached manifest, writes it
 * through, then notifies every registered ManifestChangeListener. The file name is taken from
 * ManifestNameGenerator on every call, so a change of default locale between calls makes them use
 * a different file. Read and write failures are absorbed rather than thrown.
 */
package com.amazon.bueller.photos.screensaver.album.cloud;

import android.content.Context;

import com.amazon.bueller.photos.screensaver.album.StockAlbum;
import com.amazon.bueller.photos.screensaver.album.StockPhotoManifestReader;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.io.IOUtils;

public class CloudFrontManifestDao implements ManifestDao {
    private static final String TAG = CloudFrontManifestDao.class.getName();

    /**
     * Volatile so a manifest published by saveManifest on one thread is seen by readers on
     * another; stays null until a read or save succeeds.
     */
    private volatile Manifest manifest;

    private final Context context;
    /**
     * A concurrent queue lets listeners be registered while saveManifest is iterating over them.
     */
    private final Queue<ManifestChangeListener> listeners;
    private final ManifestNameGenerator manifestNameGenerator;

    /**
     * Wraps raw manifest text; the version is the text's hashCode, so identical texts always share
     * a version while different texts may collide.
     */
    public static final class CloudManifest implements Manifest {
        private final String contents;
        private final int version;

        /**
         * A null contents throws NullPointerException at hashCode, so contents is never null once
         * constructed.
         */
        public CloudManifest(final String contents) {
            this.contents = contents;
            this.version = this.contents.hashCode();
        }

        public final int getVersion() {
            return version;
        }

        public final String getContents() {
            return contents;
        }

        /**
         * Valid only when the text is non-empty and parses to at least one album with a positive
         * count; e.g. albums with counts 0 and 3 pass, while an empty list or all-zero counts
         * fail.
         */
        @Override
        public final boolean isValid(final CloudFrontConfig cloudFrontConfig) {
            if (contents.isEmpty()) {
                return false;
            }
            final List<StockAlbum> parseManifest = StockPhotoManifestReader.parseManifest(contents, cloudFrontConfig);
            if (!parseManifest.isEmpty()) {
                for (final StockAlbum stockAlbum : parseManifest) {
                    if (stockAlbum.getCount() > 0) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public CloudFrontManifestDao(final Context context) {
        this.context = context;
        this.listeners = new ConcurrentLinkedQueue<ManifestChangeListener>();
        this.manifestNameGenerator = new ManifestNameGenerator();
    }

    /**
     * Reads the file only while nothing is cached; if that read fails this returns null and the
     * next call tries again.
     */
    public final Manifest getLocalManifest() {
        if (this.manifest == null) {
            openManifestFile();
        }
        return manifest;
    }

    public final void openNewLocalManifest() {
        openManifestFile();
    }

    /**
     * Reads the whole file as one string into a new CloudManifest. A missing file leaves the
     * cached manifest as it was and logs nothing, while other I/O errors are logged. The finally
     * block closes the stream even when opening failed and it is still null.
     */
    private void openManifestFile() {
        FileInputStream openFileInput = null;
        try {
            final String fileName = manifestNameGenerator.getName();
            try {
                openFileInput = this.context.openFileInput(fileName);
                this.manifest = new CloudManifest(IOUtils.toString(openFileInput));
            }
            catch (final FileNotFoundException ex) {
            }
            catch (final IOException cause) {
                GLogger.wx(CloudFrontManifestDao.TAG, "Failed to create the manifest from the input stream", cause);
            }
            return;
        }
        finally {
            IOUtils.closeQuietly(openFileInput);
        }
    }

    /**
     * The cache is replaced before the write, so the new manifest stays in memory even if writing
     * fails. Listeners are notified only after a successful write, on the caller's thread. Mode 0
     * is Context.MODE_PRIVATE, which overwrites any existing file.
     */
    public final void saveManifest(final Manifest manifest) {
        final String fileName = manifestNameGenerator.getName();
        this.manifest = manifest;
        FileOutputStream openFileOutput = null;
        try {
            openFileOutput = this.context.openFileOutput(fileName, 0);
            IOUtils.write(this.manifest.getContents(), openFileOutput);
            for (final ManifestChangeListener listener : this.listeners) {
                listener.onManifestChange();
            }
        }
        catch (final IOException cause) {
            GLogger.wx(CloudFrontManifestDao.TAG, "Failed to store the new manifest to disk.", cause);
        }
        finally {
            IOUtils.closeQuietly(openFileOutput);
        }
    }

    public final void registerManifestChangeListener(final ManifestChangeListener manifestChangeListener) {
        this.listeners.add(manifestChangeListener);
    }

    /**
     * Checks only the file for the current locale; true says nothing about whether its contents
     * parse.
     */
    public final boolean manifestExist() {
        final String name = manifestNameGenerator.getName();
        return this.context.getFileStreamPath(name).exists();
    }
}
