/*
 * Keeps one AccountContext per account id in a static map, so every caller asking for the same
 * account shares one SQLiteOpenHelper. Creating a context also records the account in the shared
 * accounts database. Each account's database file is named from a hex hash of its id and gets its
 * whole schema in onCreate. deleteAccount undoes both steps: it closes and forgets the cached
 * context, deletes the file and removes the account's row. Both static methods are synchronized on
 * the class, so one account's context cannot be created and deleted at once.
 */
package com.amazon.mixtape.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amazon.mixtape.service.CloudMetadataStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the databases of the cloud metadata: one shared database that lists the accounts, and one
 * database per account with its nodes, sync state, upload queue and notification subscriptions.
 */
public final class AccountContextFactory {

    /**
     * Used by both helpers; SQLiteOpenHelper calls onCreate for a new file and onUpgrade only when
     * this number exceeds the stored version.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The shared database of the accounts.
     */
    public static final DatabaseHelperHolder ACCOUNTS_DATABASE_HELPER = new DatabaseHelperHolder();

    /**
     * Guarded by the class lock of the synchronized static methods, since HashMap itself is not
     * thread-safe.
     */
    private static final Map<String, AccountContext> CONTEXTS = new HashMap<>();

    private AccountContextFactory() {
    }

    public static synchronized AccountContext getContextForAccountId(Context context, String accountId) {
        // Rejects null and empty ids before any database file is named after them.
        if (accountId == null || accountId.isEmpty()) {
            throw new IllegalArgumentException("An account id is needed for the account's database.");
        }
        // Returns the cached context when there is one, so repeated calls give the same instance;
        // the application context is stored, so the static map holds no Activity.
        AccountContext accountContext = CONTEXTS.get(accountId);
        if (accountContext == null) {
            accountContext = new AccountContext(context.getApplicationContext(), accountId);
            CONTEXTS.put(accountId, accountContext);
        }
        return accountContext;
    }

    /**
     * Closes and deletes the database of an account, when the account leaves the device.
     */
    public static synchronized void deleteAccount(Context context, String accountId) {
        // Closing before deleting releases the open connection to the file; an account never
        // opened in this process has no cached context, and only its file and row are removed.
        AccountContext accountContext = CONTEXTS.remove(accountId);
        if (accountContext != null) {
            accountContext.helper.close();
        }
        // Uses the same derived name the helper was built with, e.g. id "abc" hashes to 96354,
        // which is 17862 in hex, giving mixtape_17862.db.
        context.getApplicationContext().deleteDatabase(databaseName(accountId));
        // The row is matched by name, the same value AccountContext inserted.
        SQLiteDatabase accounts = ACCOUNTS_DATABASE_HELPER.get(context).getWritableDatabase();
        accounts.delete("accounts", "name = ?", new String[] {accountId});
    }

    private static String databaseName(String accountId) {
        // A negative hash prints as eight hex digits of its two's complement, e.g. -1 gives
        // ffffffff, so the name never holds a minus sign.
        return "mixtape_" + Integer.toHexString(accountId.hashCode()) + ".db";
    }

    /**
     * Holds the helper of the shared accounts database, made on first use.
     */
    public static final class DatabaseHelperHolder {
        /**
         * Built on the first get under the holder's own lock, so concurrent first calls share one
         * helper; later calls ignore their context argument.
         */
        private SQLiteOpenHelper helper;

        public synchronized SQLiteOpenHelper get(Context context) {
            if (helper == null) {
                helper = new AccountsDatabaseHelper(context.getApplicationContext());
            }
            return helper;
        }
    }

    /**
     * One account's database, and the metadata stores that write to it through a provider.
     */
    public static final class AccountContext {
        private final Context context;
        private final String accountId;
        private final AccountDatabaseHelper helper;

        AccountContext(Context context, String accountId) {
            this.context = context;
            this.accountId = accountId;
            // No file is opened here: SQLiteOpenHelper creates or opens the account's database
            // only on the first getWritableDatabase.
            this.helper = new AccountDatabaseHelper(context, databaseName(accountId));
            SQLiteDatabase accounts = ACCOUNTS_DATABASE_HELPER.get(context).getWritableDatabase();
            // INSERT OR IGNORE does nothing when the name is already there, as name is the primary
            // key, e.g. when the process restarts with an empty cache for a known account.
            accounts.execSQL("INSERT OR IGNORE INTO accounts (name) VALUES (?)", new Object[] {accountId});
        }

        public SQLiteDatabase getWritableDatabase() {
            // The first call creates the file and runs onCreate; later calls return the database
            // already open.
            return helper.getWritableDatabase();
        }

        public MetadataStore createMetadataStore(String cloudNodeProviderAuthority) {
            // Each call builds a new store for the given provider authority and this account;
            // stores are not cached here.
            return new CloudMetadataStore(context, cloudNodeProviderAuthority, accountId);
        }
    }

