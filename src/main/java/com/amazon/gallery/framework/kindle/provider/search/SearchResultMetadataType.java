/*
 * Turns the TYPE values chosen in a search configuration into photo-only, video-only or either, by
 * matching the set's entries against each constant's display string.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import java.util.Set;

public enum SearchResultMetadataType {
    IMAGE_ONLY(1, "Photo"),
    VIDEO_ONLY(2, "Video"),
    IMAGE_OR_VIDEO(3, "Photo/Video");

    public final String displayStr;

    SearchResultMetadataType(int code, String displayStr) {
        this.displayStr = displayStr;
    }

    public static SearchResultMetadataType fromSearchConfiguration(SearchConfiguration searchConfiguration) {
        SearchResultMetadataType result = IMAGE_OR_VIDEO;
        Set<String> typeSet = searchConfiguration.getValuesForCategory(GallerySearchCategory.TYPE);
        // An empty set or one that holds both "Photo" and "Video" gives IMAGE_OR_VIDEO. A set
        // holding neither display string falls through every branch and keeps the IMAGE_OR_VIDEO
        // default.
        if (typeSet.isEmpty() || (typeSet.contains(IMAGE_ONLY.displayStr) && typeSet.contains(VIDEO_ONLY.displayStr))) {
            result = IMAGE_OR_VIDEO;
        } else if (typeSet.contains(IMAGE_ONLY.displayStr)) {
            result = IMAGE_ONLY;
        } else if (typeSet.contains(VIDEO_ONLY.displayStr)) {
            result = VIDEO_ONLY;
        }
        return result;
    }
}
