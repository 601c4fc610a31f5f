/*
 * Fetches one album's media items page by page with POST. The body holds the parent's paging
 * fields plus a time ordering and the media types to include, and each response's photos array is
 * returned as a list of JSON objects. The caller repeats the request while hasMore is true, and
 * the parent stores each nextToken so that the next body asks for the following page.
 */
package com.amazon.gallery.framework.network.http.rest.http;

import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetAlbumOperation extends AbstractPagedHttpPostMessage<List<JSONObject>> {
    static String REQUEST_URI = "album/CUSTOMER_ID/";
    private final ObjectID collectionId;
    private String ordering;

    /**
     * Construct the list album operation.
     */
    public GetAlbumOperation(HttpFactory httpFactory, ObjectID collectionId, boolean isAscending) throws InvalidParameterException {
        super(httpFactory, RestClient.MetricsEvent.ListMediaItems);
        this.collectionId = collectionId;
        // For example, isAscending false gives "-time" (newest first).
        this.ordering = isAscending ? "+time" : "-time"; // default is -time
    }

    @Override
    protected JSONObject getRequestBody() throws TerminalException {
        // Starting from the parent's body keeps maxItems and any startToken in the request.
        JSONObject values = super.getRequestBody();
        try {
            values.put("ordering", ordering);
            JSONArray mediaTypeList = new JSONArray();
            mediaTypeList.put(SennaMediaType.PHOTO);
            // Videos are requested only while the video feature is on; otherwise the list holds
            // only photos.
            if (FeatureManager.isFeatureEnabled(Features.VIDEO)) {
                mediaTypeList.put(SennaMediaType.VIDEO);
            }
            values.put("mediaTypeList", mediaTypeList);
        } catch (JSONException e) {
            throw new TerminalException(e);
        }
        return values;
    }

    @Override
    protected final List<JSONObject> buildPageResponse(JSONObject response) throws TerminalException {
        try {
            // A missing photos key throws a JSONException, which is rethrown below as a
            // TerminalException.
            JSONArray items = (JSONArray) response.get("photos");
            final List<JSONObject> mediaItems = new ArrayList<JSONObject>(items.length());
            for (int index = 0; index < items.length(); index++) {
                mediaItems.add(items.getJSONObject(index));
            }
            return mediaItems;
        } catch (JSONException e) {
            throw new TerminalException(e);
        }
    }

    @Override
    protected URI getURI(String domain) {
        // The path is the domain, then REQUEST_URI, then the collection id, so the domain has to
        // end with a slash.
        return URI.create(domain + REQUEST_URI + collectionId.toString());
    }
}