    private static final class AccountsDatabaseHelper extends SQLiteOpenHelper {
        AccountsDatabaseHelper(Context context) {
            super(context, "mixtape_accounts.db", null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The primary key on name is what the INSERT OR IGNORE and the delete by name depend
            // on.
            db.execSQL("CREATE TABLE accounts (name TEXT PRIMARY KEY NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The tables the code reads and writes, with the columns it names; media parents and node children are
     * views over the nodes and their parents.
     */
    private static final class AccountDatabaseHelper extends SQLiteOpenHelper {
        /**
         * Run in array order, so each index and view comes after the tables it names.
         * cloud_node_children yields a node once per parent row, together with that parent's id.
         * cloud_media_parents counts only AVAILABLE image or video FILE children per parent and
         * takes their newest content_sort_date as sort_date.
         */
        private static final String[] SCHEMA = {
                "CREATE TABLE cloud_nodes ("
                        + "node_id TEXT PRIMARY KEY NOT NULL, owner_id TEXT, family_id TEXT, name TEXT, kind TEXT,"
                        + " status TEXT, is_root INTEGER NOT NULL DEFAULT 0, is_shared INTEGER NOT NULL DEFAULT 0,"
                        + " created_date TEXT, modified_date TEXT, content_type TEXT, content_size INTEGER,"
                        + " content_version INTEGER, content_md5 TEXT, content_date TEXT, content_sort_date TEXT,"
                        + " is_image INTEGER NOT NULL DEFAULT 0, is_video INTEGER NOT NULL DEFAULT 0,"
                        + " image_width INTEGER, image_height INTEGER, video_width INTEGER, video_height INTEGER,"
                        + " video_duration REAL, favorite INTEGER NOT NULL DEFAULT 0, hidden INTEGER NOT NULL DEFAULT 0,"
                        + " event_id TEXT)",
                "CREATE TABLE cloud_node_parents (node_id TEXT NOT NULL, parent_id TEXT NOT NULL,"
                        + " PRIMARY KEY (node_id, parent_id))",
                "CREATE INDEX cloud_node_parents_parent ON cloud_node_parents (parent_id)",
                "CREATE TABLE cloud_node_labels (node_id TEXT NOT NULL, label TEXT NOT NULL,"
                        + " PRIMARY KEY (node_id, label))",
                "CREATE TABLE cloud_node_groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, node_id TEXT NOT NULL,"
                        + " group_id TEXT NOT NULL, event_id TEXT, UNIQUE (node_id, group_id))",
                "CREATE TABLE checkpoints (_id INTEGER PRIMARY KEY, checkpoint_id TEXT, checkpoint_type TEXT)",
                "CREATE TABLE account_metadata_states (_id INTEGER PRIMARY KEY AUTOINCREMENT, state TEXT,"
                        + " change_date INTEGER, metadata_version INTEGER)",
                "CREATE TABLE cloud_family_ids (family_id TEXT PRIMARY KEY NOT NULL, caller_id TEXT)",
                "CREATE TABLE cloud_family_members (customer_id TEXT PRIMARY KEY NOT NULL, name TEXT, role TEXT,"
                        + " avatar_node_id TEXT, avatar_temp_link TEXT, removed INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE notification_topic_subscriptions (topic_id TEXT PRIMARY KEY NOT NULL,"
                        + " description TEXT, display_name TEXT, subscribed INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE upload_requests (_id INTEGER PRIMARY KEY AUTOINCREMENT, queue TEXT NOT NULL,"
                        + " state TEXT NOT NULL, category TEXT, file_uri TEXT NOT NULL, name TEXT, file_size INTEGER,"
                        + " md5 TEXT, visual_digest TEXT, parent_id TEXT, content_date TEXT,"
                        + " suppress_deduplication INTEGER NOT NULL DEFAULT 0,"
                        + " rename_on_name_conflict INTEGER NOT NULL DEFAULT 0,"
                        + " add_to_family_archive INTEGER NOT NULL DEFAULT 0, local_id TEXT, node_id TEXT,"
                        + " bytes_sent INTEGER NOT NULL DEFAULT 0, bytes_received INTEGER NOT NULL DEFAULT 0)",
                "CREATE INDEX upload_requests_queue ON upload_requests (queue, state)",
                "CREATE TABLE upload_request_blockers (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " request_id INTEGER NOT NULL, blocker TEXT NOT NULL, UNIQUE (request_id, blocker))",
                "CREATE TABLE upload_queue_blockers (_id INTEGER PRIMARY KEY AUTOINCREMENT, queue TEXT NOT NULL,"
                        + " blocker TEXT NOT NULL, UNIQUE (queue, blocker))",
                "CREATE TABLE upload_log_entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, request_id INTEGER,"
                        + " event_code TEXT NOT NULL, error_code TEXT, message TEXT, time INTEGER NOT NULL)",
                "CREATE VIEW cloud_node_children AS SELECT n.*, p.parent_id AS parent_id"
                        + " FROM cloud_node_parents p JOIN cloud_nodes n ON n.node_id = p.node_id",
                "CREATE VIEW cloud_media_parents AS SELECT f.node_id AS node_id, f.name AS name, f.kind AS kind,"
                        + " f.status AS status, f.is_root AS is_root, f.created_date AS created_date,"
                        + " max(c.content_sort_date) AS sort_date, count(c.node_id) AS count"
                        + " FROM cloud_nodes f JOIN cloud_node_parents p ON p.parent_id = f.node_id"
                        + " JOIN cloud_nodes c ON c.node_id = p.node_id AND c.kind = 'FILE' AND c.status = 'AVAILABLE'"
                        + " AND (c.is_image = 1 OR c.is_video = 1)"
                        + " GROUP BY f.node_id"
        };

        AccountDatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the file is new, inside the transaction SQLiteOpenHelper opens for
            // it, so a failing statement leaves no partly built schema.
            for (String statement : SCHEMA) {
                db.execSQL(statement);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
