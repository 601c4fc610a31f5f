/*
 * Names the account-partitioned tables of the cloud metadata provider and builds their content
 * URIs. Each nested class pairs a @Table annotation with a TABLE_NAME constant and a getContentUri
 * method. The annotation gives the table name, the directory and item MIME types, and the
 * selection template that picks one item. getContentUri passes TABLE_NAME to getTableContentUri,
 * so the account id is always the first path segment and the table name the second.
 */
package com.amazon.mixtape.provider;

import android.content.ContentResolver;
import android.net.Uri;

import com.amazon.mixtape.provider.annotations.AccountPartitioned;
import com.amazon.mixtape.provider.annotations.Table;

/**
 * The tables of an account's cloud metadata, served by the cloud nodes provider under
 * content://&lt;authority&gt;/&lt;account id&gt;/&lt;table&gt;[/&lt;item id&gt;].
 */
public final class CloudNodesContract {

    /**
     * Only a namespace of static members; it is never instantiated.
     */
    private CloudNodesContract() {
    }

    /**
     * The content URI of a table of the account.
     */
    public static Uri getTableContentUri(String authority, String accountId, String tableName) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(accountId)
                .appendPath(tableName)
                .build();
    }

    /**
     * Items are selected by node_id: an item id abc fills the template as node_id = 'abc'.
     * TABLE_NAME must match the annotation's name, because getContentUri builds the URI from the
     * constant while the annotation describes the table.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_nodes",
        contentMimeType = "vnd.android.cursor.dir/cloud_nodes",
        contentItemMimeType = "vnd.android.cursor.item/cloud_nodes",
        contentItemSelection = "node_id = '%s'")
    public static final class Nodes {
        public static final String TABLE_NAME = "cloud_nodes";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id, the same column as in cloud_nodes, so one node id addresses
     * rows in both tables.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_parents",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_parents",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_parents",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeParents {
        public static final String TABLE_NAME = "cloud_node_parents";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id as well; the directory URI from getContentUri addresses this
     * whole table for the account.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_properties",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_properties",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_properties",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeProperties {
        public static final String TABLE_NAME = "cloud_node_properties";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id, not by any author column, so an item URI here carries a node
     * id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_document_authors",
        contentMimeType = "vnd.android.cursor.dir/cloud_document_authors",
        contentItemMimeType = "vnd.android.cursor.item/cloud_document_authors",
        contentItemSelection = "node_id = '%s'")
    public static final class DocumentAuthors {
        public static final String TABLE_NAME = "cloud_document_authors";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by checkpoint_id: an item id x gives the selection checkpoint_id = 'x'.
     */
    @AccountPartitioned
    @Table(
        name = "checkpoints",
        contentMimeType = "vnd.android.cursor.dir/checkpoints",
        contentItemMimeType = "vnd.android.cursor.item/checkpoints",
        contentItemSelection = "checkpoint_id = '%s'")
    public static final class Checkpoints {
        public static final String TABLE_NAME = "checkpoints";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by event_id; the MIME types follow the same dir and item pattern, with
     * the table name as subtype.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_events",
        contentMimeType = "vnd.android.cursor.dir/cloud_events",
        contentItemMimeType = "vnd.android.cursor.item/cloud_events",
        contentItemSelection = "event_id = '%s'")
    public static final class Events {
        public static final String TABLE_NAME = "cloud_events";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by the state column, so an item URI names a state value rather than a
     * node.
     */
    @AccountPartitioned
    @Table(
        name = "account_metadata_states",
        contentMimeType = "vnd.android.cursor.dir/account_metadata_states",
        contentItemMimeType = "vnd.android.cursor.item/account_metadata_states",
        contentItemSelection = "state = '%s'")
    public static final class AccountMetadataStates {
        public static final String TABLE_NAME = "account_metadata_states";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id, as in cloud_node_parents, but this is a separate table with
     * its own URI.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_media_parents",
        contentMimeType = "vnd.android.cursor.dir/cloud_media_parents",
        contentItemMimeType = "vnd.android.cursor.item/cloud_media_parents",
        contentItemSelection = "node_id = '%s'")
    public static final class MediaParents {
        public static final String TABLE_NAME = "cloud_media_parents";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Unlike most tables here, items are selected by parent_id, so an item URI names a parent: p1
     * gives parent_id = 'p1', which matches every row with that parent.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_children",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_children",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_children",
        contentItemSelection = "parent_id = '%s'")
    public static final class NodeChildren {
        public static final String TABLE_NAME = "cloud_node_children";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id; like the other tables here it is marked account partitioned,
     * unlike the accounts table.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_labels",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_labels",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_labels",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeLabels {
        public static final String TABLE_NAME = "cloud_node_labels";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Declared through the same annotations as the tables, with items selected by node_id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_transforms_view",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_transforms_view",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_transforms_view",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeTransformsView {
        public static final String TABLE_NAME = "cloud_node_transforms_view";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id, so one cover photo row set is addressed by the node id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_cover_photos",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_cover_photos",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_cover_photos",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeCoverPhotos {
        public static final String TABLE_NAME = "cloud_node_cover_photos";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id; the URI differs from cloud_node_query_excluded_ids only in
     * its table segment.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_query_include",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_query_include",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_query_include",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeQueryInclude {
        public static final String TABLE_NAME = "cloud_node_query_include";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id; its TABLE_NAME and annotation name must stay the same string.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_query_excluded_ids",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_query_excluded_ids",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_query_excluded_ids",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeQueryExcludedIds {
        public static final String TABLE_NAME = "cloud_node_query_excluded_ids";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by kind, so an item URI carries a kind value, not a node id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_kinds",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_kinds",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_kinds",
        contentItemSelection = "kind = '%s'")
    public static final class NodeKinds {
        public static final String TABLE_NAME = "cloud_node_kinds";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by the status column, so an item URI carries a status value.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_statuses",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_statuses",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_statuses",
        contentItemSelection = "status = '%s'")
    public static final class NodeStatuses {
        public static final String TABLE_NAME = "cloud_node_statuses";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by customer_id, the one table here keyed by a customer rather than by a
     * node or a value.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_family_members",
        contentMimeType = "vnd.android.cursor.dir/cloud_family_members",
        contentItemMimeType = "vnd.android.cursor.item/cloud_family_members",
        contentItemSelection = "customer_id = '%s'")
    public static final class FamilyMembers {
        public static final String TABLE_NAME = "cloud_family_members";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by family_id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_family_ids",
        contentMimeType = "vnd.android.cursor.dir/cloud_family_ids",
        contentItemMimeType = "vnd.android.cursor.item/cloud_family_ids",
        contentItemSelection = "family_id = '%s'")
    public static final class FamilyIds {
        public static final String TABLE_NAME = "cloud_family_ids";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by the role column, so an item URI carries a role value.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_family_member_roles",
        contentMimeType = "vnd.android.cursor.dir/cloud_family_member_roles",
        contentItemMimeType = "vnd.android.cursor.item/cloud_family_member_roles",
        contentItemSelection = "role = '%s'")
    public static final class FamilyMemberRoles {
        public static final String TABLE_NAME = "cloud_family_member_roles";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_search_tags",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_search_tags",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_search_tags",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeSearchTags {
        public static final String TABLE_NAME = "cloud_node_search_tags";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by thing_id rather than node_id.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_search_things",
        contentMimeType = "vnd.android.cursor.dir/cloud_search_things",
        contentItemMimeType = "vnd.android.cursor.item/cloud_search_things",
        contentItemSelection = "thing_id = '%s'")
    public static final class SearchThings {
        public static final String TABLE_NAME = "cloud_search_things";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id, like cloud_node_kinds would be if it were keyed by node
     * rather than by kind.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_kinds_view",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_kinds_view",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_kinds_view",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeKindsView {
        public static final String TABLE_NAME = "cloud_node_kinds_view";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Like cloud_node_children, items are selected by parent_id rather than node_id, so an item
     * URI names a parent.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_children_kinds_view",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_children_kinds_view",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_children_kinds_view",
        contentItemSelection = "parent_id = '%s'")
    public static final class NodeChildrenKindsView {
        public static final String TABLE_NAME = "cloud_node_children_kinds_view";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }

    /**
     * Items are selected by node_id; the content URI is built the same way as for every other
     * table in this contract.
     */
    @AccountPartitioned
    @Table(
        name = "cloud_node_groups",
        contentMimeType = "vnd.android.cursor.dir/cloud_node_groups",
        contentItemMimeType = "vnd.android.cursor.item/cloud_node_groups",
        contentItemSelection = "node_id = '%s'")
    public static final class NodeGroups {
        public static final String TABLE_NAME = "cloud_node_groups";

        public static Uri getContentUri(String authority, String accountId) {
            return getTableContentUri(authority, accountId, TABLE_NAME);
        }
    }
}
