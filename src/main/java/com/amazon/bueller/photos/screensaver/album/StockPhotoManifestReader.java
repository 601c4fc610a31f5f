/*
 * Parses a stock-photo manifest JSON string into StockAlbum objects. The top-level object needs a
 * contents array. Each entry becomes an album with a name, a thumbnail, an optional default flag
 * and an optional key, plus a photos array of name, width and height entries. Errors are contained
 * at each level: a bad photo is logged and skipped, a bad album is logged and dropped, and a bad
 * top level yields an empty list.
 */
package com.amazon.bueller.photos.screensaver.album;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StockPhotoManifestReader {
    private static final String TAG = StockPhotoManifestReader.class.getName();

    public static List<StockAlbum> parseManifest(String manifestJson, CloudFrontConfig cloudFrontConfig) {
        return generateStockPhotoCollections(new JSONTokener(manifestJson), cloudFrontConfig);
    }

    private static List<StockAlbum> generateStockPhotoCollections(JSONTokener tokener, CloudFrontConfig cloudFrontConfig) {
        List<StockAlbum> albums = new ArrayList<>();
        try {
            // If the object or the contents array fails to parse, no album has been added yet, so
            // the result is an empty list. For example, contents holding three albums where the
            // second lacks "name" yields two albums.
            JSONArray albumsJson = new JSONObject(tokener).getJSONArray("contents");
            for (int i = 0; i < albumsJson.length(); i++) {
                try {
                    StockAlbum album = generateStockPhotoCollection(albumsJson.getJSONObject(i), cloudFrontConfig);
                    if (album != null) {
                        albums.add(album);
                    }
                } catch (JSONException e) {
                    GLogger.ix(TAG, "Failed to retrieve stock album from JSON.", e);
                }
            }
        } catch (JSONException e) {
            GLogger.ix(TAG, "Failed create stock photo collections", e);
        }
        return albums;
    }

    private static StockAlbum generateStockPhotoCollection(JSONObject albumJson, CloudFrontConfig cloudFrontConfig) {
        StockAlbum stockAlbum;
        try {
            // "name" and "thumbnail" are required; a missing "default" means false. A missing
            // "key" falls back to the same key the empty placeholder uses, so several albums
            // without keys share one key.
            stockAlbum = new StockAlbum(albumJson.getString("name"), albumJson.getString("thumbnail"), albumJson.optBoolean("default", false), cloudFrontConfig, albumJson.has("key") ? albumJson.getString("key") : "AMAZON_COLLECTION");
            // A missing photos array throws here and drops the whole album, even though it was
            // already built.
            JSONArray photosJson = albumJson.getJSONArray("photos");
            for (int i = 0; i < photosJson.length(); i++) {
                try {
                    JSONObject photoJson = photosJson.getJSONObject(i);
                    stockAlbum.stockPhotos.add(stockAlbum.createMediaItemFromStockPhoto(photoJson.getString("name"), photoJson.getInt("width"), photoJson.getInt("height")));
                } catch (JSONException e) {
                    // The message includes the whole photos array, not just the entry that failed.
                    GLogger.ix(TAG, "Failed to grab photo from JSON: " + photosJson, e);
                }
            }
        } catch (JSONException e) {
            GLogger.i(TAG, "Failed to extract the stock photo collection from %s", albumJson);
            stockAlbum = null;
        }
        return stockAlbum;
    }
}
