/*
 * Defines the schema of one account's gallery database through the SQLiteOpenHelper callbacks.
 * onConfigure switches on foreign keys for every connection before onCreate or onUpgrade runs.
 * onCreate builds the core tables and their indexes, then the tables the feature key classes
 * supply. onUpgrade drops tables and calls onCreate again, so no rows are carried across versions.
 * The public fields are filled from outside by GalleryDBOpenHelper_MembersInjector.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberKeys;
import com.amazon.gallery.framework.data.dao.TagPropertyDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupRetriever;
import com.amazon.gallery.framework.network.reupdate.ReUpdateDbKeys;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupMembershipKeys;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.UploadDestinationPropertyKeys;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.UploadsDestinationKeys;

/**
 * Creates the gallery database of one account: media items, tags, which items are in which tag,
 * the recently viewed items, the items of dynamic albums and the family members. Upgrading drops the tables; the data comes back from the cloud and the
 * device's media store.
 */
public class GalleryDBOpenHelper extends SQLiteOpenHelper {

    /**
     * Schema version given to SQLiteOpenHelper; raising it makes the framework call onUpgrade,
     * which discards the rows of every table it drops.
     */
    static final int DB_VERSION = 1;

    /**
     * These fields are assigned by GalleryDBOpenHelper_MembersInjector after construction and hold
     * null until its inject methods run.
     */
    public MediaItemDao mediaItemDao;
    public TagDao tagDao;
    public AuthenticationManager authenticationManager;
    public AlbumGroupRetriever albumGroupRetriever;
    public SyncManager syncManager;
    public SharedPreferences sharedPreferences;

    /**
     * The name is the database file name, and the connection manager passes one per account; the
     * null cursor factory selects the default cursors.
     */
    public GalleryDBOpenHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Object ids are stored as two 64-bit halves, and their UNIQUE pair is what the DAO's
        // lookup by object id relies on. id is the row id that tag_membership references. Flags
        // such as hidden, favorite and yours are 0/1 integers, and family_archive_owner uses -1
        // for no owner, the same fallback SQLiteDaoUtil reads.
        db.execSQL("CREATE TABLE media_item ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "object_id_low INTEGER NOT NULL,"
                + "object_id_hi INTEGER NOT NULL,"
                + "node_id TEXT,"
                + "width INTEGER,"
                + "height INTEGER,"
                + "name TEXT,"
                + "asset_hash INTEGER,"
                + "caption TEXT,"
                + "local_path TEXT,"
                + "date_created INTEGER,"
                + "date_created_utc INTEGER,"
                + "date_modified INTEGER,"
                + "date_added INTEGER,"
                + "date_taken INTEGER,"
                + "lat TEXT,"
                + "lon TEXT,"
                + "duration INTEGER,"
                + "uploaded_id_low INTEGER,"
                + "uploaded_id_hi INTEGER,"
                + "orientation INTEGER,"
                + "parent_media_id_low INTEGER,"
                + "parent_media_id_hi INTEGER,"
                + "group_type INTEGER,"
                + "sync_state INTEGER,"
                + "time_stamp INTEGER,"
                + "timeline_time_stamp INTEGER,"
                + "timeline_date_added INTEGER,"
                + "month_day INTEGER,"
                + "mime_type TEXT,"
                + "event_id INTEGER,"
                + "full_md5 TEXT,"
                + "size INTEGER,"
                + "cloud_size INTEGER,"
                + "hidden INTEGER DEFAULT 0,"
                + "favorite INTEGER DEFAULT 0,"
                + "yours INTEGER DEFAULT 1,"
                + "family INTEGER DEFAULT 0,"
                + "family_archive_owner INTEGER DEFAULT -1,"
                + "visual_digest TEXT,"
                + "owner_id TEXT,"
                + "in_shared_album INTEGER DEFAULT 0,"
                + "shared_by_id TEXT,"
                + "metadata TEXT,"
                + "UNIQUE (object_id_hi, object_id_low))");
        // Supports the DAO's lookups by node id and local path and its filtering and sorting on
        // time_stamp.
        db.execSQL("CREATE INDEX media_item_node_id ON media_item (node_id)");
        db.execSQL("CREATE INDEX media_item_local_path ON media_item (local_path)");
        db.execSQL("CREATE INDEX media_item_time_stamp ON media_item (time_stamp)");

