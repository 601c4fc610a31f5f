/*
 * Opens the sync database and, on first use, creates a table that holds hash state keyed by
 * source. CMSApi calls getWritableDatabase on this helper from a background thread when CMSApi is
 * built.
 */
package com.amazon.kindle.cms.api;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper to open the sync database.  The schema is as follows.
 *   - sync_hashes(source_id, hash_state)
 */
final class DBOpenHelper extends SQLiteOpenHelper {
	DBOpenHelper(final Context context) {
		// Schema version 1 is passed here, so onUpgrade runs only after a higher number is passed.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		try {
			// source_id is the primary key, so each source has at most one row, and hash_state
			// cannot be NULL.
			db.execSQL("CREATE TABLE " + TABLE_NAME + "(source_id TEXT PRIMARY KEY, hash_state TEXT NOT NULL);");
		}
		catch (final SQLException e) {
			Log.e(DBOpenHelper.TAG, "unable to create db", e);
			// Rethrown after logging so the open itself fails rather than returning a database
			// without the table.
			throw e;
		}
	}

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    private static final String TAG = "CmsApi.DBOpenHelper";
    private static final String DATABASE_NAME = "cmsapi.db";
    private static final String TABLE_NAME = "sync_hashes";
}
