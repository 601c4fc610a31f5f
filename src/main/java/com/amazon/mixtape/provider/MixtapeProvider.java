/*
 * Content provider that exposes the annotated contract tables. onCreate gives each table a
 * directory code and an item code in the UriMatcher, and records its table name, MIME type and
 * item selection. For every operation, the Uri is matched to a code, the code to a table, and the
 * code chooses between the shared accounts database and the database of the account named in the
 * first path segment. Item Uris are narrowed with the table's contentItemSelection, and observers
 * are notified after writes. applyBatch runs all operations in one transaction and refuses batches
 * spanning databases.
 */
package com.amazon.mixtape.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.amazon.mixtape.account.AccountContextFactory;
import com.amazon.mixtape.provider.annotations.AccountPartitioned;
import com.amazon.mixtape.provider.annotations.Table;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Content provider exposing the tables declared by the {@link Table} annotated contract classes. Tables marked with
 * {@link AccountPartitioned} are stored in the database of the account named in the Uri, all others in the shared
 * accounts database.
 */
public class MixtapeProvider extends ContentProvider {

    public static final String TAG = MixtapeProvider.class.getSimpleName();

    public static final Class<?>[] TABLES = {
        AccountsContract.class,
        CloudNodesContract.Nodes.class,
        CloudNodesContract.NodeParents.class,
        CloudNodesContract.NodeProperties.class,
        CloudNodesContract.DocumentAuthors.class,
        CloudNodesContract.Checkpoints.class,
        CloudNodesContract.Events.class,
        CloudNodesContract.AccountMetadataStates.class,
        CloudNodesContract.MediaParents.class,
        CloudNodesContract.NodeChildren.class,
        CloudNodesContract.NodeLabels.class,
        CloudNodesContract.NodeTransformsView.class,
        UploadRequestContract.class,
        UploadQueueBlockerContract.class,
        UploadLogEntryContract.class,
        UploadRequestBlockerContract.class,
        CloudNodesContract.NodeCoverPhotos.class,
        CloudNodesContract.NodeQueryInclude.class,
        CloudNodesContract.NodeQueryExcludedIds.class,
        CloudNodesContract.NodeKinds.class,
        CloudNodesContract.NodeStatuses.class,
        CloudNodesContract.FamilyMembers.class,
        CloudNodesContract.FamilyIds.class,
        CloudNodesContract.FamilyMemberRoles.class,
        CloudNodesContract.NodeSearchTags.class,
        CloudNodesContract.SearchThings.class,
        CloudNodesContract.NodeKindsView.class,
        CloudNodesContract.NodeChildrenKindsView.class,
        NotificationContract.TopicSubscriptions.class,
        CloudNodesContract.NodeGroups.class,
    };

    /**
     * Set in attachInfo before super.attachInfo, which runs onCreate, so the authority is known
     * when the Uri patterns are registered.
     */
    public String mAuthority;

    public UriMatcher mUriMatcher;

    /**
     * Maps both the directory code and the item code of a table to the same table name.
     */
    public SparseArray<String> mTableNames;

    public SparseArray<String> mTypes;

    /**
     * Holds entries only for item codes, so a null lookup means a directory Uri.
     */
    public SparseArray<String> mItemSelections;

    public Set<Integer> mAccountUriCodes;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        mAuthority = info.authority;
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Sized for two codes per table.
        mTableNames = new SparseArray<String>(2 * TABLES.length);
        mTypes = new SparseArray<String>(2 * TABLES.length);
        mItemSelections = new SparseArray<String>(2 * TABLES.length);
        mAccountUriCodes = new LinkedHashSet<Integer>();

        // Because of addFirst, unpartitioned tables end up in reverse declaration order; for
        // example, TABLES A (shared), B (partitioned), C (shared) becomes C, A, B, giving codes C
        // 1–2, A 3–4 and B 5–6.
        Deque<Class> tables = new LinkedList<Class>();

        for (Class<?> table : TABLES) {
            if (table.getAnnotation(AccountPartitioned.class) == null) {
                // Tables that are not partitioned by account are registered first
                tables.addFirst(table);
            } else {
                tables.addLast(table);
            }
        }

