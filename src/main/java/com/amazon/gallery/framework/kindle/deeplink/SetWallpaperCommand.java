/*
 * Carries one node id under the SET_WALLPAPER type. The handler copies it into a
 * SetWallpaperAction, and equality and hashing depend only on it.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import lombok.NonNull;

public class SetWallpaperCommand extends DeepLinkCommand {

    @NonNull
    public final String nodeId;


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SetWallpaperCommand)) return false;
        SetWallpaperCommand other = (SetWallpaperCommand) o;
        if (!other.canEqual((Object)this)) return false;
        java.lang.Object this$nodeId = this.getNodeId(), other$nodeId = other.getNodeId();
        // The null branch is never taken for a constructed instance, because the constructor
        // rejects null and the field is final.
        return this$nodeId == null ? other$nodeId == null : this$nodeId.equals(other$nodeId);
    }

    public boolean canEqual(Object other) {
        return other instanceof SetWallpaperCommand;
    }

    
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        java.lang.Object $nodeId = this.getNodeId();
        // For nodeId "a", whose String hash is 97, the result is 59 + 97 = 156.
        result = result * PRIME + ($nodeId == null ? 43 : $nodeId.hashCode());
        return result;
    }

    @NonNull
    public String getNodeId() {
        return nodeId;
    }


    public SetWallpaperCommand(@NonNull String nodeId) {
        super(Type.SET_WALLPAPER);
        if(nodeId == null) {
            throw new IllegalArgumentException("nodeId is null");
        }
        this.nodeId = nodeId;
    }
}
