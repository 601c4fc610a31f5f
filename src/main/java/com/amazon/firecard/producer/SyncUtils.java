/*
 * Stores and reads the sync hash as raw bytes in the app-private file sync_hash. saveSyncHash
 * overwrites it after a successful send to CDA, and getSyncHash returns the whole file contents to
 * the callback service.
 */
package com.amazon.firecard.producer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SyncUtils {

    private static final String FILE_SYNC_HASH = "sync_hash";
    private static final int BUFFER_SIZE = 1024;

    public static void saveSyncHash(final Context context, final byte[] syncHash) throws IOException {
        // A null hash writes nothing, leaving any previously saved hash in place.
        if (syncHash == null) {
            return;
        }

        FileOutputStream outputStream = null;

        try {
            // MODE_PRIVATE truncates any existing file, so only the latest hash is kept.
            outputStream = context.openFileOutput(FILE_SYNC_HASH, Context.MODE_PRIVATE);
            outputStream.write(syncHash);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    public static byte[] getSyncHash(final Context context) throws IOException {
        if (context == null) {
            throw new IllegalArgumentException("Cannot save sync hash with null Context");
        }

        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            // A missing file makes openFileInput throw FileNotFoundException, which reaches the
            // caller as an IOException.
            inputStream = context.openFileInput(FILE_SYNC_HASH);
            outputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[BUFFER_SIZE];

            int read;
            // Copies in 1024-byte chunks until read returns -1; for example a 2500-byte file takes
            // reads of 1024, 1024 and 452 bytes.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            return outputStream.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
