/*
 * Fills a VideoProperties from JSON. Width and height are read through
 * SimpleDeserializers.deserializeInteger, and duration straight from the parser's current token;
 * names other than these three return false. The constructor passes the field deserializer to the
 * base class, and createValue gives the empty object that handleField fills.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.VideoProperties;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Deserializer for {@link VideoProperties}.
 */
public class VideoPropertiesDeserializer extends AbstractDeserializer<VideoProperties, VideoProperties> {

    public static final JsonDeserializer<VideoProperties> INSTANCE = new VideoPropertiesDeserializer();

    public static class VideoPropertiesFieldDeserializer implements JsonFieldDeserializer<VideoProperties> {

        @Override
        public <U extends VideoProperties> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("width".equals(fieldName)) {
                value.setWidth(SimpleDeserializers.deserializeInteger(jp));
                return true;
            } else if ("height".equals(fieldName)) {
                value.setHeight(SimpleDeserializers.deserializeInteger(jp));
                return true;
            } else if ("duration".equals(fieldName)) {
                // A JSON null stays a null duration instead of becoming 0.0. Any other token is
                // converted by getValueAsDouble, which yields 0.0 for a value it cannot turn into
                // a number.
                value.setDuration((jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsDouble()));
                return true;
            }
            return false;
        }
    }

    public VideoPropertiesDeserializer() {
        super(new VideoPropertiesFieldDeserializer());
    }

    @Override
    public VideoProperties createValue() {
        return new VideoProperties();
    }
}
