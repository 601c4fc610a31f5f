package com.amazon.gallery.framework.network.reupdate.upload.exception;

/**
 * A node to re-upload has no file on the device to upload from.
 */
public class FilePathNotPresentException extends Exception {

    public FilePathNotPresentException(String message) {
        super(message);
    }
}