        // Each table gets two consecutive Uri codes starting from 1: one for the directory and one for single items
        int currentIndex = 1;
        for (Class<?> table : tables) {
            Table tableAnnotation = table.getAnnotation(Table.class);
            // Fails provider creation outright rather than leaving a table unreachable.
            if (tableAnnotation == null) {
                throw new IllegalStateException("The @Table annotation was forgotten on " + table.getName());
            }

            boolean shouldPartitionTable = table.getAnnotation(AccountPartitioned.class) != null;

            // Tables partitioned by account are matched below an account id path segment
            String tablePattern = shouldPartitionTable ? "*/" + tableAnnotation.name() : tableAnnotation.name();

            mTableNames.put(currentIndex, tableAnnotation.name());
            mTypes.put(currentIndex, tableAnnotation.contentMimeType());
            if (!shouldPartitionTable) {
                mAccountUriCodes.add(currentIndex);
            }
            mUriMatcher.addURI(mAuthority, tablePattern, currentIndex);

            ++currentIndex;

            mTableNames.put(currentIndex, tableAnnotation.name());
            mTypes.put(currentIndex, tableAnnotation.contentItemMimeType());
            if (!shouldPartitionTable) {
                mAccountUriCodes.add(currentIndex);
            }
            // Item Uris add one more wildcard segment, whose value getTableIdSelection later
            // substitutes into the selection.
            mUriMatcher.addURI(mAuthority, tablePattern + "/*", currentIndex);

            // Only item codes get a selection, so directory operations use the caller's selection
            // unchanged.
            mItemSelections.put(currentIndex, tableAnnotation.contentItemSelection());

            ++currentIndex;
        }

        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // An unmatched Uri yields NO_MATCH, which has no table name and so is rejected below.
        int code = mUriMatcher.match(uri);
        String tableName = mTableNames.get(code);
        if (tableName == null) {
            throw new UnknownUriException(uri);
        }

        SQLiteDatabase db = getDatabaseForUri(uri, code);

