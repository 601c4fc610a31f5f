package com.amazon.gallery.framework.network.uploadservice;

import java.util.Set;

/**
 * Posted on the global bus when files are handed to the uploader.
 */
public class UploadRequestFiles {

    private final Set<String> filePaths;

    public UploadRequestFiles(Set<String> filePaths) {
        this.filePaths = filePaths;
    }

    public Set<String> getFilePaths() {
        return filePaths;
    }
}
