/*
 * Reads a node record from JSON. The field handler is typed on IEditableNode, so its common fields
 * (identity, name, kind, status, dates, string lists, flags, version and the nested content,
 * collection and settings objects) work on any editable node. The three NodeExtended-only fields
 * are read only when the target really is a NodeExtended. createValue supplies that NodeExtended,
 * the constructor hands the handler to the AbstractDeserializer base, and nested objects go to the
 * shared INSTANCE of their own deserializers.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.CollectionProperties;
import com.amazon.clouddrive.model.ContentProperties;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.Settings;
import com.amazon.clouddrive.model.IEditableNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.amazon.clouddrive.model.deserializer.SimpleListDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link NodeExtended}.
 */
public class NodeExtendedDeserializer extends AbstractDeserializer<IEditableNode, NodeExtended> {

    /**
     * Shared reader exposed as a plain JsonDeserializer of NodeExtended, so callers need not see
     * the IEditableNode split in the base type.
     */
    public static final JsonDeserializer<NodeExtended> INSTANCE = new NodeExtendedDeserializer();

    public static class NodeExtendedFieldDeserializer implements JsonFieldDeserializer<IEditableNode> {

        @Override
        public <U extends IEditableNode> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("name".equals(fieldName)) {
                value.setName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("kind".equals(fieldName)) {
                value.setKind(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("status".equals(fieldName)) {
                value.setStatus(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("description".equals(fieldName)) {
                value.setDescription(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdBy".equals(fieldName)) {
                value.setCreatedBy(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdDate".equals(fieldName)) {
                value.setCreatedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("modifiedDate".equals(fieldName)) {
                value.setModifiedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("parents".equals(fieldName)) {
                // parents, labels and transforms all share the one string-list reader from
                // SimpleListDeserializers.
                value.setParents(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
                return true;
            } else if ("labels".equals(fieldName)) {
                value.setLabels(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
                return true;
            } else if ("transforms".equals(fieldName)) {
                value.setTransforms(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
                return true;
            } else if ("isRoot".equals(fieldName)) {
                // Boolean.TRUE.equals turns a null or false result into false, so isRoot and
                // isShared end up true only for an explicit true.
                value.setRoot(Boolean.TRUE.equals(SimpleDeserializers.deserializeBoolean(jp)));
                return true;
            } else if ("isShared".equals(fieldName)) {
                value.setShared(Boolean.TRUE.equals(SimpleDeserializers.deserializeBoolean(jp)));
                return true;
            } else if ("version".equals(fieldName)) {
                value.setVersion(SimpleDeserializers.deserializeLong(jp));
                return true;
            } else if ("contentProperties".equals(fieldName)) {
                // The whole nested object is delegated to its own reader, so this handler never
                // sees the inner field names.
                value.setContentProperties(ContentPropertiesDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("collectionProperties".equals(fieldName)) {
                value.setCollectionProperties(CollectionPropertiesDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("settings".equals(fieldName)) {
                value.setSettings(SettingsDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if (value instanceof NodeExtended) {
                final NodeExtended node = (NodeExtended) value;
                if ("ownerId".equals(fieldName)) {
                    node.setOwnerId(SimpleDeserializers.deserializeString(jp));
                    return true;
                } else if ("familyId".equals(fieldName)) {
                    node.setFamilyId(SimpleDeserializers.deserializeString(jp));
                    return true;
                } else if ("groupPermissions".equals(fieldName)) {
                    // A new ListDeserializer around GroupPermissionDeserializer.INSTANCE reads the
                    // permission array, each element read by that shared reader.
                    node.setGroupPermissions(new ListDeserializer<>(GroupPermissionDeserializer.INSTANCE).deserialize(jp));
                    return true;
                }
            }
            return false;
        }
    }

    public NodeExtendedDeserializer() {
        super(new NodeExtendedFieldDeserializer());
    }

    @Override
    public NodeExtended createValue() {
        // For values created here, the instanceof check in handleField always holds, so all three
        // extended fields can be filled.
        return new NodeExtended();
    }
}
