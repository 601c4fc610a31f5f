package com.amazon.gallery.framework.network.uploadservice;

/**
 * Posted on the global bus when one file finished uploading.
 */
public class UploadCompletedFile {

    private final String filePath;

    public UploadCompletedFile(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
