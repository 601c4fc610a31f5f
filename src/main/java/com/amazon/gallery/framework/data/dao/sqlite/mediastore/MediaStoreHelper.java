package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

public interface MediaStoreHelper {
}
