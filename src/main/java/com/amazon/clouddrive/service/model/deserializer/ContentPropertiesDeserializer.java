/*
 * Builds a ContentProperties from one JSON object, mapping strings, two long values and three
 * nested objects onto setters and skipping unknown members. The token walk checks for null or
 * START_OBJECT, then alternates field name and value until END_OBJECT. Nested image, video and
 * document objects are handed to their own deserializers. These must consume everything up to the
 * nested closing brace so that the outer loop stays aligned.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.ContentProperties;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class ContentPropertiesDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<ContentProperties> INSTANCE = new ContentPropertiesDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final ContentProperties ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new ContentProperties();
            // Each pass starts on a field name. If input ends early, nextToken yields null, which
            // fails the field-name check below instead of looping forever.
            for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT;
                    ll_token = if_jp.nextToken()) {
                if (if_jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(
                            "Expected field name, got " + if_jp.getCurrentToken(), if_jp.getTokenLocation());
                }
                final String ll_propertyName = if_jp.getCurrentName();
                // Moves onto the value so that every branch below starts on the value's first
                // token.
                ll_token = if_jp.nextToken();
                if (ll_token == null) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                if ("contentType".equals(ll_propertyName)) {
                    ll_object.setContentType(SimpleDeserializers.deserializeString(if_jp));
                } else if ("extension".equals(ll_propertyName)) {
                    ll_object.setExtension(SimpleDeserializers.deserializeString(if_jp));
                } else if ("md5".equals(ll_propertyName)) {
                    ll_object.setMd5(SimpleDeserializers.deserializeString(if_jp));
                } else if ("size".equals(ll_propertyName)) {
                    // An explicit null keeps size null. Otherwise getLongValue reads the number,
                    // and a non-numeric token such as a quoted string makes it throw.
                    ll_object.setSize((if_jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : if_jp.getLongValue()));
                } else if ("version".equals(ll_propertyName)) {
                    ll_object.setVersion((if_jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : if_jp.getLongValue()));
                } else if ("contentDate".equals(ll_propertyName)) {
                    ll_object.setContentDate(SimpleDeserializers.deserializeString(if_jp));
                } else if ("image".equals(ll_propertyName)) {
                    ll_object.setImage(ImagePropertiesDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("video".equals(ll_propertyName)) {
                    ll_object.setVideo(VideoPropertiesDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("document".equals(ll_propertyName)) {
                    ll_object.setDocument(DocumentPropertiesDeserializer.INSTANCE.deserialize(if_jp));
                } else {
                    // skipChildren jumps past a whole unknown object or array and does nothing for
                    // a scalar, so the next nextToken lands on the following field name.
                    if_jp.skipChildren();
                }
            }
        }
        return ll_object;
    }

    private ContentPropertiesDeserializer() {
        super();
    }
}
