/*
 * Converts server JSON into media items and attribute maps. jsonToMediaItem gets a new item from
 * the DAO and copies one object's fields into it. Date strings become epoch milliseconds through
 * one shared formatter, and every parse goes through a lock. getAssetsFromJsonMediaItems copies
 * each entry of the images array into a map and keeps only the entries whose media type matches
 * the one requested.
 */
package com.amazon.gallery.framework.network.http;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    private static final String TAG = JSONUtils.class.getName();
    /**
     * SimpleDateFormat keeps mutable state between parses, so every use of this shared instance
     * goes through the synchronized parseTimestamp.
     */
    private static final SimpleDateFormat iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    /**
     * A trailing Z is rewritten as +0000 because the Z pattern letter parses numeric offsets, so
     * 2014-01-02T03:04:05.000Z is parsed as 2014-01-02T03:04:05.000+0000.
     */
    private static final Pattern dateFormatFixRegex = Pattern.compile("Z$");

    public static MediaItem jsonToMediaItem(MediaItemDao dao, JSONObject json) throws JSONException, ParseException {
        // valueOf throws IllegalArgumentException when mediaType does not name a SennaMediaType
        // constant, and the item is never created.
        MediaType mediaType = SennaMediaType.valueOf(json.getString("mediaType")).getMediaType();
        MediaItem item = dao.create(mediaType);
        long timestampMs;

        item.setObjectId(ObjectID.parseString(json.getString("id")));
        item.setWidth(json.getInt("width"));
        item.setHeight(json.getInt("height"));
        item.setName(json.getString("name"));
        item.setMIMEType(json.getString("mimeType"));

        if (json.has("assetHash")) {
            item.setAssetHash(json.getInt("assetHash"));
        }

        // Missing date fields become 0 instead of failing, and JSONDateToUnixTime also maps null
        // and the literal string null to 0.
        item.setDateCreatedMs(json.has("clientCreationDate") ?
                JSONDateToUnixTime(json.getString("clientCreationDate")) : 0);
        timestampMs = json.has("timestamp") ?
                JSONDateToUnixTime(json.getString("timestamp")) : 0;
        item.setTimestampMs(timestampMs);
        // The timestamp serves as both timestamp and date taken, and the video branch below then
        // shifts only the date taken.
        item.setDateTakenMs(timestampMs);
        item.setDateAddedMs(json.has("uploadedDate") ?
                JSONDateToUnixTime(json.getString("uploadedDate")) : 0);
        long size = json.getLong("size");
        item.getMetadata().put("size", "" + size);

        // For a video, adds the default time zone's offset at that instant: under UTC+2 a date
        // taken of 1000 becomes 7201000. The cast needs the DAO to have created a Video for this
        // media type.
        if (mediaType == MediaType.VIDEO) {
            long timeStampWithoutTimeOffset = item.getDateTakenMs();
            item.setDateTakenMs(timeStampWithoutTimeOffset + TimeZone.getDefault().getOffset(timeStampWithoutTimeOffset));
            ((Video) item).setDuration(json.getInt("durationInMs"));
        }

        return item;
    }

    private static long JSONDateToUnixTime(String dateString)
            throws ParseException {
        // matcher never returns null, so a trailing Z is always replaced, and strings that lack
        // one are parsed unchanged.
        return (dateString == null || "null".equals(dateString)) ? 0 : parseTimestamp((dateString = dateFormatFixRegex.matcher(dateString) != null ? dateFormatFixRegex.matcher(dateString).replaceFirst("+0000") : dateString));
    }

    private static synchronized long parseTimestamp(String dateString) throws ParseException {
        return iso8601DateFormat.parse(dateString).getTime();
    }

    /**
     * Returns null when json is null or when the images array or one of its entries is missing. An
     * entry whose mediaType does not name a SennaMediaType makes valueOf throw an unchecked
     * exception, which the JSONException catch does not handle.
     */
    public static List<Map<String, Object>> getAssetsFromJsonMediaItems(JSONObject json, SennaMediaType type) {
        if (json != null) {
            try {
                JSONArray mediaItemArray = json.getJSONArray("images");
                List<Map<String, Object>> mediaItems = new ArrayList<>();

                for (int index = 0; index < mediaItemArray.length(); index++) {
                    JSONObject imageJson = mediaItemArray.getJSONObject(index);
                    Map<String, Object> imageAttrs = new HashMap<>();
                    Iterator<String> keys = imageJson.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are copied as the JSON library returns them, so nested objects
                        // and arrays stay as JSONObject and JSONArray.
                        imageAttrs.put(key, imageJson.get(key));
                    }

                    String mediaTypeString = (String) imageAttrs.get("mediaType");
                    if (type == SennaMediaType.valueOf(mediaTypeString)) {
                        mediaItems.add(imageAttrs);
                    }
                }
                return mediaItems;
            } catch (JSONException ex) {
                GLogger.ex(TAG, ex.getMessage(), ex);
            }
        }
        return null;
    }
}
