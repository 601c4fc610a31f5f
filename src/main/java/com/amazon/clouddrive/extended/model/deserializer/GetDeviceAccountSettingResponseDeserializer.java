/*
 * Turns a JSON object into the settings response subtype chosen by a setting key fixed at
 * construction. The key picks an empty SlideshowSettingsResponse or
 * PhotosDisabledSettingsResponse. deserialize then checks that the parser sits on START_OBJECT,
 * and the matching parse method walks the object's fields and fills the response through its
 * setters. Each recognized value is mapped to its enum through valueOfOrDefault with UNKNOWN as
 * the fallback, so an unexpected value never aborts parsing. An unrecognized setting key and a
 * JSON null both yield null.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Display;
import com.amazon.clouddrive.extended.model.GetDeviceAccountSettingResponse;
import com.amazon.clouddrive.extended.model.Mute;
import com.amazon.clouddrive.extended.model.PhotosDisabledSettingsResponse;
import com.amazon.clouddrive.extended.model.Repeat;
import com.amazon.clouddrive.extended.model.Shuffle;
import com.amazon.clouddrive.extended.model.SlideshowSettingsResponse;
import com.amazon.clouddrive.extended.model.Speed;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Can deserialize the {@link GetDeviceAccountSettingResponse} subclasses.
 *
 */
public class GetDeviceAccountSettingResponseDeserializer implements JsonDeserializer<GetDeviceAccountSettingResponse> {
    /**
     * Decides which response subtype is built. It is compared only against the literal keys in
     * getResponseFromSettingKey.
     */
    public final String settingKey;

    /**
     * Get instance of {@link GetDeviceAccountSettingResponseDeserializer} specific to settingKey.
     *
     * @param settingKey
     *        used to discover which response type to deserialize the content to. Should not be null.
     */
    public static JsonDeserializer<GetDeviceAccountSettingResponse> getInstance(final String settingKey) {
        // Builds a fresh deserializer on every call; nothing is cached per key.
        return new GetDeviceAccountSettingResponseDeserializer(settingKey);
    }

    public GetDeviceAccountSettingResponseDeserializer(final String settingKey) {
        this.settingKey = settingKey;
    }

