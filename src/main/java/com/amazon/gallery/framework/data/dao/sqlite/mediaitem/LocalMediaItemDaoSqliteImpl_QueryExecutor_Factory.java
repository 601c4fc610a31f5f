package com.amazon.gallery.framework.data.dao.sqlite.mediaitem;

public class LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory {
}
