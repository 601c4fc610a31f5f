package com.amazon.mixtape.provider;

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
public final class UploadContract$Request {
}
