/*
 * Reads a JSON object describing a group permission into a GroupPermission, one field at a time.
 * The constructor hands the base AbstractDeserializer a GroupPermissionFieldDeserializer, and
 * createValue supplies the empty object it writes into. The handler maps four exact field names to
 * setters: two are plain strings and two are lists of strings.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.amazon.clouddrive.model.deserializer.SimpleListDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupPermission}.
 */
public class GroupPermissionDeserializer extends AbstractDeserializer<GroupPermission, GroupPermission> {

    /**
     * Shared instance for callers. The handler keeps no fields of its own, so one object can serve
     * every parse.
     */
    public static final JsonDeserializer<GroupPermission> INSTANCE = new GroupPermissionDeserializer();

    public static class GroupPermissionFieldDeserializer implements JsonFieldDeserializer<GroupPermission> {

        @Override
        public <U extends GroupPermission> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Names are compared with the constant on the left, so a null fieldName falls through
            // to false instead of throwing NullPointerException.
            if ("groupId".equals(fieldName)) {
                value.setGroupId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("lastModifiedTime".equals(fieldName)) {
                value.setLastModifiedTime(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("albumIds".equals(fieldName)) {
                // albumIds and sharedByIds both go through the shared string-list deserializer, so
                // each is stored as a list of strings. If a name appears twice, the setter is
                // simply called again with the later value.
                value.setAlbumIds(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
                return true;
            } else if ("sharedByIds".equals(fieldName)) {
                value.setSharedByIds(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
                return true;
            }
            // False tells the caller the name was not recognised. On this path the parser is never
            // read.
            return false;
        }
    }

    public GroupPermissionDeserializer() {
        super(new GroupPermissionFieldDeserializer());
    }

    @Override
    public GroupPermission createValue() {
        // Each call returns a new, empty object, so separate parses never share state.
        return new GroupPermission();
    }
}
