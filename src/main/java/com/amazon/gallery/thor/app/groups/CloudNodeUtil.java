package com.amazon.gallery.thor.app.groups;

import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.model.CoverObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the cloud parts of a node that a cursor column cannot hold (its covers and its group
 * permissions) into JSON text, in the field names of the cloud service, so the node deserializers
 * read them back.
 */
public final class CloudNodeUtil {

    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private CloudNodeUtil() {
    }

    /**
     * A cover without an owner belongs to the node's owner. A null list gives null.
     */
    public static String convertCoversToString(List<CoverObject> covers, String defaultOwnerId) {
        if (covers == null) {
            return null;
        }
        final List<Map<String, String>> values = new ArrayList<>(covers.size());
        for (CoverObject cover : covers) {
            final Map<String, String> value = new LinkedHashMap<>();
            value.put("id", cover.getId());
            value.put("ownerId", cover.getOwnerId() != null ? cover.getOwnerId() : defaultOwnerId);
            values.add(value);
        }
        return toJson(values);
    }

    /**
     * A null list gives null.
     */
    public static String convertGroupPermissionsToString(List<GroupPermission> groupPermissions) {
        if (groupPermissions == null) {
            return null;
        }
        final List<Map<String, Object>> values = new ArrayList<>(groupPermissions.size());
        for (GroupPermission permission : groupPermissions) {
            final Map<String, Object> value = new LinkedHashMap<>();
            value.put("groupId", permission.getGroupId());
            value.put("lastModifiedTime", permission.getLastModifiedTime());
            value.put("albumIds", permission.getAlbumIds());
            value.put("sharedByIds", permission.getSharedByIds());
            values.add(value);
        }
        return toJson(values);
    }

    public static String toJson(Object value) {
        try {
            return OBJECT_MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Cannot write " + value + " as JSON", e);
        }
    }
}
