/*
 * Collects HTTP response headers along with a status code that starts at 200.
 */
package com.DraroRa.Identity.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WebResponseHeaders {
    public final Map<String, String> mHeaders = new HashMap<>();
    private final List<String> mHeaderNames = new ArrayList<>();
    public long mStatusCode = 200;

    /**
     * Map keys are lowercased for lookup, while mHeaderNames keeps the original casing and any
     * repeats. A repeated name overwrites the earlier value in the map.
     */
    public final void addHeader(String name, String value) {
        if (name != null && value != null) {
            mHeaderNames.add(name);
            mHeaders.put(name.toLowerCase(), value);
        } else {
            Log.error("WebResponseHeaders: addHeader: Header cannot be added. Name or value was null.");
        }
    }
}
