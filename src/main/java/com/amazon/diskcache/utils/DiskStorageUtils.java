/*
 * Lays out, writes and deletes files for the disk cache. createPartition builds a two-level
 * directory from the id's last characters and a height. storeFile streams data into a temporary
 * file, checks the byte count, and only then renames the file onto the destination, so the
 * destination never receives a short or partial write. The recursive delete methods remove trees
 * and return the sum of the deleted entries' lengths. The static helpers share no state; the
 * delete methods are instance methods.
 */
package com.amazon.diskcache.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * The utility class to store Files.
 */
public class DiskStorageUtils {

    private static final String TAG = DiskStorageUtils.class.getName();

    // Default partition if the id is empty
    private static final String DEFAULT_PARTITION = "ff";

    /**
     * Creates a two-level partition for an asset.  The first level is the last two
     * characters of the specified id.  The second level is the height.
     *
     * @param basePath Base path for the disk partition.
     * @param id Id of the object.
     * @param height Height to place in the type directory of the partition.
     * @return The partition directory associated with the specified id or null if the
     * partition was unable to be created.
     */
    public static File createPartition(File basePath, String id, int height) {
        File partition = null;
        String partitionId = DEFAULT_PARTITION;
        // Examples: id "12345" gives partition "45", id "7" gives "7", and an empty id gives the
        // default "ff"; a null id throws at length().
        if (id.length() >= 2) {
            partitionId = id.substring(id.length() - 2, id.length());
        } else if (id.length() == 1) {
            partitionId = id;
        }
        // Create first level partition
        File partitionIdFile = DiskStorageUtils.createFile(basePath, partitionId);
        if (!partitionIdFile.exists()) {
            // mkdir creates only one level, so basePath must already exist; on failure the first
            // level becomes null, the second level is skipped and null is returned.
            if (!partitionIdFile.mkdir()) {
                Log.e(TAG, "Unable to create id partition directory: " +
                        partitionIdFile.getAbsolutePath());
                partitionIdFile = null;
            }
        }

        // Create second level partition
        if (partitionIdFile != null) {
            File partitionTypeFile = DiskStorageUtils.createFile(partitionIdFile,
                    String.valueOf(height));
            if (!partitionTypeFile.exists()) {
                // The second level uses mkdirs; either an existing directory or a newly created
                // one, such as base/45/300, becomes the result.
                if (!partitionTypeFile.mkdirs()) {
                    // Couldn't create second tier
                    Log.e(TAG, "Unable to create size partition directory: " +
                            partitionTypeFile.getAbsolutePath());
                } else {
                    partition = partitionTypeFile;
                }
            } else {
                partition = partitionTypeFile;
            }
        }

        // Null whenever either level could not be created.
        return partition;
    }

    /**
     * Creates the specified file.
     *
     * @param filePathString File path.
     * @return The File made from the specified path.
     */
    public static File createFile(String filePathString) {
        return new File(filePathString);
    }

    /**
     * Creates the specified file.
     *
     * @param baseFile Base file.
     * @param fileName File path.
     * @return The File made from the specified path.
     */
    private static File createFile(File baseFile, String fileName) {
        return new File(baseFile, fileName);
    }

