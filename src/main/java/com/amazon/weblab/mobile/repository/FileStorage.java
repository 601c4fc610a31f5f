/*
 * Persists one StorageEntity as JSON text in a file named after the client identifier inside a
 * directory checked at construction. writeBackup builds the text with FileStorageJSONParser (app
 * version, session info, then treatment assignments), writes it to a temporary file in the same
 * directory and renames that over the backup file. readBackup reads the whole file as UTF-8 and
 * parses it back into a StorageEntity. JSON failures surface as RuntimeException, and a missing or
 * empty file surfaces as IOException.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;

public class FileStorage implements IStorage {

    /**
     * The same charset is used for writing and reading, so the stored bytes decode back to the
     * same text.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public File mDirectory;

    public File mFile;

    public final String mWeblabClientIdentifier;

    /**
     * Only the directory must already exist and be readable and writable; the backup file under it
     * may not exist yet, which hasBackup reports.
     */
    public FileStorage(String directory, String weblabClientIdentifier) {
        if (directory == null || directory.isEmpty()) {
            throw new IllegalArgumentException("directory cannot be null or empty");
        } else if (weblabClientIdentifier == null || weblabClientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("directory cannot be null or empty");
        }

        mDirectory = new File(directory);

        if (!mDirectory.exists()) {
            throw new IllegalArgumentException("Directory " + directory + " doesn't exist");
        }
        if (!mDirectory.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }
        if (!mDirectory.canRead() || !mDirectory.canWrite()) {
            throw new IllegalArgumentException("Application needs a read and write access to "
                    + directory);
        }

        mWeblabClientIdentifier = weblabClientIdentifier;

        // The file path is the directory plus the client identifier, so clients with different
        // identifiers write to separate files in the same directory.
        mFile = new File(directory, weblabClientIdentifier);
    }

    /**
     * Reads the backup file and returns it as a String.
     * 
     * @return A String with the contents of the backup file.
     */
    public final String readBackupFile() throws IOException {
        BufferedInputStream bufferedInputStream = null;

        try {

            bufferedInputStream = new BufferedInputStream(new FileInputStream(mFile));

            // The buffer size only sets how many bytes each read call fetches; the file length is
            // not limited by it.
            int maxCharLenght = 8192;

            byte[] buffer = new byte[maxCharLenght];
            // read returns a count of bytes, not characters, and -1 at end of file.
            int charsRead;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // The chunks are collected and decoded together, so a multi-byte UTF-8 character split
            // across the 8192-byte boundary decodes correctly.
            while ((charsRead = bufferedInputStream.read(buffer, 0, maxCharLenght)) != -1) {
                bytes.write(buffer, 0, charsRead);
            }

            // Decoding once over the whole byte array gives the file's full text; an empty file
            // yields an empty string.
            return new String(bytes.toByteArray(), UTF8_CHARSET);

        } finally {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
        }

    }

    /**
     * Writes the backup file.
     * 
     * @param data Data that is contained in the backup file.
     * @throws IOException
     */
    public final void writeBackupFile(String data) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;

        try {
            /* Generating the temporary filename */
            File temporaryFile =
                    new File(mDirectory, mFile.getName()
                            + Calendar.getInstance().getTime().hashCode() + ".tmp");
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(temporaryFile));
            bufferedOutputStream.write(data.getBytes(UTF8_CHARSET));
            bufferedOutputStream.flush();
            // The stream is closed before renameTo so every buffered byte has reached the
            // temporary file first.
            bufferedOutputStream.close();
            bufferedOutputStream = null;
            /* Rename the temporary file to the actual file */
            if (!temporaryFile.renameTo(mFile)) {
                // If the rename reports failure, the temporary file is removed and this method
                // leaves the existing backup file untouched.
                temporaryFile.delete();
                throw new IOException("Cannot rename the temporary file to backup file.");
            }
        } finally {
            if (bufferedOutputStream != null) {
                // The stream is closed here only if writing failed before the rename.
                bufferedOutputStream.close();
            }
        }

    }

    @Override
    public boolean hasBackup() {
        // Existence only; readBackup can still fail on an empty or malformed file.
        return mFile.exists();
    }

    @Override
    public void writeBackup(StorageEntity data) throws IOException, RuntimeException {
        // The put calls below also throw IllegalArgumentException for an empty version, a null
        // session or an empty treatment collection; those are not caught here and propagate.
        if (data == null) {
            throw new IllegalArgumentException("data can't be null");
        }
        try {
            FileStorageJSONParser parser = new FileStorageJSONParser();
            parser.putApplicationVersion(data.getApplicationVersion());
            parser.putSessionInfo(data.getSessionInfo());
            parser.putTreatmentAssignments(data.getTreatments().values());
            writeBackupFile(parser.toString());

        } catch (JSONException e) {
            throw new RuntimeException("Data could not be parsed into a JSON String", e);
        }

    }

    @Override
    public StorageEntity readBackup() throws IOException, RuntimeException {
        if (!hasBackup()) {
            // An IOException with no message covers both a missing file and, below, an empty one.
            throw new IOException();
        }
        String rawData = readBackupFile();

        if (rawData == null || rawData.isEmpty()) {
            throw new IOException();
        }

        try {
            FileStorageJSONParser parser = new FileStorageJSONParser(rawData);
            SessionInfo sessionInfo = parser.getSessionInfo();
            // Assignments come back keyed by weblab name, with the client identifier passed as the
            // customerId argument.
            Map<String, TreatmentAssignmentWithInvalidation> assignments =
                    parser.getTreatmentAssignments(mWeblabClientIdentifier);
            String version = parser.getApplicationVersion();

            return new StorageEntity(version, sessionInfo, assignments);
        } catch (JSONException e) {
            throw new RuntimeException(
                    "Stored data is in an unexpected format or it is corrupted", e);
        }

    }

}
