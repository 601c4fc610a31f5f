package com.amazon.gallery.framework.gallery.actions;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Helps the send-share action with its share dialog: where it is shown, who handles the app the
 * customer picks, and what a share intent carries (local paths of device items, node ids of
 * cloud items).
 */
public class SendShareActionDelegate {
    public static final String EXTRA_ITEM_NODE_IDS = "item_node_ids";
    public static final String EXTRA_LOCAL_PATHS = "shareItemsLocalPaths";

    public final FragmentManager fragmentManager;
    public final ShareLinkAppSelectionListener shareLinkAppSelectionListener;

    public SendShareActionDelegate(final FragmentManager fragmentManager,
                                   final ShareLinkAppSelectionListener shareLinkAppSelectionListener) {
        this.fragmentManager = fragmentManager;
        this.shareLinkAppSelectionListener = shareLinkAppSelectionListener;
    }

    public static List<String> getLocalPathsFromIntent(final Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_LOCAL_PATHS);
    }

    public static List<String> getNodeIdesFromIntent(final Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_ITEM_NODE_IDS);
    }
}
