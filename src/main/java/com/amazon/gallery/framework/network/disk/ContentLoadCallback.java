package com.amazon.gallery.framework.network.disk;

public interface ContentLoadCallback {
}
