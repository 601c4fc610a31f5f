package com.amazon.gallery.framework.network.uploadservice;

public interface GalleryUploadStatistics {
}
