package com.amazon.gallery.framework.ui.base.view;

import android.os.Bundle;

import com.amazon.gallery.framework.data.loading.PreloadConfig;

/**
 * Builds the preload arguments of a screen: how many items from which position load first, and
 * the node the screen opens on.
 */
public class BundleBuilder {
    public static final String PRELOAD_NODE_ID = "preload_node_id";

    private final Bundle bundle = new Bundle();

    public BundleBuilder withLimit(int limit) {
        bundle.putInt(PreloadConfig.PRELOAD_LIMIT, limit);
        return this;
    }

    public BundleBuilder withOffset(int offset) {
        bundle.putInt(PreloadConfig.PRELOAD_OFFSET, offset);
        return this;
    }

    public BundleBuilder withNodeId(String nodeId) {
        bundle.putString(PRELOAD_NODE_ID, nodeId);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
