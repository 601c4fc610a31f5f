package com.amazon.dcp.provider;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A contract describing the schema for the PendingUpdatesProvider.
 */
public final class PendingUpdatesContract
{
    /** The authority for the PendingUpdatesProvider */
    public static final String AUTHORITY = "com.amazon.dcp.ota.pendingupdates.internal";

    /** The authority URI for the PendingUpdatesProvider */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /** The standard ID column name */
    private static final String ID_NAME = "_id";

    /** The part of a MIME type that delineates subtypes. */
    private static final String MIME_DELIMITER = "/";

    /**
     * A permission required to query information about updates.
     */
    public static final String PERMISSION_QUERY_PENDING_UPDATES = "com.amazon.dcp.ota.permission.QUERY_PENDING_UPDATES";

    /**
     * This is not instantiable, as it only serves to logically group the tables
     * of the PendingUpdatesProvider.
     */
    private PendingUpdatesContract()
    {
    }

    /**
     * A contract describing the fields of the Updates table.
     */
    public static final class Updates
    {
        // cannot instantiate this class
        private Updates()
        {
        }

        /**
         * A standard column name to store a row's id.
         */
        public static final String ID = ID_NAME;

        /**
         * The update manifest ID.
         */
        public static final String MANIFEST_ID = "ManifestID";

        /**
         * The final resting location of the file
         */
        public static final String LOCAL_PATH = "LocalPath";

        /**
         * The downloaded file's URI after download is complete.
         */
        public static final String LOCAL_URI = "LocalURI";

        /**
         * The URI used to download the data.
         */
        public static final String REMOTE_URI = "RemoteURI";

        /**
         * The force install flag parsed from download manifest.
         */
        public static final String FORCE_INSTALL = "ForceInstall";

        /**
         * Time that an update can start installing.
         */
        public static final String INSTALL_SCHEDULER_START_TIME = "InstallSchedulerStartTime";

        /**
         * The current state of the update.
         * <P>
         * One of the STATE_* values.
         */
        public static final String STATE = "State";

        /**
         * The size of the file to download.
         */
        public static final String FILE_SIZE = "FileSize";

        /**
         * The progress of the file download.
         */
        public static final String DOWNLOAD_PROGRESS = "DownloadProgress";

        /**
         * The accumulated number of bytes transferred so far for this download.
         */
        public static final String BYTES_DOWNLOADED = "BytesDownloaded";

        /**
         * Values for the standard column {@link #STATE}.
         * <ul>
         * <li>{@link #STATE_PENDING}</li>
         * <li>{@link #STATE_DOWNLOADING}</li>
         * <li>{@link #STATE_DOWNLOADPAUSED}</li>
         * <li>{@link #STATE_DOWNLOADED}</li>
         * <li>{@link #STATE_INSTALLING}</li>
         * <li>{@link #STATE_INSTALLED}</li>
         * <li>{@link #STATE_COMPLETE}</li>
         * <li>{@link #STATE_FAILED}</li>
         * </ul>
         */
        public static final int STATE_PENDING = 0;

        /**
         * STATE values are plain ints stored in the STATE column, so a query selects a stage by
         * comparing against these numbers, e.g. STATE = 1.
         */
        public static final int STATE_DOWNLOADING = 1;

        /*
         * DOWNLOADED represents the state where the file is ready on disk.
         */
        public static final int STATE_DOWNLOADED = 2;

        /**
         * Value 3 for the STATE column; the numbering continues upward from the download stages to
         * the install stages.
         */
        public static final int STATE_INSTALLING = 3;

        /**
         * Value 4 for the STATE column; it is distinct from STATE_COMPLETE, which is 5.
         */
        public static final int STATE_INSTALLED = 4;

        /**
         * Value 5 for the STATE column.
         */
        public static final int STATE_COMPLETE = 5;

        /**
         * Value 6 for the STATE column; it is a stored number like the others, so failed rows are
         * found with STATE = 6.
         */
        public static final int STATE_FAILED = 6;

        /**
         * The paused state takes 8, after STATE_DEDUPED's 7, so the numbers do not follow the
         * order of stages. A range test such as STATE < STATE_DOWNLOADED would not catch a paused
         * download.
         */
        public static final int STATE_DOWNLOADPAUSED = 8;

        /**
         * Value 7 is also a STATE value, so code reading the column should expect the full range 0
         * through 8.
         */
        public static final int STATE_DEDUPED = 7;

        /**
         * The state of update is an OS update.
         */
        public static final int TYPE_OS = 0;

        /**
         * The state of update is an App update.
         */
        public static final int TYPE_APP = 1;

        /**
         * The type of update, one of the TYPE_* values.
         */
        public static final String UPDATE_TYPE = "UpdateType";

        /**
         * The install order value
         */
        public static final String INSTALL_ORDER = "InstallOrder";

        /**
         * The package name for an APP update.
         */
        public static final String PACKAGE_NAME = "PackageName";

        /**
         * The version name for an APP update.
         */
        public static final String PACKAGE_VERSION_NAME = "PackageVersionName";

        /**
         * The version code for an APP update.
         */
        public static final String PACKAGE_VERSION_CODE = "PackageVersionCode";

        /**
         * The content URI of this table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "updates");

        /**
         * The media type for multiple updates.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + MIME_DELIMITER +
                Updates.CONTENT_MIME_SUBTYPE;

        /**
         * The media type for a single update.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + MIME_DELIMITER +
                Updates.CONTENT_MIME_SUBTYPE;

        /**
         * The MIME subtype for updates.
         */
        public static final String CONTENT_MIME_SUBTYPE = "vnd.amazon.dcp.ota.update";
    }

    /**
     * A contract describing the fields of the UpdateManifests table.
     */
    public static final class UpdateManifests
    {
        // cannot instantiate this class
        private UpdateManifests()
        {
        }

        /**
         * A standard column name to store a row's id.
         */
        public static final String ID = ID_NAME;

        /**
         * The update manifest ID.
         */
        public static final String MANIFEST_IDENTIFIER = "ManifestIdentifier";

        /**
         * The content URI of this table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "updatemanifests");

        /**
         * The media type for multiple update manifests.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + MIME_DELIMITER +
                UpdateManifests.CONTENT_MIME_SUBTYPE;

        /**
         * The media type for a single update manifest.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + MIME_DELIMITER +
                UpdateManifests.CONTENT_MIME_SUBTYPE;

        /**
         * The MIME subtype for update manifests.
         */
        public static final String CONTENT_MIME_SUBTYPE = "vnd.amazon.dcp.ota.updatemanifest";
    }

    /**
     * A contract describing the fields of the downloadManifests table.
     */
    public static final class DownloadManifests
    {
        // cannot instantiate this class
        private DownloadManifests()
        {
        }

        /**
         * A standard column name to store a row's id.
         */
        public static final String ID = ID_NAME;

        /**
         * The manifest ID.
         */
        public static final String MANIFEST_IDENTIFIER = "ManifestIdentifier";

        /**
         * The manifest content
         */
        public static final String MANIFEST_CONTENT = "ManifestContent";

        /**
         * The content URI of this table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "downloadmanifests");

        /**
         * The MIME subtype for download manifests.
         */
        public static final String CONTENT_MIME_SUBTYPE = "vnd.amazon.dcp.ota.downloadmanifest";
    }
}
