package com.amazon.gallery.framework.data.dao.sqlite;

public abstract class GalleryDBConnectionManager {
}
