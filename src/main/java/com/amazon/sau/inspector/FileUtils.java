package com.amazon.sau.inspector;

import com.amazon.sau.Utils;
import com.amazon.sau.logging.Logger;

import java.io.File;

/**
 * This is a util class for both Readers and Writes to handle files.
 */
class FileUtils {
    /** Logging tag. */
    private static final String TAG = Utils.getTag(FileUtils.class);
    /** Logger. */
    private static final Logger LOG = new Logger(TAG, TAG, (byte) 0);

    /**
     * Creates a directory structure given an input string.
     * 
     * @param dirName path of the directory to create.
     * @return true, if successful, false otherwise.
     */
    public static boolean createDirectory(final String dirName) {
        boolean validate = true;
        File directory = new File(dirName);
        // An existing path counts as success even if it is a plain file rather than a directory.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                LOG.e("Unable to create directory: " + dirName.replace("%", "%%"));
                validate = false;
            }
        }
        return validate;
    }
}
