package com.amazon.gallery.framework.network.download;

public class DeduplicateDownloadManager {
}
