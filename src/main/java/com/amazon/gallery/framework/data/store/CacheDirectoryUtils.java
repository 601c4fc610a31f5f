package com.amazon.gallery.framework.data.store;

public class CacheDirectoryUtils {
}
