/*
 * Builds a POST request that fetches cover photos for a set of albums in one call. The constructor
 * keeps the caller's set and clears the inherited allowGZIP flag. getRequestBody sends the album
 * ids and the wanted media types, with video added only when the VIDEO flag is on at the moment
 * the body is built. The reply's "photos" object, keyed by album id, is turned into a map from
 * parsed ObjectID to that album's list of photo JSON objects.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetCoverPhotoOperation extends AbstractHttpPostMessage {
    /**
     * The caller's set is stored by reference and only read when the body is built, so later
     * changes to it still show up in the request.
     */
    private final Set<ObjectID> albumIds;
    
    public GetCoverPhotoOperation(final HttpFactory factory, final Set<ObjectID> albumIds) throws InvalidParameterException {
        super(factory, RestClient.MetricsEvent.GetTagCover);
        this.albumIds = albumIds;
        allowGZIP = false;
    }
    
    @Override
    protected final JSONObject getRequestBody() throws TerminalException {
        final JSONObject json = new JSONObject();
        final JSONArray ids = new JSONArray();
        final JSONArray mediaTypes = new JSONArray();
        mediaTypes.put(SennaMediaType.PHOTO);
        if (FeatureManager.isFeatureEnabled(Features.VIDEO)) {
            mediaTypes.put(SennaMediaType.VIDEO);
        }
        // Id order follows the set's iteration order. An empty set sends an empty "ids" array.
        for (final ObjectID id : albumIds) {
            ids.put(id.toString());
        }
        try {
            json.put("ids", ids);
            json.put("mediaTypeList", mediaTypes);
        } catch (final JSONException e) {
            throw new TerminalException(e);
        }
        return json;
    }
    
    @Override
    public final Object buildResponse(final JSONObject obj) throws TerminalException, TransientException {
        return parseCoverPhotos(obj);
    }
    
    /**
     * For example, {"photos":{"A":[{..},{..}],"B":[]}} gives a map with two entries, where A holds
     * two objects and B holds an empty list. If two keys parse to equal ObjectIDs, the later key
     * read replaces the earlier entry. A missing "photos" key or a non-object array element raises
     * a JSONException and is reported as terminal.
     */
    private static Map<ObjectID, List<JSONObject>> parseCoverPhotos(final JSONObject obj) throws TerminalException, TransientException {
        try {
            final Map<ObjectID, List<JSONObject>> retval = new HashMap<ObjectID, List<JSONObject>>();
            final JSONObject photos = (JSONObject) obj.get("photos");
            // Key order is unspecified, which does not matter because results go into a HashMap.
            final Iterator<String> it = photos.keys();
            while (it.hasNext()) {
                final String albumId = it.next();
                final JSONArray arr = (JSONArray) photos.get(albumId);
                final List<JSONObject> photoJsonObject = new ArrayList<JSONObject>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    photoJsonObject.add(arr.getJSONObject(i));
                }
                retval.put(ObjectID.parseString(albumId), photoJsonObject);
            }
            return retval;
        } catch (final JSONException e) {
            throw new TerminalException(e);
        }
    }
    
    @Override
    protected final URI getURI(final String baseUrl) {
        // Like the other operations, baseUrl is concatenated directly and CUSTOMER_ID is sent
        // literally.
        return URI.create(baseUrl + "albumCover/CUSTOMER_ID");
    }
    
    @Override
    public final int hashCode() {
        return super.hashCode();
    }
    
    @Override
    public final boolean equals(final Object obj) {
        return super.equals(obj);
    }
    
    @Override
    public final String toString() {
        // Appends the requested album ids and the hash code to the base class description, which
        // helps when logging individual requests.
        return super.toString() + " Args: AlbumIds " + albumIds.toString() + " HashCode: " + hashCode();
    }
}