    /**
     * Converts the specified input stream and stores into specified destination file.
     *
     * @param in Input stream.
     *
     * @return Returns the stream length in bytes.
     */
    private static long writeFileFromStream(InputStream in, File destinationFile) throws IOException {
        // writeFailed tells the finally block that an IOException is already being thrown, so the
        // empty-file check does not replace it with a second exception.
        long streamLength = 0;
        boolean writeSuccess = false;
        boolean writeFailed = false;

        // Write file
        deleteFile(destinationFile);
        // Any stale file was deleted just before, so the stream writes a fresh file.
        OutputStream out;
        try {
            out = new FileOutputStream(destinationFile);
        } catch (IOException e) {
            IOUtils.closeQuietly(in);
            throw e;
        }
        try {
            // Copies in 32 KiB chunks until read returns -1 at end of stream, summing the bytes
            // actually written.
            byte[] data = new byte[32768];
            int count;
            while ((count = in.read(data)) != -1) {
                out.write(data, 0, count);
                streamLength += count;
            }
            out.flush();
        } catch (IOException e) {
            // On a read or write failure, the partial file is removed before the exception is
            // rethrown.
            deleteFile(destinationFile);
            Log.e(TAG, String.format("IOException %s", e));
            writeFailed = true;
            throw e;
        } finally {
            // Both streams are always closed here, including the caller's input stream, so the
            // caller must not reuse it.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            // A missing or zero-byte file counts as failure, so an empty input stream ends with
            // the file deleted and an IOException even though no read failed.
            writeSuccess = destinationFile.exists() && destinationFile.length()>0;

            if (!writeFailed && writeSuccess == false) {
                // Failed to create file successfully, delete.
                destinationFile.delete();
                throw new IOException("The destination file failed to write.");
            }
        }
        return streamLength;
    }

    /**
     * Deletes the file if exists.
     *
     * @param filePath Path to file.
     */
    private static void deleteFile(File filePath) {
        if (filePath.exists()) {
            filePath.delete();
        }
    }

    /**
     * Stores the contents from the given input stream to the destination file.
     *
     * @param in The origin input stream.
     * @param streamLength The expected stream length in bytes.
     * @param temporaryFile The temporary file path.
     * @param destinationFile The destination file path.
     */
    public static void storeFile(InputStream in, long streamLength, File temporaryFile,
                                 File destinationFile) throws IOException {
        // Write file and compare stream length
        long actualStreamLength = writeFileFromStream(in, temporaryFile);
        // The file is written to the temporary path first; if, say, 1000 bytes were expected but
        // 900 arrived, the temporary file is deleted and the destination is never touched.
        if (actualStreamLength != streamLength) {
            deleteFile(temporaryFile);
            String errorMessage = String.format("The destination file size was %d, but it was " +
                    "expected to be %d.", actualStreamLength, streamLength);
            Log.i(TAG, errorMessage);
            throw new IOException(errorMessage);
        }
        // On a failed rename the temporary file is removed, logging if that also fails, and an
        // IOException reports the failure.
        if (!temporaryFile.renameTo(destinationFile)) {
            boolean success = temporaryFile.delete();
            if (!success) {
                Log.e(TAG, "Unable to delete temporary file");
            }
            Log.i(TAG, "Failed to rename temporary file");
            throw new IOException("Failed to rename temporary file");
        }
        Log.d(TAG, String.format("Stored file: %s", destinationFile.getAbsoluteFile()));
    }

    /**
     * Recursively deletes everything in <tt>fileOrDirectory</tt>.
     */
    public final long deleteRecursively(final File fileOrDirectory) {
        // Unlike deleteContents, this also deletes the given file or directory itself and returns
        // the total bytes counted.
        return deleteRecursively(fileOrDirectory, false);
    }

    /**
     * Deletes all files and directories under {@code dir}.
     */
    public final long deleteContents(final File dir) {
        // A missing path or a plain file returns 0 and deletes nothing.
        if (dir.exists() && dir.isDirectory()) {
            return deleteRecursively(dir, true);
        }
        return 0L;
    }

    /**
     * Deletes all files and directories under {@code dir}, and {@code dir} itself
     * unless {@code contentsOnly} is set.
     */
    private long deleteRecursively(final File dir, final boolean contentsOnly) {
        // Children are deleted before their parent, so each directory is empty by the time its own
        // delete is attempted.
        long size = 0L;
        if (dir.exists()) {
            if(dir.isDirectory()) {
                File[] children = dir.listFiles();
                // listFiles returns null when the directory cannot be listed; its children are
                // then skipped.
                if (children != null) {
                    for (File child : children) {
                        size += deleteRecursively(child, false);
                    }
                }
            }
            if (!contentsOnly) {
                // The length is read before deleting, since a deleted file reports 0; the delete
                // result is not checked, so the total counts every entry whose deletion was
                // attempted.
                size += dir.length();
                dir.delete();
            }
        }
        return size;
    }
}