        // Built in a StringBuilder because the tag property columns come from TagPropertyDao at
        // run time. Every fixed column line ends in a comma, so the appended columns and the
        // closing UNIQUE clause can follow directly.
        StringBuilder tag = new StringBuilder("CREATE TABLE tag ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "object_id_low INTEGER NOT NULL,"
                + "object_id_hi INTEGER NOT NULL,"
                + "node_id TEXT,"
                + "label TEXT,"
                + "local_path TEXT,"
                + "date_created INTEGER,"
                + "sort_date INTEGER,"
                + "has_sort_date INTEGER DEFAULT 0,"
                + "time_stamp INTEGER,"
                + "media_items_sync_version INTEGER DEFAULT 0,"
                + "tag_sync_version INTEGER DEFAULT 0,"
                + "database_version INTEGER DEFAULT 0,"
                + "cover_id_low INTEGER,"
                + "cover_id_high INTEGER,"
                + "cover_version INTEGER DEFAULT 0,"
                + "owner_id TEXT,"
                + "covers TEXT,"
                + "group_permissions TEXT,"
                + "group_ids TEXT,"
                + "shared INTEGER DEFAULT 0,"
                + "valid INTEGER DEFAULT 1,");
        // Each tag property becomes an integer column defaulting to 0. Adding a name to
        // TagPropertyDao.ALL_COLUMNS only reaches databases created afterwards, because an
        // existing database runs onCreate again only through onUpgrade.
        for (String column : TagPropertyDao.ALL_COLUMNS) {
            tag.append(column).append(" INTEGER DEFAULT 0,");
        }
        tag.append("UNIQUE (object_id_hi, object_id_low))");
        db.execSQL(tag.toString());
        db.execSQL("CREATE INDEX tag_node_id ON tag (node_id)");

        // Holds one row per item in a tag, and the composite primary key rejects a duplicate pair.
        // The cascades delete memberships when their item or tag row goes, which needs the foreign
        // keys switched on in onConfigure. tag_media_revision_id records the sync version that
        // wrote the membership.
        db.execSQL("CREATE TABLE tag_membership ("
                + "media_item_id INTEGER NOT NULL REFERENCES media_item (id) ON DELETE CASCADE,"
                + "tag_id INTEGER NOT NULL REFERENCES tag (id) ON DELETE CASCADE,"
                + "tag_media_revision_id INTEGER DEFAULT 0,"
                + "PRIMARY KEY (media_item_id, tag_id))");
        // The primary key already serves lookups that start with media_item_id; this index covers
        // lookups by tag alone, such as listing a tag's items.
        db.execSQL("CREATE INDEX tag_membership_tag_id ON tag_membership (tag_id)");

        // Refers to items by node id and local path rather than by row id, so it has no foreign
        // keys and nothing cascades into it.
        db.execSQL("CREATE TABLE recent_viewed_items ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "node_id TEXT,"
                + "local_path TEXT,"
                + "last_viewed INTEGER)");

        // Has no foreign keys, so deleting an item or a tag leaves its rows here in place.
        db.execSQL("CREATE TABLE dynamic_album_mapping ("
                + "tag_id INTEGER NOT NULL,"
                + "media_item_id INTEGER NOT NULL,"
                + "PRIMARY KEY (tag_id, media_item_id))");

        // The column names come from FamilyMemberKeys, so the schema and the code that reads
        // family rows share one set of names.
        db.execSQL("CREATE TABLE family_members ("
                + FamilyMemberKeys.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FamilyMemberKeys.FAMILY_ID + " TEXT,"
                + FamilyMemberKeys.CUSTOMER_ID + " TEXT,"
                + FamilyMemberKeys.AVATAR_NODE_ID + " TEXT,"
                + FamilyMemberKeys.AVATAR_TEMP_LINK + " TEXT,"
                + FamilyMemberKeys.ROLE + " TEXT,"
                + FamilyMemberKeys.NAME + " TEXT,"
                + FamilyMemberKeys.IS_SELF + " INTEGER DEFAULT 0)");
        // Runs last, after every core table exists.
        createFeatureTables(db);
    }

    /**
     * The tables whose definitions live with the features that use them.
     */
    private static void createFeatureTables(SQLiteDatabase db) {
        // Each statement is supplied by its feature's key class, which keeps the definition of
        // that table beside the code that uses it.
        db.execSQL(ReUpdateDbKeys.createTableIfNotExists());
        db.execSQL(AlbumGroupMembershipKeys.createTableIfNotExists());
        db.execSQL(UploadsDestinationKeys.createTableIfNotExists());
        db.execSQL(UploadDestinationPropertyKeys.createTableIfNotExists());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Runs each time a connection opens, before onCreate and onUpgrade, so the ON DELETE
        // CASCADE rules of tag_membership hold in every session; SQLite leaves foreign keys off
        // unless told otherwise.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // tag_membership is dropped before media_item and tag, the tables it references.
        db.execSQL("DROP TABLE IF EXISTS tag_membership");
        db.execSQL("DROP TABLE IF EXISTS media_item");
        db.execSQL("DROP TABLE IF EXISTS tag");
        db.execSQL("DROP TABLE IF EXISTS family_members");
        db.execSQL("DROP TABLE IF EXISTS recent_viewed_items");
        db.execSQL("DROP TABLE IF EXISTS dynamic_album_mapping");
        db.execSQL("DROP TABLE IF EXISTS " + AlbumGroupMembershipKeys.TABLE_NAME);
        // Rebuilds the whole schema at the new version; no rows are migrated.
        onCreate(db);
    }
}
