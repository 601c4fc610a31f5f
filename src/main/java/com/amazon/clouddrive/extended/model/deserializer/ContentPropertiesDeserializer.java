/*
 * Reads one JSON object into ContentProperties. It holds the content type, MD5, size, version and
 * date, plus nested image and video objects. The base deserializer creates the empty value and
 * loops over the fields. It skips any field this handler does not claim. Nested objects are passed
 * to their own shared deserializers.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.ContentProperties;
import com.amazon.clouddrive.model.ImageProperties;
import com.amazon.clouddrive.model.VideoProperties;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ContentProperties}.
 */
public class ContentPropertiesDeserializer extends AbstractDeserializer<ContentProperties, ContentProperties> {

    public static final JsonDeserializer<ContentProperties> INSTANCE = new ContentPropertiesDeserializer();

    public static class ContentPropertiesFieldDeserializer implements JsonFieldDeserializer<ContentProperties> {

        @Override
        public <U extends ContentProperties> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("contentType".equals(fieldName)) {
                value.setContentType(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("md5".equals(fieldName)) {
                // The MD5 is stored as the string it arrives as.
                value.setMd5(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("size".equals(fieldName)) {
                // Size and version go through deserializeLong and are passed on without a zero
                // default, unlike the counts in ContentAggregations.
                value.setSize(SimpleDeserializers.deserializeLong(jp));
                return true;
            } else if ("version".equals(fieldName)) {
                value.setVersion(SimpleDeserializers.deserializeLong(jp));
                return true;
            } else if ("contentDate".equals(fieldName)) {
                // The content date stays a string and is not parsed.
                value.setContentDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("image".equals(fieldName)) {
                // The image field is a nested object read by ImagePropertiesDeserializer.
                value.setImage(ImagePropertiesDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("video".equals(fieldName)) {
                // The video field is read the same way, by VideoPropertiesDeserializer.
                value.setVideo(VideoPropertiesDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Returning false makes the base class skip the field's value.
            return false;
        }
    }

    public ContentPropertiesDeserializer() {
        super(new ContentPropertiesFieldDeserializer());
    }

    @Override
    public ContentProperties createValue() {
        return new ContentProperties();
    }
}
