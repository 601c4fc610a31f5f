package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

public class MediaStoreVideoHelper {
}
