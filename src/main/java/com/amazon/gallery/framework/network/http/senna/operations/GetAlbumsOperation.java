/*
 * Builds a paged GET for a customer's albums and sets all query parameters once, in the
 * constructor. Media types are always photo, plus video when the VIDEO feature flag is on at
 * construction time. Album type and page size are optional. The no-argument variant asks for 500
 * items of any type, while the typed variant passes -1 so that no maxItems parameter is sent. Each
 * page reply's "albums" array is unpacked into a list of JSON objects, and equality is left to the
 * base class.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractPagedHttpGetMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to load the albums for a customer.
 * The response holds the albums as an "albums" array.
 */
public final class GetAlbumsOperation extends AbstractPagedHttpGetMessage  {
    /**
     * The constant's name() is sent verbatim as the "type" parameter.
     */
    public static enum AlbumType {
        FOLDER,
        ALL,
        SOURCE,
        ALBUM
    }

    private AlbumType albumType = null;

    public GetAlbumsOperation(final HttpFactory factory, final AlbumType albumType, final int numberOfItems) throws InvalidParameterException {
        super(factory, RestClient.MetricsEvent.ListTags, numberOfItems);
        if (FeatureManager.isFeatureEnabled(Features.VIDEO)) {
            setParams("mediaTypeList", SennaMediaType.PHOTO.value(), SennaMediaType.VIDEO.value());
        }
        else {
            setParams("mediaTypeList", SennaMediaType.PHOTO.value());
        }
        // A null type omits the parameter, so albums of every type are requested.
        if (albumType != null) {
            setParam("type", albumType.name());
        }
        // -1 is the sentinel for "no limit". Any other value, including 0, is sent as-is, and the
        // count is passed to the base class either way.
        if (numberOfItems != -1) {
            setParam("maxItems", "" + numberOfItems);
        }
    }

    public GetAlbumsOperation(final HttpFactory factory) throws InvalidParameterException {
        this(factory, null, 500);
    }

    public GetAlbumsOperation(final HttpFactory factory, final AlbumType albumType) throws InvalidParameterException {
        this(factory, albumType, -1);
    }

    @Override
    protected final URI getURI(final String baseUrl) {
        return URI.create(baseUrl + "v3/album/CUSTOMER_ID");
    }

    @Override
    protected final Object buildPageResponse(final JSONObject obj) throws TerminalException {
        return parseAlbums(obj);
    }

    /**
     * Array order is preserved in the returned list. A missing "albums" key raises a JSONException
     * and is reported as terminal, while a non-array value fails the cast with a
     * ClassCastException instead.
     */
    private static List<JSONObject> parseAlbums(final JSONObject obj) throws TerminalException {
        try {
            final JSONArray albums = (JSONArray) obj.get("albums");
            final List<JSONObject> retval = new ArrayList<JSONObject>(albums.length());
            for (int i = 0; i < albums.length(); ++i) {
                retval.add(albums.getJSONObject(i));
            }
            return retval;
        } catch (final JSONException e) {
            throw new TerminalException(e);
        }
    }

    /**
     * Declared final, so subclasses cannot change identity, which is delegated wholly to the base
     * class.
     */
    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final boolean equals(final Object obj) {
        return super.equals(obj);
    }
}
