package com.amazon.gallery.framework.network.upload;

public class UploadPreferences {
}
