/*
 * Reads a ReferralInfoResponse from JSON, where all five fields (title, subtitle, legal path,
 * share email subject and share message body) are plain strings read through
 * SimpleDeserializers.deserializeString. createValue supplies the empty response, the constructor
 * hands the field handler to the AbstractDeserializer base, and INSTANCE is the shared copy.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ReferralInfoResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ReferralInfoResponse}.
 */
public class ReferralInfoResponseDeserializer extends AbstractDeserializer<ReferralInfoResponse, ReferralInfoResponse> {

    public static final JsonDeserializer<ReferralInfoResponse> INSTANCE = new ReferralInfoResponseDeserializer();

    public static class ReferralInfoResponseFieldDeserializer implements JsonFieldDeserializer<ReferralInfoResponse> {

        @Override
        public <U extends ReferralInfoResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("title".equals(fieldName)) {
                value.setTitle(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("subtitle".equals(fieldName)) {
                value.setSubtitle(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("legalPath".equals(fieldName)) {
                value.setLegalPath(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("shareEmailSubject".equals(fieldName)) {
                value.setShareEmailSubject(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("shareMessageBody".equals(fieldName)) {
                value.setShareMessageBody(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }
    }

    public ReferralInfoResponseDeserializer() {
        super(new ReferralInfoResponseFieldDeserializer());
    }

    @Override
    public ReferralInfoResponse createValue() {
        // Returns a new response on every call, so returned objects never share state.
        return new ReferralInfoResponse();
    }
}
