/*
 * A SQLite-backed tag DAO that adds nothing beyond the constructor passing the connection manager
 * to TagDaoSqliteImpl.
 */
package com.amazon.bueller.photos.data;

import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoSqliteImpl;

/**
 * The Eliza implementation of the TagDao.
 */
public final class ElizaTagDao extends TagDaoSqliteImpl
{
    private static final SortOrder SORT_ORDER = new SortOrder("sort_date", SortOrder.Order.DESC);

    public ElizaTagDao(GalleryDBConnectionManager connectionMgr)
    {
        super(connectionMgr);
    }

}
