package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupShareResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupShareResponse}.
 */
public class GroupShareResponseDeserializer extends AbstractDeserializer<GroupShareResponse, GroupShareResponse> {

    public static final JsonDeserializer<GroupShareResponse> INSTANCE = new GroupShareResponseDeserializer();

    /*
     * Copies the string fields "shareUrl", "shareToken" and "inviteUrl" of a share response JSON
     * object onto a GroupShareResponse, one field per call. Each value is read through
     * SimpleDeserializers. The boolean result tells the caller whether the field name was recognised.
     */
    /**
     * Field deserializer for {@link GroupShareResponse}.
     */
    public static class GroupShareResponseFieldDeserializer
        implements JsonFieldDeserializer<GroupShareResponse> {

        @Override
        public <U extends GroupShareResponse> boolean handleField(JsonParser parser, String field,
                                                                  U value) throws IOException {
            if (field.equals("shareUrl")) {
                value.setShareUrl(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if (field.equals("shareToken")) {
                value.setShareToken(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if (field.equals("inviteUrl")) {
                value.setInviteUrl(SimpleDeserializers.deserializeString(parser));
                return true;
            }

            // False means none of the three names matched and this handler did not touch the parser,
            // so the field's value is left for the caller to deal with.
            return false;
        }
    }

    public GroupShareResponseDeserializer() {
        super(new GroupShareResponseFieldDeserializer());
    }

    @Override
    public GroupShareResponse createValue() {
        return new GroupShareResponse();
    }
}