    @Override
    public GetDeviceAccountSettingResponse deserialize(final JsonParser parser) throws IOException {
        // The key is checked before the parser is touched, so an unrecognized key returns null
        // without consuming any tokens.
        GetDeviceAccountSettingResponse response = getResponseFromSettingKey();
        if (response == null) {
            return null;
        }

        final JsonToken token = parser.getCurrentToken();
        // A JSON null yields null rather than an empty response.
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + token, parser.getTokenLocation());
        }
        // Handle the enumeration of settingKey settings
        if (response instanceof SlideshowSettingsResponse) {
            // Dispatch follows the instance type created from the key, so each parse method only
            // ever receives its own response type.
            return parseSlideshowSettingsResponse((SlideshowSettingsResponse) response, parser);
        } else if (response instanceof PhotosDisabledSettingsResponse) {
            return parsePhotosDisabledSettingsResponse((PhotosDisabledSettingsResponse) response, parser);
        } else {
            return response;
        }
    }

    /**
     * Deserialises the slideshow settings for the Slideshow.Settings key
     *
     * @param parser
     *        Content to deserialize to {@link SlideshowSettingsResponse}
     * @return the given response, filled from the parser
     * @throws IOException
     *         If reading from the parser fails.
     */
    public final SlideshowSettingsResponse parseSlideshowSettingsResponse(SlideshowSettingsResponse response,
                                                                          final JsonParser parser)
            throws IOException {
        final JsonToken token = parser.getCurrentToken();

        // Each pass consumes one field name and its value. The loop stops once the object's
        // END_OBJECT is read, leaving the parser positioned on it.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final JsonToken keyToken = parser.getCurrentToken();
            if (keyToken != JsonToken.FIELD_NAME) {
                //the field name of the object
                throw new JsonParseException("Expected field name, got " + token, parser.getTokenLocation());
            }
            String key = parser.getCurrentName();
            // Steps onto the field's value. A null token here means the input ended partway
            // through the object.
            final JsonToken valueToken = parser.nextToken();
            if (valueToken == null) {
                //the value of the field
                throw new JsonParseException("Unexpected end of input", parser.getTokenLocation());
            }
            // Each key is matched against one enum's KEY constant, and the value text is converted
            // with that enum's UNKNOWN as the fallback. For example, "speed": "TURBO" sets
            // Speed.UNKNOWN.
            if (Display.KEY.equals(key)) {
                response.setDisplay(Display.valueOfOrDefault(SimpleDeserializers.deserializeString(parser),
                                                             Display.UNKNOWN));
            } else if (Speed.KEY.equals(key)) {
                response.setSpeed(Speed.valueOfOrDefault(SimpleDeserializers.deserializeString(parser), Speed.UNKNOWN));
            } else if (Shuffle.KEY.equals(key)) {
                response.setShuffle(Shuffle.valueOfOrDefault(SimpleDeserializers.deserializeString(parser),
                                                             Shuffle.UNKNOWN));
            } else if (Repeat.KEY.equals(key)) {
                response.setRepeat(Repeat.valueOfOrDefault(SimpleDeserializers.deserializeString(parser),
                                                           Repeat.UNKNOWN));
            } else if (Mute.KEY.equals(key)) {
                // Field names that match no KEY are passed over, and the corresponding setting
                // stays null.
                response.setMute(Mute.valueOfOrDefault(SimpleDeserializers.deserializeString(parser), Mute.UNKNOWN));
            } else {
                parser.skipChildren();
            }
        }
        return response;
    }

    /**
     * Deserialises the PhotosDisabledSettings for the PhotosDisabled.Settings key
     *
     * @param parser
     *        Content to deserialize to {@link PhotosDisabledSettingsResponse}
     * @return the given response, filled from the parser
     * @throws IOException
     *         If reading from the parser fails.
     */
    public final PhotosDisabledSettingsResponse parsePhotosDisabledSettingsResponse(final PhotosDisabledSettingsResponse response,
                                                                                    final JsonParser parser)
            throws IOException {
        final JsonToken token = parser.getCurrentToken();

        // Uses the same field loop as the slideshow parser, but reads only the Enablement and
        // Version keys.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final JsonToken keyToken = parser.getCurrentToken();
            if (keyToken != JsonToken.FIELD_NAME) {
                //the field name of the object
                throw new JsonParseException("Expected field name, got " + token, parser.getTokenLocation());
            }
            String key = parser.getCurrentName();
            final JsonToken valueToken = parser.nextToken();
            if (valueToken == null) {
                //the value of the field
                throw new JsonParseException("Unexpected end of input", parser.getTokenLocation());
            }
            if (PhotosDisabledSettingsResponse.Enablement.KEY.equals(key)) {
                // Both are enum types nested in the response. An unrecognized value becomes the
                // matching UNKNOWN constant instead of failing.
                response.setEnablement(PhotosDisabledSettingsResponse.Enablement
                        .valueOfOrDefault(SimpleDeserializers.deserializeString(parser), PhotosDisabledSettingsResponse.Enablement.UNKNOWN));
            } else if (PhotosDisabledSettingsResponse.Version.KEY.equals(key)) {
                response.setVersion(PhotosDisabledSettingsResponse.Version
                        .valueOfOrDefault(SimpleDeserializers.deserializeString(parser), PhotosDisabledSettingsResponse.Version.UNKNOWN));
            } else {
                parser.skipChildren();
            }
        }
        return response;
    }

    public final GetDeviceAccountSettingResponse getResponseFromSettingKey() {
        // Matches the two supported keys exactly, including case. Any other key, including null,
        // returns null, which makes deserialize return null.
        if ("Slideshow.Settings".equals(settingKey)) {
            return new SlideshowSettingsResponse();
        } else if ("PhotosDisabled.Settings".equals(settingKey)) {
            return new PhotosDisabledSettingsResponse();
        } else {
            return null;
        }
    }
}
