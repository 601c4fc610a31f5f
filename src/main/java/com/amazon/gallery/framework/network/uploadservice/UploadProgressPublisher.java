package com.amazon.gallery.framework.network.uploadservice;

public interface UploadProgressPublisher {
}
