/*
 * Content provider piece for the recent_viewed_items table that adds a joined read. A query on the
 * exact join URI is answered with hand-built SQL joining recent items to media_item. Every other
 * URI falls through to the inherited table query, and all writes come from the base.
 * createProjection supplies the column list for that SQL.
 */
package com.amazon.gallery.framework.kindle.provider.providers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.common.base.Joiner;

public class RecentViewedItemsProviderComponent extends ContentProviderComponent {

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.amazon.gallery.provider.internal/recent_viewed_items");
    public static final Uri CONTENT_JOIN_URI = Uri
            .parse("content://com.amazon.gallery.provider.internal/recent_viewed_items/media_item");

    public static String getJoinUriPattern() {
        return "recent_viewed_items/media_item";
    }

    public static String getUriPattern() {
        return "recent_viewed_items";
    }

    public RecentViewedItemsProviderComponent(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return "recent_viewed_items";
    }

    @Override
    public String getType() {
        return "vnd.android.cursor.item/*/recent_viewed_items";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Only an exact match takes the join path; the same URI with query parameters goes to the
        // base query instead.
        if (uri.equals(CONTENT_JOIN_URI)) {
            // A recent row pairs with a media item when either node_id or local_path matches, so
            // an item known by only one of them still joins.
            final String joinText = Joiner.on(" ").join(getTableName(), "A", "INNER JOIN",
                    "media_item", "B", "ON", "(", "A.node_id", "=",
                    "B.node_id", "OR", "A.local_path", "=",
                    "B.local_path", ")");

            final SQLiteDatabase db = getDatabase();

            // Only non-hidden media items are returned; the caller's selection is ANDed in inside
            // parentheses so an OR in it cannot widen past the hidden filter, and rawQuery binds
            // selectionArgs.
            String sql = Joiner.on(" ").join("SELECT", createProjection("A", projection), "FROM",
                    joinText, "WHERE", "B.hidden", "=",
                    "0");

            if (selection != null) {
                sql = Joiner.on(" ").join(sql, "AND", "(", selection, ")");
            }

            if (sortOrder != null){
                sql = Joiner.on(" ").join(sql, "ORDER BY", sortOrder);
            }

            final Cursor c = db.rawQuery(sql, selectionArgs);

            if (c != null) {
                final ContentResolver contentResolver = getContext().getContentResolver();
                getNotificationUri(uri);
                c.setNotificationUri(contentResolver, uri);
            }

            return c;
        } else {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * Prefixes each requested column with the alias, e.g. alias A with {"_id","title"} gives
     * "A._id, A.title"; a null projection gives "A.*".
     */
    public final String createProjection(final String table, final String[] projection) {
        String col = table + ".";
        if (projection == null) {
            col += "*";
        } else {
            col += Joiner.on(", " + col).join(projection);
        }
        return col;
    }
}
