package com.amazon.gallery.framework.network.uploadservice;

public class UploadsCleaner {
}
