package com.amazon.gallery.foundation.utils.file;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.internal.utils.Closer;
import com.amazon.clouddrive.utils.MD5Fingerprint;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.imageutilities.JpegFormatException;
import com.amazon.imageutilities.JpegVisualDigest;
import com.amazon.imageutilities.UnsupportedAlgorithmException;
import com.amazon.mixtape.upload.DigestType;
import com.google.common.base.Strings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class SmartDigestChecker {

    public static final String TAG = SmartDigestChecker.class.getSimpleName();

    //Byte patterns ModFinderInputStream uses to locate a modification
    public static final byte[] BACKUP_BYTES = new byte[] {0 , 0 , 65 , 10 , 18 , 0 , 0 , 0 , 66 , 97 , 99 , 107 ,
            117 , 112 , 82 , 101 , 115 , 116 , 111 , 114 , 101 , 95 , 68 , 97 , 116 , 97 };
    public static final byte[] ORIGINAL_END_BYTES = new byte[] {83 , 69 , 70 , 72 , 101 , 0 , 0 , 0 , 1 , 0 ,
            0 , 0 , 0 , 0 , 1 , 10 , 35 , 0 , 0 , 0 , 35 , 0 , 0 , 0 , 24 ,
            0 , 0 , 0 , 83 , 69 , 70 , 84 };

    public final Listener listener;
    public final DigestTypeResolver digestTypeResolver;
    public final Logger logger;
    public final VisualDigestWeblabHelper visualDigestWeblabHelper;
    //Value to check if modification is detected
    public boolean modificationDetected;

    public static final Listener NO_OP_LISTENER = new Listener() {
        @Override public void onDigestAlreadyComputed(DigestType digestType) { }
        @Override public void onVideoSizeCheckSuccess() { }
        @Override public void onFileNotFound() { }
        @Override public void onInvalidFile() { }
        @Override public void onNoDigest(DigestType digestType) { }
        @Override public void onDigestCheck(DigestType digestType) { }
        @Override public void onDigestComputed(MediaItem mediaItem, DigestType digestType, String digest) { }
        @Override public void onExceptionComputingDigest(DigestType digestType, Throwable exception) { }
        @Override public void onNoLocalPath() { }
        @Override public void onModifiedMd5Check() { }
        @Override public void onModifiedMd5Success() { }
        @Override public void onModifiedMd5Mismatch() { }
        @Override public void onModifiedMd5NotFound() { }
        @Override public void onMd5ModificationDeadLoop() { }
        @Override public void onNoDigestCheck(DigestType digestType) { }
        @Override public void onNoSuchAlgorithmException() { }
        @Override public void onDigestSuccess(DigestType digestType) { }
        @Override public void onDigestMismatch(DigestType digestType) { }
    };

    /**
     * Creates a SmartDigestChecker.
     *
     * @param listener The listener.
     */
    public SmartDigestChecker(final Listener listener, final DigestTypeResolver digestTypeResolver, final Logger logger,
                              final VisualDigestWeblabHelper visualDigestWeblabHelper) {
        // A null listener is replaced by the no-op one so every callback below can be invoked
        // without null checks.
        this.listener = (listener == null) ? NO_OP_LISTENER : listener;
        this.digestTypeResolver = digestTypeResolver;
        this.logger = logger;
        this.visualDigestWeblabHelper = visualDigestWeblabHelper;
    }

    /**
     * Checks whether a media item and a cloud item have a matching fullMD5.
     *
     * @param mediaItem A MediaItem.
     * @param cloudItem The cloud item.
     * @return True if the item's MD5 matches the cloud item's MD5, false otherwise.
     */
    public boolean matchesMd5(final MediaItem mediaItem, final MediaItem cloudItem) {
        final String fullMd5 = cloudItem.getFullMd5();
        return matchesMd5(mediaItem, cloudItem.getCloudSize(), fullMd5);
    }

    /**
     * Checks whether a local media item and an Digest Cloud Item have a matching fullMD5.
     *
     * @param mediaItem The MediaItem.
     * @param cloudSize The cloud size.
     * @param fullMd5 The full MD5.
     * @return True if the item's MD5 matches the cloud item's MD5, false otherwise.
     */
    public boolean matchesMd5(
        final MediaItem mediaItem,
        final long cloudSize,
        final String fullMd5) {
        // Without a cloud MD5 nothing can be compared, so no local work is done.
        if (Strings.isNullOrEmpty(fullMd5)) {
            logger.d(TAG, String.format("No %s available.", DigestType.MD5));
            listener.onNoDigest(DigestType.MD5);
            return false;
        }
        final String localFullMd5 = mediaItem.getDigest(DigestType.MD5);
        // Reported whenever a stored digest exists, even if it then fails to match and the file is
        // hashed again.
        if (StringUtils.isNotEmpty(localFullMd5)) {
            listener.onDigestAlreadyComputed(DigestType.MD5);
        }
        // A cached local MD5 equal to the cloud MD5 short-circuits any file access; otherwise the
        // file is hashed afresh.
        if (fullMd5.equals(localFullMd5)) {
            return true;
        } else {
            if (mediaItem.getLocalPath() == null) {
                listener.onNoLocalPath();
                return false;
            }

            final File localFile = new File(mediaItem.getLocalPath());
            // A missing path or a directory returns false without notifying the listener, unlike
            // the visual digest path.
            if (localFile.exists() && localFile.isFile()) {
                return localFileMd5Match(localFile, cloudSize, mediaItem, DigestType.MD5, fullMd5);
            }
        }
        return false;
    }

    /**
     * Generate a visual digest for a mediaItem.
     *
     * @param item The MediaItem eligible for Visual Digest.
     * @return VisualDigest string.
     */
    public String getVisualDigest(final MediaItem item) {
        String visualDigest = null;
        // A stored visual digest is returned as is, without checking that the file still exists.
        if (!Strings.isNullOrEmpty(item.getVisualDigest())) {
            listener.onDigestAlreadyComputed(DigestType.VISUAL_DIGEST);
            return item.getVisualDigest();
        } else {
            String localPath = item.getLocalPath();
            if (localPath == null) {
                listener.onNoLocalPath();
                return null;
            }

            final File localFile = new File(item.getLocalPath());
            if (!localFile.exists()) {
                listener.onFileNotFound();
                return null;
            }
            if (!localFile.isFile()) {
                listener.onInvalidFile();
                return null;
            }
            // The stream is closed by try-with-resources on every path, including the caught
            // exceptions.
            try (final InputStream inputStream = new BufferedInputStream(new FileInputStream(localFile))) {
                final JpegVisualDigest vDigest = new JpegVisualDigest("MD5");
                visualDigest = vDigest.digest(inputStream).getVisualDigest();
                listener.onDigestComputed(item, DigestType.VISUAL_DIGEST, visualDigest);
            } catch (final FileNotFoundException e) {
                listener.onFileNotFound();
            } catch (final UnsupportedAlgorithmException e) {
                listener.onNoSuchAlgorithmException();
            } catch (final IOException | JpegFormatException e) {
                listener.onExceptionComputingDigest(DigestType.VISUAL_DIGEST, e);
            }
        }
        // Null after any caught failure, so callers must treat null as "no digest".
        return visualDigest;
    }

    /**
     * Helper method to compute and match digest using a local file and a matching digest
     *
     * @param localFile The local file.
     * @param cloudSize The cloud size.
     * @param mediaItem The MediaItem.
     * @param digestType The digest type reported to the listener.
     * @param digest The digest.
     * @return True if the digest is matched, false otherwise.
     */
    public final boolean localFileMd5Match(
            final File localFile,
            final long cloudSize,
            final MediaItem mediaItem,
            final DigestType digestType,
            final String digest
    ) {

        final String fileName = localFile.getName().toLowerCase();
        if (cloudSize == localFile.length()) {
            // Videos are accepted on equal size alone without hashing, so a same-sized but
            // different video still counts as a match.
            if(mediaItem.getType() == MediaType.VIDEO) {
                listener.onVideoSizeCheckSuccess();
                return true;
            }
            listener.onDigestCheck(digestType);
            return computeAndMatchMd5(localFile, mediaItem, digest, false);
        } else if (localFile.length() == cloudSize + 57L // a modified JPEG is 57 bytes larger than the original
            && digestTypeResolver.isJpeg(fileName)) {
            listener.onModifiedMd5Check();
            // The modification search is skipped while visual digest is enabled, so this branch
            // then falls back to a plain MD5 of the whole local file, which cannot match the
            // smaller cloud copy.
            return computeAndMatchMd5(localFile, mediaItem, digest, canRunModifiedMd5Check());
        } else {
            listener.onNoDigestCheck(digestType);
            return false;
        }
    }

    /**
     * Match the local media item and a cloud object.
     *
     * @param localFile The local file.
     * @param item The {@link MediaItem}.
     * @param digest The digest.
     * @param findModification True to check for modification, false otherwise.
     * @return True if the file matches, false otherwise.
     */
    public final boolean computeAndMatchMd5(
            final File localFile,
            final MediaItem item,
            final String digest,
            final boolean findModification) {
        boolean fullMd5IsMatched = false;
        modificationDetected = false;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(localFile);
            if (findModification) {
                inputStream = new ModFinderInputStream(
                        inputStream, item.getId(), localFile.length(), BACKUP_BYTES, ORIGINAL_END_BYTES);
            }

            // The stream is read to its end here, so the modification flags are only meaningful
            // after this call.
            fullMd5IsMatched = computeAndMatchMd5(inputStream, item, digest);

            if (findModification) {
                // The cast holds because the stream was wrapped above under the same flag;
                // changing either condition alone breaks it.
                final ModFinderInputStream modFinderInputStream = 
                        (ModFinderInputStream) inputStream;
                // A read-limit overrun is reported but does not fail the check; the digest result
                // computed above still decides the return value.
                if (modFinderInputStream.isMaxBytesToReadExceeded()) {
                    logger.w(TAG, "Dead loop detected when searching file for modification");
                    listener.onMd5ModificationDeadLoop();
                }

                // The flag is reset at the start of each check and only set here on the
                // modification path, so a plain MD5 check leaves it false.
                modificationDetected = modFinderInputStream.isModRemoved();
                if (modificationDetected) {
                    if (fullMd5IsMatched) {
                        listener.onModifiedMd5Success();
                        logger.i(TAG, "Matched modified file, mediaItem Id: " + item.getId());
                    } else {
                        listener.onModifiedMd5Mismatch();
                        logger.i(TAG, "Failed to match potentially modified file, mediaItem Id: " + item.getId());
                    }
                } else {
                    listener.onModifiedMd5NotFound();
                    logger.i(TAG, "No modification found for file, mediaItem Id: " + item.getId());
                }
            } else {
                if (fullMd5IsMatched) {
                    listener.onDigestSuccess(DigestType.MD5);
                } else {
                    listener.onDigestMismatch(DigestType.MD5);
                }
            }
        } catch (final InterruptedException e) {
            logger.e(TAG, String.format(
                Locale.US, "Thread interrupted for %s. Thread %s",
                DigestType.MD5.name(),
                Thread.currentThread()), e);
            listener.onExceptionComputingDigest(DigestType.MD5, e);

            // Restores the interrupt status cleared by catching the exception, so callers up the
            // stack still see the interruption.
            Thread.currentThread().interrupt();
        } catch (final IOException e) {
            logger.e(TAG, String.format("Failed to compute %s.", DigestType.MD5.name()), e);
            listener.onExceptionComputingDigest(DigestType.MD5, e);
        } finally {
            // Closing the outer stream also closes the wrapped file stream; the call tolerates
            // null when opening the file failed.
            Closer.closeQuietly(inputStream);
        }

        return fullMd5IsMatched;
    }

    /**
     * Check if an InputStream matches a digest and return the result.
     *
     * @param inputStream Inputstream to be checked.
     * @param item item to be checked.
     * @param digest digest for matching inputstream.
     * @return boolean true if input stream matches the digest provided.
     * @throws IOException if reading the stream fails.
     * @throws InterruptedException if the thread is interrupted while computing.
     */
    public final boolean computeAndMatchMd5(final InputStream inputStream, final MediaItem item,
                                              final String digest) throws IOException, InterruptedException {
        MD5Fingerprint fullMD5Fingerprint = null;
        try {
            fullMD5Fingerprint = new MD5Fingerprint();
        } catch (final NoSuchAlgorithmException e) {
            logger.e(TAG, "Could not create md5Fingerprint.", e);
            listener.onNoSuchAlgorithmException();
            return false;
        }

        boolean fullMD5IsMatched = false;

        final String localFullMd5 = fullMD5Fingerprint.calculate(inputStream);
        listener.onDigestComputed(item, DigestType.MD5, localFullMd5);

        // Requires a non-null digest; both public entry points above reject a null or empty one
        // before reaching here.
        fullMD5IsMatched = digest.equals(localFullMd5);

        // The computed MD5 is stored on the item only on a match, so a mismatching local hash is
        // never cached.
        if (fullMD5IsMatched){
            item.setFullMd5(localFullMd5);
        }

        return fullMD5IsMatched;
    }

    /*
    * Check to verify if modification is detected on a file
     */
    public boolean isModificationDetected() {
        return modificationDetected;
    }

    /**
     * returns true if modified MD5 check can be run.
     */
    public final boolean canRunModifiedMd5Check() {
        // The modified MD5 check and the visual digest feature are mutually exclusive.
        return !visualDigestWeblabHelper.isVisualDigestEnabled();
    }
    /**
     * A listener for FullMD5 checking events.
     */
    public interface Listener {
        void onVideoSizeCheckSuccess();
        void onFileNotFound();
        void onInvalidFile();
        void onExceptionComputingDigest(final DigestType digestType, final Throwable exception);
        void onNoDigest(final DigestType digestType);
        void onDigestCheck(final DigestType digestType);
        void onDigestSuccess(final DigestType digestType);
        void onDigestMismatch(final DigestType digestType);
        void onModifiedMd5Check();
        void onModifiedMd5Mismatch();
        void onModifiedMd5Success();
        void onModifiedMd5NotFound();
        void onMd5ModificationDeadLoop();
        void onNoDigestCheck(final DigestType digestType);
        void onNoSuchAlgorithmException();
        void onDigestAlreadyComputed(final DigestType digestType);
        void onDigestComputed(final MediaItem item, final DigestType digestType, final String digest);
        void onNoLocalPath();
    }
}
