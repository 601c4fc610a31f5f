package com.amazon.gallery.framework.network.uploadservice;

public enum UploadError {
}
