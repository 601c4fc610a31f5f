/*
 * Wraps a binary sync payload in a JSON POST body and turns the JSON reply back into bytes.
 * getRequestBody Base64-encodes the request bytes next to the version number, plus the album id
 * when the album is not the root. getURI picks the matching endpoint, adding the album id for a
 * non-root album. buildResponse passes the reply to parseSyncResponse, which reads the
 * "SyncResponse" string and Base64-decodes it. equals and hashCode compare the album id, the
 * request bytes by content, and the version.
 */
package com.amazon.gallery.framework.network.http.senna.operations.ibf;

import android.util.Base64;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import java.net.URI;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON message with the binary payload encoded as BASE64 and sends a POST request to {base_url}sync/album/CUSTOMER_ID
 * The response is decoded from a base64 string back into binary data
 */
public class IBFSyncOperation extends AbstractHttpPostMessage<byte[]> {
    private static final String TAG = IBFSyncOperation.class.getName();

    /**
     * Decides both the "id" body field and the URL suffix; a root album gets neither.
     */
    private final ObjectID albumId;
    /**
     * Kept as the caller's array, not a copy, so later changes to it alter the body, the hash and
     * equality.
     */
    private final byte[] requestData;
    private final int version;

    /**
     * Constructs the sync request for the root album
     */
    public IBFSyncOperation(final HttpFactory httpFactory, int version, final byte[] requestData) throws InvalidParameterException {
        // Delegates with ObjectID.getRoot() as the album id.
        this(httpFactory, version, requestData, ObjectID.getRoot());
    }

    /**
     * Constructs the sync request for the given album
     * @param httpFactory http factory
     * @param version version
     * @param requestData request data
     * @param albumId album id
     * @throws InvalidParameterException
     */
    public IBFSyncOperation(final HttpFactory httpFactory, int version, final byte[] requestData, final ObjectID albumId) throws InvalidParameterException {
        super(httpFactory, RestClient.MetricsEvent.Sync);
        this.version = version;

        this.albumId = albumId;
        this.requestData = requestData;
    }

    @Override
    protected final JSONObject getRequestBody() throws TerminalException {
        final JSONObject json = new JSONObject();

        try {
            // DEFAULT mode breaks lines every 76 output chars and ends with a newline, e.g. 3
            // bytes give 4 chars plus "\n".
            String syncRequest = Base64.encodeToString(requestData, Base64.DEFAULT);
            json.put("version", version);
            json.put("SyncRequest", syncRequest);
            // Root syncs send only version and SyncRequest.
            if (!albumId.isRoot()) {
                json.put("id", albumId.toString());
            }
        } catch (JSONException ex) {
            // A JSON failure while building the body is treated as non-retryable.
            throw new TerminalException(ex);
        }

        return json;
    }

    private static byte[] parseSyncResponse(JSONObject jsonObject) throws TerminalException, TransientException {
        try {
            // A missing "SyncResponse" key raises JSONException, which becomes a
            // TerminalException.
            String syncResponse = (String)jsonObject.get("SyncResponse");
            return Base64.decode(syncResponse, Base64.DEFAULT);
        } catch (JSONException ex) {
            throw new TerminalException(ex);
        }
    }

    @Override
    protected final URI getURI(String deviceMetricsUrl) {
        if (!albumId.isRoot()) {
            // No slash is inserted before "sync", so the base URL must end with one; base "b/" and
            // album a give "b/sync/album/CUSTOMER_ID/a".
            return URI.create(deviceMetricsUrl + "sync/album/CUSTOMER_ID/" + albumId);
        } else {
            return URI.create(deviceMetricsUrl + "sync/album/CUSTOMER_ID");
        }
    }

    @Override
    public final byte[] buildResponse(final JSONObject data) throws TerminalException, TransientException {
        return parseSyncResponse(data);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null-safe, although neither constructor rejects a null album id; getRequestBody and
        // getURI would still call isRoot on it.
        result = prime * result + ((albumId == null) ? 0 : albumId.hashCode());
        // Hashes array contents, so two operations with equal payloads in different arrays hash
        // alike, matching Arrays.equals in equals.
        result = prime * result + Arrays.hashCode(requestData);
        result = prime * result + version;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class check, so an instance of a subclass never equals an instance of this class.
        if (getClass() != obj.getClass())
            return false;
        IBFSyncOperation other = (IBFSyncOperation) obj;
        if (albumId == null) {
            if (other.albumId != null)
                return false;
        } else if (!albumId.equals(other.albumId))
            return false;
        if (!Arrays.equals(requestData, other.requestData))
            return false;
        if (version != other.version)
            return false;
        return true;
    }

}
