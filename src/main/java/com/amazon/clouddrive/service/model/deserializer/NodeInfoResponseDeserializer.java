/*
 * Fills a NodeInfoResponse from one JSON object, routing each key to its setter as the fields
 * arrive. It accepts every key that NodeInfoDeserializer reads plus "statusCode" and "location".
 * Scalars are read through SimpleDeserializers or straight off the parser. Nested values go to
 * deserializers such as PropertiesDeserializer and CollectionPropertiesDeserializer, which start
 * on the value's first token and leave the parser on its last. Unknown keys are skipped, a JSON
 * null yields null, and the parser ends on the object's END_OBJECT.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.NodeInfoResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class NodeInfoResponseDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<NodeInfoResponse> INSTANCE = new NodeInfoResponseDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        // The caller must have moved the parser onto this value. The method never advances past
        // its closing token, leaving that to the caller.
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final NodeInfoResponse ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new NodeInfoResponse();
            // Each pass consumes one key/value pair: for {"statusCode":200,"name":"a"} it passes
            // 200 to setStatusCode, then "a" to setName, and the following END_OBJECT ends the
            // loop.
            for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT;
                    ll_token = if_jp.nextToken()) {
                // A null token from exhausted input fails this test too, so a truncated object
                // throws rather than looping.
                if (if_jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(
                            "Expected field name, got " + ll_currentToken, if_jp.getTokenLocation());
                }
                final String ll_propertyName = if_jp.getCurrentName();
                // Moves from the key onto its value, where every reader below expects to start.
                ll_token = if_jp.nextToken();
                if (ll_token == null) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                if ("version".equals(ll_propertyName)) {
                    // version and statusCode are taken directly from the current numeric token as
                    // long and int rather than through SimpleDeserializers.
                    ll_object.setVersion(if_jp.getLongValue());
                } else if ("eTagResponse".equals(ll_propertyName)) {
                    ll_object.setETagResponse(SimpleDeserializers.deserializeString(if_jp));
                } else if ("statusCode".equals(ll_propertyName)) {
                    ll_object.setStatusCode(if_jp.getIntValue());
                } else if ("location".equals(ll_propertyName)) {
                    ll_object.setLocation(SimpleDeserializers.deserializeString(if_jp));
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
                } else if ("name".equals(ll_propertyName)) {
                    ll_object.setName(SimpleDeserializers.deserializeString(if_jp));
                } else if ("description".equals(ll_propertyName)) {
                    ll_object.setDescription(SimpleDeserializers.deserializeString(if_jp));
                } else if ("parents".equals(ll_propertyName)) {
                    // parents reuses ObjectIdListDeserializer, reading a JSON array of strings
                    // into a List.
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
                    // labels reuses LabelListDeserializer, so a JSON null gives a null list and []
                    // gives an empty one.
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
                    // skipChildren skips unrecognised keys whole, nested or scalar, and leaves the
                    // parser on the value's last token so the next field is read normally.
                    if_jp.skipChildren();
                }
            }
        }
        // A repeated key calls its setter again, so the last occurrence wins; absent keys leave
        // the field untouched.
        return ll_object;
    }

    private NodeInfoResponseDeserializer() {
        super();
    }
}
