package com.amazon.gallery.framework.kindle.util.deeplink.pathsegment;

import java.util.List;

/**
 * Offset view over a Uri's path segments, where index 0 maps to deepLinkStartIndex. With segments
 * [photos, album, 7] and start 1, getPathSegment(1) is "7" and size() is 2.
 */
public class UriPathSegmentsWrapper {
    public final List<String> pathSegments;
    public final int deepLinkStartIndex;

    public UriPathSegmentsWrapper(List<String> pathSegments, int deepLinkStartIndex) {
        this.pathSegments = pathSegments;
        this.deepLinkStartIndex = deepLinkStartIndex;
    }

    public String getPathSegment(int index) {
        return pathSegments.get(deepLinkStartIndex + index);
    }

    public int size() {
        return pathSegments.size() - deepLinkStartIndex;
    }
}
