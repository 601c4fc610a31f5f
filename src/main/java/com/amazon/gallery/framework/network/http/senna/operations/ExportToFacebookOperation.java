/*
 * Builds a POST request that exports one photo, with a caption and a privacy level, to a social
 * export endpoint. The constructor only stores its arguments and checks none of them.
 * getRequestBody turns them into JSON, getURI appends a fixed path to the given base URL, and
 * buildResponse discards whatever comes back. equals and hashCode look only at the photo id and
 * the caption.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExportToFacebookOperation  extends AbstractHttpPostMessage {
    private static final String TAG = ExportToFacebookOperation.class.getName();

    private final String caption;
    private final ObjectID id;
    private final PrivacySetting privacySetting;

    /**
     * Each choice maps to the string sent as the privacy "value". For example, FRIENDS sends
     * "ALL_FRIENDS" and ONLYME sends "SELF".
     */
    public static enum PrivacySetting {
        PUBLIC("EVERYONE"),
        FRIENDS("ALL_FRIENDS"),
        ONLYME("SELF");

        private String keyString = "";

        PrivacySetting(final String keyString) {
            this.keyString = keyString;
        }

        public final String getKeyString() {
            return keyString;
        }
    }

    /**
     * A null id or a null privacySetting is accepted here and only fails later, as a
     * NullPointerException inside getRequestBody.
     */
    public ExportToFacebookOperation(final HttpFactory factory, final ObjectID id,
                                     final String caption, final PrivacySetting privacySetting) throws InvalidParameterException {
        super(factory, RestClient.MetricsEvent.FacebookExport);
        this.caption = caption;
        this.privacySetting = privacySetting;
        this.id = id;
    }

    /**
     * For ONLYME the body is
     * {"photos":[{"id":"<id>","caption":"<caption>"}],"privacy":{"value":"SELF"}}. The photos
     * array always holds exactly one entry. Under org.json, putting a null caption leaves the
     * "caption" key out.
     */
    @Override
    protected final JSONObject getRequestBody() throws TerminalException {
        try {
            final JSONObject json = new JSONObject();
            final JSONArray photoList = new JSONArray();
            final JSONObject toAdd = new JSONObject();

            toAdd.put("id", id.toString());
            toAdd.put("caption", caption);
            photoList.put(toAdd);
            json.put("photos", photoList);

            final JSONObject privacy = new JSONObject();
            privacy.put("value", privacySetting.getKeyString());
            json.put("privacy", privacy);

            return json;
        } catch (final JSONException e) {
            throw new TerminalException(e);
        }
    }

    /**
     * The reply body is ignored and null is returned for every response.
     */
    @Override
    public final Object buildResponse(final JSONObject obj) throws TerminalException, TransientException {
        //for now just return success
        return null;
    }

    @Override
    protected final URI getURI(final String baseUrl) {
        // baseUrl is concatenated directly, so it must already end with a slash. The CUSTOMER_ID
        // segment is sent literally as written.
        return URI.create(baseUrl + "social/Facebook/export/CUSTOMER_ID/");
    }

    @Override
    public String toString() {
        return "ExportFacebookOperation [photoId=" + id + ", Caption=" + caption + "]";
    }

    /**
     * Starts at 1 and folds in id and then caption with multiplier 31, and a null field counts as
     * 0. privacySetting is left out to match equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((caption == null) ? 0 : caption.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so a subclass instance never equals an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ExportToFacebookOperation other = (ExportToFacebookOperation) obj;
        // Two exports that differ only in privacy setting compare as equal.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        if (caption == null) {
            if (other.caption != null) {
                return false;
            }
        } else if (!caption.equals(other.caption)) {
            return false;
        }
        return true;
    }
}
