/*
 * Action tagged SetWallpaper that carries a node id. The constructor throws
 * IllegalArgumentException on null, so getNodeId never returns null.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import lombok.NonNull;

public class SetWallpaperAction extends DeepLinkAction {

    @NonNull
    public final String nodeId;

    @NonNull
    public String getNodeId() {
        return this.nodeId;
    }

    public SetWallpaperAction(@NonNull String nodeId) {
        super(ActionType.SetWallpaper);
        if(nodeId == null) {
            throw new IllegalArgumentException("nodeId is null");
        }
        this.nodeId = nodeId;
    }

}
