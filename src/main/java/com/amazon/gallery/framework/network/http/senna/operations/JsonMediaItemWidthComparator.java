/*
 * Orders asset maps by ascending integer width, read from each map's width entry through
 * ImageUtils; the video URL operation uses it to sort assets before it applies its width cutoff.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.foundation.image.ImageUtils;

import java.util.Comparator;
import java.util.Map;

final class JsonMediaItemWidthComparator implements Comparator<Object> {

    @Override
    public int compare(Object first, Object second) {

        // Every element must be a Map, otherwise the cast throws ClassCastException.
        @SuppressWarnings("unchecked") Map<String, Object> firstJson = (Map<String, Object>) first;
        @SuppressWarnings("unchecked") Map<String, Object> secondJson = (Map<String, Object>) second;

        int firstWidth = ImageUtils.objectToInt(firstJson.get("width"));
        int secondWidth = ImageUtils.objectToInt(secondJson.get("width"));

        // Explicit comparisons avoid the overflow that subtracting the two widths could cause.
        return firstWidth < secondWidth ? -1 : (firstWidth == secondWidth ? 0 : 1);
    }
}
