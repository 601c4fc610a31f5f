package com.amazon.gallery.framework.data.dao.tag;

import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Collection;

/**
 * The tag DAO over the local database, with bulk writes inside a caller's transaction.
 */
public interface LocalTagDao extends TagDao {

    void bulkInsert(ReadWriteSQLiteDatabase database, Collection<Tag> tags);
}
