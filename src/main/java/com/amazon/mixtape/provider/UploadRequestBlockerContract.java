/*
 * Builds the per-account content URI of the upload request blockers table that the annotations
 * describe.
 */
package com.amazon.mixtape.provider;

import android.content.ContentResolver;
import android.net.Uri;

import com.amazon.mixtape.provider.annotations.AccountPartitioned;
import com.amazon.mixtape.provider.annotations.Table;

/**
 * The upload_request_blockers table of the upload queue, kept per account.
 */
@AccountPartitioned
@Table(
    name = "upload_request_blockers",
    contentMimeType = "vnd.android.cursor.dir/upload_request_blockers",
    contentItemMimeType = "vnd.android.cursor.item/upload_request_blockers",
    contentItemSelection = "_id = '%s'")
public final class UploadRequestBlockerContract {

    public static Uri getContentUri(String authority, String accountId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(accountId)
                .appendPath("upload_request_blockers")
                .build();
    }
}
