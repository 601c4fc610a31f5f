package com.amazon.mixtape.provider;

import android.content.ContentResolver;
import android.net.Uri;

import com.amazon.mixtape.provider.annotations.AccountPartitioned;
import com.amazon.mixtape.provider.annotations.Table;

/**
 * The upload_requests table of the upload queue, kept per account.
 */
@AccountPartitioned
@Table(
    name = "upload_requests",
    contentMimeType = "vnd.android.cursor.dir/upload_requests",
    contentItemMimeType = "vnd.android.cursor.item/upload_requests",
    contentItemSelection = "_id = '%s'")
public final class UploadRequestContract {

    public static Uri getContentUri(String authority, String accountId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(accountId)
                .appendPath("upload_requests")
                .build();
    }

    /**
     * Notified whenever requests are added, removed or sidelined, so that counts of the queue can be read again.
     */
    public static Uri getCountUri(String authority, String accountId) {
        return getContentUri(authority, accountId).buildUpon().appendPath("count").build();
    }
}
