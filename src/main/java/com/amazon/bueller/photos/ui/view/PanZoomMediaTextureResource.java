/*
 * Media texture resource whose cache key combines the item's node id with a texture format, so one
 * item can have separate cached textures per format. The key is built once in the constructor and
 * returned unchanged by getTextureKey.
 */
package com.amazon.bueller.photos.ui.view;

import com.amazon.gallery.framework.gallery.MediaTextureResource;
import com.amazon.gallery.framework.model.media.MediaItem;

public final class PanZoomMediaTextureResource extends MediaTextureResource {
    private final Object textureKey;

    public PanZoomMediaTextureResource(final MediaItem item, final String textureFormat) {
        super(item);
        // Built once, so every call to getTextureKey returns the same key object.
        this.textureKey = new PanZoomTextureKey(item.getNodeId(), textureFormat);
    }

    @Override
    public final Object getTextureKey() {
        return textureKey;
    }

    /**
     * A value-style key: two instances count as equal when their node id and format match, even if
     * they are different objects.
     */
    private final class PanZoomTextureKey {
        private final String nodeId;
        private final String format;

        PanZoomTextureKey(String nodeId, String format) {
            this.nodeId = nodeId;
            this.format = format;
        }

        @Override
        public final boolean equals(final Object o) {
            boolean result = false;
            if(this == o) {
                result = true;
            } else if(o != null && this.getClass() == o.getClass()) {
                PanZoomTextureKey that = (PanZoomTextureKey)o;
                // For example, node "n1" with format "RGBA" and node "n1" with another format give
                // unequal keys, so they hold separate textures.
                if(!this.format.equals(that.format)) {
                    result = false;
                } else if(!this.nodeId.equals(that.nodeId)) {
                    result = false;
                } else {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public final int hashCode() {
            int result = this.nodeId.hashCode();
            // Combines both fields, which keeps the hash consistent with equals, which compares
            // the same two fields.
            result = 31 * result + this.format.hashCode();
            return result;
        }
    }
}
