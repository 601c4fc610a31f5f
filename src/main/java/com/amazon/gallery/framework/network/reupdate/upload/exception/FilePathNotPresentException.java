package com.amazon.gallery.framework.network.reupdate.upload.exception;

public class FilePathNotPresentException extends Exception {
}
