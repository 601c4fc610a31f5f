/*
 * Declares the shared, unpartitioned accounts table, where item Uris select the row whose name
 * equals the last path segment.
 */
package com.amazon.mixtape.provider;

import com.amazon.mixtape.provider.annotations.Table;

@Table(
    name = "accounts",
    contentMimeType = "vnd.android.cursor.dir/accounts",
    contentItemMimeType = "vnd.android.cursor.item/accounts",
    contentItemSelection = "name = '%s'")
public final class AccountsContract {
}