        long rowId;
        try {
            // replace overwrites a row that conflicts on a unique constraint instead of failing;
            // other constraint violations surface as IllegalArgumentException.
            rowId = db.replace(tableName, null, values);
        } catch (SQLiteConstraintException sqe) {
            throw new IllegalArgumentException(sqe.getMessage());
        }
        // replace returns -1 on failure.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        // The Uri passed in is returned unchanged, without a row id appended, and any item segment
        // is not used as a selection here.
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The inner catch logs the detailed message and rethrows; this flag keeps the outer catch
        // from logging the same exception again.
        boolean exceptionLogged = false;
        try {
            int code = mUriMatcher.match(uri);
            String tableName = mTableNames.get(code);
            if (tableName == null) {
                throw new UnknownUriException(uri);
            }

            final SQLiteDatabase db = getDatabaseForUri(uri, code);
            if (db == null) {
                throw new IllegalStateException("Couldn't find the database for Uri = " + uri);
            }

            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(tableName);

            String itemSelection = mItemSelections.get(code);
            if (itemSelection != null) {
                // For item Uris the id condition goes into the WHERE clause, and
                // SQLiteQueryBuilder ANDs it with any caller selection.
                qb.appendWhere(getTableIdSelection(uri, itemSelection));
            }

            // Log query failures together with the matched table and the database state
            Cursor cursor = null;
            try {
                cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                if (cursor != null) {
                    // Registers the Uri so that notifyChange from insert, update, delete or
                    // applyBatch on it refreshes this cursor.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
            } catch (Exception e) {
                StringBuilder logMessageBuilder = new StringBuilder();

                logMessageBuilder.append(String.format("Exception [%s] received while cursor querying Uri [%s] with ",
                    e, uri));
                logMessageBuilder.append(String.format("Uri matched code [%d] from table [%s]. ", code, tableName));
                logMessageBuilder.append(String.format("Database used = [%s, %b, %d]. ", db, db.isOpen(),
                    db.getVersion()));
                logMessageBuilder.append(String.format("Account Uri codes[%s]. Tables map[%s]", mAccountUriCodes,
                    mTableNames));

                Log.e(TAG, logMessageBuilder.toString(), e);
                exceptionLogged = true;
                throw e;
            }

            return cursor;
        } catch (Exception e) {
            // Log exceptions that were not already logged above
            if (!exceptionLogged) {
                StringBuilder logMessageBuilder = new StringBuilder();

                logMessageBuilder.append(String.format("Exception [%s] received while querying Uri [%s]. ",
                        e, uri));
                logMessageBuilder.append(String.format("Account Uri codes[%s]. Tables map[%s]", mAccountUriCodes,
                        mTableNames));

                Log.e(TAG, logMessageBuilder.toString(), e);
            }

            throw e;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = mUriMatcher.match(uri);
        String tableName = mTableNames.get(code);
        if (tableName == null) {
            throw new UnknownUriException(uri);
        }

        final SQLiteDatabase db = getDatabaseForUri(uri, code);

        int count;
        String itemSelection = mItemSelections.get(code);
        if (itemSelection != null) {
            // For item Uris the caller's selection and arguments are ignored, and only the row
            // named by the Uri is updated.
            count = db.update(tableName, values, getTableIdSelection(uri, itemSelection), null);
        } else {
            count = db.update(tableName, values, selection, selectionArgs);
        }

        // Observers are notified only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = mUriMatcher.match(uri);
        String tableName = mTableNames.get(code);
        if (tableName == null) {
            throw new UnknownUriException(uri);
        }

        final SQLiteDatabase db = getDatabaseForUri(uri, code);

        int count;
        String itemSelection = mItemSelections.get(code);
        if (itemSelection != null) {
            // As in update, an item Uri deletes only its own row and discards the caller's
            // selection.
            count = db.delete(tableName, getTableIdSelection(uri, itemSelection), null);
        } else {
            count = db.delete(tableName, selection, selectionArgs);
        }

        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // An unmatched Uri returns null, because NO_MATCH has no MIME type entry.
        return mTypes.get(mUriMatcher.match(uri));
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
        throws OperationApplicationException {

        // Ensures that a transaction is not started when no operations were specified
        if (operations.isEmpty()) {
            // An empty batch returns null rather than an empty result array, and no database is
            // opened.
            return null;
        }

        // Collect all of the databases we operate on and the corresponding uris
        Set<Uri> uris = new HashSet<Uri>();
        for (ContentProviderOperation operation : operations) {
            uris.add(operation.getUri());
        }
        Set<SQLiteDatabase> dbs = new HashSet<SQLiteDatabase>();
        for (Uri uri : uris) {
            // Each distinct Uri is matched and resolved to its database; duplicates were already
            // removed by the Uri set.
            dbs.add(getDatabaseForUri(uri, mUriMatcher.match(uri)));
        }

        ContentProviderResult[] results;
        // Can only go ahead if all the uris point to the same database
        if (dbs.size() > 1) {
            throw new IllegalArgumentException("Cannot apply a batch over multiple matched databases.");
        } else {
            // The set has exactly one element here, because the batch is non-empty and did not
            // span databases.
            SQLiteDatabase db = dbs.iterator().next();
            db.beginTransaction();
            try {
                // super.applyBatch calls insert, update and delete for each operation inside this
                // transaction, so any exception they throw skips setTransactionSuccessful.
                results = super.applyBatch(operations);
                db.setTransactionSuccessful();
            } finally {
                // If setTransactionSuccessful was not reached, endTransaction rolls back every
                // operation in the batch.
                db.endTransaction();
            }

            // Each distinct Uri is notified once more after commit, on top of the per-operation
            // notifications raised during the transaction.
            for (Uri uri : uris) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }

        return results;
    }

    public final String getAccountFromUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Partitioned Uris start with the account id segment; a Uri with no path segments throws
        // IndexOutOfBoundsException.
        return segments.get(0);
    }

    /**
     * Substitutes the Uri's last segment into the table's selection pattern; for example, `name =
     * '%s'` with the last segment `o'b` becomes `name = 'o''b'`.
     */
    public final String getTableIdSelection(Uri forUri, String itemSelection) {
        List<String> segments = forUri.getPathSegments();
        // Item uris have the form <account id>/<table>/<value>, or <table>/<value> for shared tables
        String itemId = segments.get(segments.size() - 1);
        // Escape single quotes so the value cannot break out of a quoted selection
        return String.format(itemSelection, itemId.replace("'", "''"));
    }

    public final SQLiteDatabase getDatabaseForUri(Uri uri, int code) {
        final SQLiteDatabase db;
        // Shared-table codes use the single accounts database; every other code, including an
        // unmatched one, uses the database of the account named in the first segment.
        if (mAccountUriCodes.contains(code)) {
            db = AccountContextFactory.ACCOUNTS_DATABASE_HELPER.get(getContext()).getWritableDatabase();
        } else {
            String account = getAccountFromUri(uri);
            db = AccountContextFactory.getContextForAccountId(getContext(), account).getWritableDatabase();
        }

        return db;
    }
}
