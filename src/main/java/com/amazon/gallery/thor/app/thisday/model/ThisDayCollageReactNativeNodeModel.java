package com.amazon.gallery.thor.app.thisday.model;

import android.os.Bundle;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * POJO to capture required react native photos metadata for this day collage.
 * Only the fields that are needed are filled in.
 */
public class ThisDayCollageReactNativeNodeModel {
    public final String nodeId;
    public final String ownerCustId;
    public int height;
    public int width;

    /**
     * Bundle keys match those written by toMap; missing int keys read as 0 and missing strings as
     * null.
     */
    public ThisDayCollageReactNativeNodeModel(Bundle b) {
        this.nodeId = b.getString("nodeID");
        this.ownerCustId = b.getString("ownerID");
        this.height = b.getInt("height");
        this.width = b.getInt("width");
    }

    /**
     * Constructs an instance from {@link MediaItem}
     *
     * @param mi media item
     */
    public ThisDayCollageReactNativeNodeModel(MediaItem mi) {
        this.nodeId = mi.getNodeId();
        this.ownerCustId = mi.getOwnerId();
        this.height = mi.getHeight();
        this.width = mi.getWidth();
    }


    /**
     * Converts model to a react native map representation, with the fields nested under "metadata".
     *
     * @return react native map representation of this model
     */
    public WritableMap toMap() {
        WritableMap root = new WritableNativeMap();
        WritableMap metadata = new WritableNativeMap();
        metadata.putString("nodeID", this.nodeId);
        metadata.putString("ownerID", this.ownerCustId);
        metadata.putInt("height", this.height);
        metadata.putInt("width", this.width);
        root.putMap("metadata", metadata);
        return root;
    }
}
