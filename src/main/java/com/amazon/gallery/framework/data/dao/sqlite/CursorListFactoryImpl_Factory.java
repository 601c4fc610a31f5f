package com.amazon.gallery.framework.data.dao.sqlite;

public class CursorListFactoryImpl_Factory {
}
