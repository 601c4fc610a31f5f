/*
 * Fills a NodeInfo from one JSON object, reading field by field and routing each recognised key to
 * the matching setter. Scalar values go through SimpleDeserializers or straight off the parser.
 * Nested structures go to other deserializers such as AssetsDeserializer, LabelListDeserializer
 * and TransformListDeserializer, each of which starts on the value's first token and leaves the
 * parser on its last one. Keys may arrive in any order and unknown keys are skipped. A repeated
 * key calls its setter again, so the last value wins.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.NodeInfo;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class NodeInfoDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<NodeInfo> INSTANCE = new NodeInfoDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        // The caller must have advanced the parser onto the value; a JSON null yields null rather
        // than an empty NodeInfo.
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final NodeInfo ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new NodeInfo();
            // For {"id":"x","labels":["a"]} the loop sees FIELD_NAME id, moves to the string and
            // stores it. It then sees FIELD_NAME labels, whose list reader stops on END_ARRAY, and
            // the next nextToken returns END_OBJECT, ending the loop.
            for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT;
                    ll_token = if_jp.nextToken()) {
                // Any token other than a field name here, including a null token when input runs
                // out, raises a JsonParseException instead of being read as a value.
                if (if_jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(
                            "Expected field name, got " + ll_currentToken, if_jp.getTokenLocation());
                }
                final String ll_propertyName = if_jp.getCurrentName();
                // Advances from the key to its value so every reader below starts on the value
                // itself; reaching end of input here throws.
                ll_token = if_jp.nextToken();
                if (ll_token == null) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                if ("version".equals(ll_propertyName)) {
                    // version is read straight from the parser as a long, so it expects a numeric
                    // value token.
                    ll_object.setVersion(if_jp.getLongValue());
                } else if ("eTagResponse".equals(ll_propertyName)) {
                    ll_object.setETagResponse(SimpleDeserializers.deserializeString(if_jp));
                } else if ("assets".equals(ll_propertyName)) {
                    ll_object.setAssets(AssetsDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("isShared".equals(ll_propertyName)) {
                    ll_object.setIsShared(SimpleDeserializers.deserializeBoolean(if_jp));
                } else if ("isRoot".equals(ll_propertyName)) {
                    ll_object.setIsRoot(SimpleDeserializers.deserializeBoolean(if_jp));
                } else if ("eTagRequest".equals(ll_propertyName)) {
                    ll_object.setETagRequest(SimpleDeserializers.deserializeString(if_jp));
                } else if ("exclusivelyTrashed".equals(ll_propertyName)) {
                    ll_object.setExclusivelyTrashed(SimpleDeserializers.deserializeBoolean(if_jp));
                } else if ("createdDate".equals(ll_propertyName)) {
                    ll_object.setCreatedDate(SimpleDeserializers.deserializeString(if_jp));
                } else if ("recursivelyTrashed".equals(ll_propertyName)) {
                    ll_object.setRecursivelyTrashed(SimpleDeserializers.deserializeBoolean(if_jp));
                } else if ("modifiedDate".equals(ll_propertyName)) {
                    ll_object.setModifiedDate(SimpleDeserializers.deserializeString(if_jp));
                } else if ("createdBy".equals(ll_propertyName)) {
                    ll_object.setCreatedBy(SimpleDeserializers.deserializeString(if_jp));
                } else if ("tempLink".equals(ll_propertyName)) {
                    ll_object.setTempLink(SimpleDeserializers.deserializeString(if_jp));
                } else if ("ownerId".equals(ll_propertyName)) {
                    ll_object.setOwnerId(SimpleDeserializers.deserializeString(if_jp));
                } else if ("familyId".equals(ll_propertyName)) {
                    ll_object.setFamilyId(SimpleDeserializers.deserializeString(if_jp));
                } else if ("name".equals(ll_propertyName)) {
                    ll_object.setName(SimpleDeserializers.deserializeString(if_jp));
                } else if ("description".equals(ll_propertyName)) {
                    ll_object.setDescription(SimpleDeserializers.deserializeString(if_jp));
                } else if ("parents".equals(ll_propertyName)) {
                    ll_object.setParents(ObjectIdListDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("id".equals(ll_propertyName)) {
                    ll_object.setId(SimpleDeserializers.deserializeString(if_jp));
                } else if ("contentProperties".equals(ll_propertyName)) {
                    ll_object.setContentProperties(ContentPropertiesDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("restricted".equals(ll_propertyName)) {
                    ll_object.setRestricted(SimpleDeserializers.deserializeBoolean(if_jp));
                } else if ("properties".equals(ll_propertyName)) {
                    ll_object.setProperties(PropertiesDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("settings".equals(ll_propertyName)) {
                    ll_object.setSettings(SettingsDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("kind".equals(ll_propertyName)) {
                    ll_object.setKind(SimpleDeserializers.deserializeString(if_jp));
                } else if ("labels".equals(ll_propertyName)) {
                    ll_object.setLabels(LabelListDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("status".equals(ll_propertyName)) {
                    ll_object.setStatus(SimpleDeserializers.deserializeString(if_jp));
                } else if ("parentMap".equals(ll_propertyName)) {
                    ll_object.setParentMap(KindObjectIdListMapDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("transforms".equals(ll_propertyName)) {
                    ll_object.setTransforms(TransformListDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("collectionProperties".equals(ll_propertyName)) {
                    ll_object.setCollectionProperties(CollectionPropertiesDeserializer.INSTANCE.deserialize(if_jp));
                } else {
                    // For unknown keys, skipChildren passes over a whole nested object or array to
                    // its matching end token and leaves a scalar untouched. Either way, the next
                    // nextToken reaches the following field.
                    if_jp.skipChildren();
                }
            }
        }
        // Fields absent from the JSON are never set, so they keep whatever the NodeInfo
        // constructor gives them.
        return ll_object;
    }

    private NodeInfoDeserializer() {
        super();
    }
}
