/*
 * Holds the media item table name and its column names as string constants, so that queries and
 * writes use one spelling for each column. The class only holds constants and is never
 * instantiated.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediaitem;

/**
 * Columns of the media_item table. ALL_COLUMNS leaves out the row id and is the order in which
 * rows are written.
 */
public final class MediaItemKeys {

    /**
     * Table name to pair with the column constants below in SQL statements.
     */
    public static final String TABLE = "media_item";

    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * An object id is kept in two long columns, a low and a high part, and the same split is used
     * for the uploaded id and the parent media id below.
     */
    public static final String OBJECT_ID_LOW = "object_id_low";
    public static final String OBJECT_ID_HI = "object_id_hi";
    public static final String NODE_ID = "node_id";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String NAME = "name";
    public static final String ASSET_HASH = "asset_hash";
    public static final String CAPTION = "caption";
    public static final String LOCAL_PATH = "local_path";
    public static final String DATE_CREATED = "date_created";
    public static final String DATE_CREATED_UTC = "date_created_utc";
    public static final String DATE_MODIFIED = "date_modified";
    public static final String DATE_ADDED = "date_added";
    public static final String DATE_TAKEN = "date_taken";
    public static final String LAT = "lat";
    public static final String LON = "lon";
    public static final String DURATION = "duration";
    public static final String UPLOADED_ID_LOW = "uploaded_id_low";
    public static final String UPLOADED_ID_HI = "uploaded_id_hi";
    public static final String ORIENTATION = "orientation";
    public static final String PARENT_MEDIA_ID_LOW = "parent_media_id_low";
    public static final String PARENT_MEDIA_ID_HI = "parent_media_id_hi";
    public static final String GROUP_TYPE = "group_type";
    public static final String SYNC_STATE = "sync_state";
    public static final String TIME_STAMP = "time_stamp";
    public static final String TIMELINE_TIME_STAMP = "timeline_time_stamp";
    public static final String TIMELINE_DATE_ADDED = "timeline_date_added";
    public static final String MONTH_DAY = "month_day";
    public static final String MIME_TYPE = "mime_type";
    public static final String EVENT_ID = "event_id";
    public static final String FULL_MD5 = "full_md5";
    public static final String SIZE = "size";
    public static final String CLOUD_SIZE = "cloud_size";
    public static final String HIDDEN = "hidden";
    public static final String FAVORITE = "favorite";
    /** 1 for the account's own items. */
    public static final String YOURS = "yours";
    /** 1 for items in the family archive. */
    public static final String FAMILY = "family";
    public static final String FAMILY_ARCHIVE_OWNER = "family_archive_owner";
    public static final String VISUAL_DIGEST = "visual_digest";
    public static final String OWNER_ID = "owner_id";
    public static final String IN_SHARED_ALBUM = "in_shared_album";
    public static final String SHARED_BY_ID = "shared_by_id";
    public static final String METADATA = "metadata";

    /**
     * Position matters here because rows are written in this order: inserting a name in the middle
     * moves every later column by one place, while adding one at the end leaves earlier positions
     * as they are. It lists every column constant of this class except ID, 44 names in all.
     */
    public static final String[] ALL_COLUMNS = {
            TYPE, OBJECT_ID_LOW, OBJECT_ID_HI, NODE_ID, WIDTH, HEIGHT, NAME, ASSET_HASH, CAPTION, LOCAL_PATH,
            DATE_CREATED, DATE_CREATED_UTC, DATE_MODIFIED, DATE_ADDED, DATE_TAKEN, LAT, LON, DURATION,
            UPLOADED_ID_LOW, UPLOADED_ID_HI, ORIENTATION, PARENT_MEDIA_ID_LOW, PARENT_MEDIA_ID_HI, GROUP_TYPE,
            SYNC_STATE, TIME_STAMP, TIMELINE_TIME_STAMP, TIMELINE_DATE_ADDED, MONTH_DAY, MIME_TYPE, EVENT_ID,
            FULL_MD5, SIZE, CLOUD_SIZE, HIDDEN, FAVORITE, YOURS, FAMILY, FAMILY_ARCHIVE_OWNER, VISUAL_DIGEST, OWNER_ID,
            IN_SHARED_ALBUM, SHARED_BY_ID, METADATA
    };

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MediaItemKeys() {
    }
}
