/*
 * Builds the per-account content URI of the upload log entries table that the annotations
 * describe.
 */
package com.amazon.mixtape.provider;

import android.content.ContentResolver;
import android.net.Uri;

import com.amazon.mixtape.provider.annotations.AccountPartitioned;
import com.amazon.mixtape.provider.annotations.Table;

/**
 * The upload_log_entries table of the upload queue, kept per account.
 */
@AccountPartitioned
@Table(
    name = "upload_log_entries",
    contentMimeType = "vnd.android.cursor.dir/upload_log_entries",
    contentItemMimeType = "vnd.android.cursor.item/upload_log_entries",
    contentItemSelection = "_id = '%s'")
public final class UploadLogEntryContract {

    public static Uri getContentUri(String authority, String accountId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(accountId)
                .appendPath("upload_log_entries")
                .build();
    }
}
