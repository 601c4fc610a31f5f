package com.amazon.gallery.framework.network;

public class DownloadManagerRetryWatchdog {
}
