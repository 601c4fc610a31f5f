/*
 * Turns one JSON object from the change feed into a typed FamilyChangeEvent by walking its tokens.
 * The first field decides the class: an eventType field picks it by value, and otherwise the first
 * field's name does. Unknown kinds are skipped to the object's end and give null, so callers drop
 * them. After the first field, parseEvent reads the remaining fields and handleField stores the
 * ones that fit the chosen class, skipping the rest. Nested node and member values are read with
 * the injected ObjectMapper.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import static com.fasterxml.jackson.core.JsonToken.END_OBJECT;
import static com.fasterxml.jackson.core.JsonToken.FIELD_NAME;
import static com.fasterxml.jackson.core.JsonToken.START_OBJECT;
import static com.fasterxml.jackson.core.JsonToken.VALUE_NULL;

import com.amazon.clouddrive.cdasdk.cds.common.CustomerInfo;
import com.amazon.clouddrive.cdasdk.cds.common.NodeInfo;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Provides deserialization logic for {@link FamilyChangeEvent}s that works in multiple JSON formats.
 */
public class FamilyChangesEventDeserializer extends JsonDeserializer<FamilyChangeEvent> {
    /**
     * Reads the nested node and member objects into NodeInfo and CustomerInfo.
     */
    public final ObjectMapper objectMapper;

    public FamilyChangesEventDeserializer(final ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public FamilyChangeEvent deserialize(final JsonParser parser, final DeserializationContext ctx) throws IOException {
        // Jackson calls this with the parser on the value's first token, so a JSON null gives a
        // null event instead of an error.
        JsonToken token = parser.getCurrentToken();
        if (token == VALUE_NULL) {
            return null;
        }
        if (token != START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + token);
        }
        // Moves onto the first field name; an empty object {} has no field to choose a class from,
        // so it also gives null.
        token = parser.nextToken();
        if (token == END_OBJECT) {
            return null;
        }
        // Consumes the first field and its value, so parseEvent starts from the token after them.
        final FamilyChangeEvent event = newFamilyChangesEvent(parser);
        // A null here means skipUnknownEvent has already moved to this object's END_OBJECT, which
        // is where Jackson expects the parser after a value.
        if (event == null) {
            // ignore this event
            return null;
        }
        return parseEvent(event, parser);
    }

    /**
     * Creates the FamilyChangesEvent subclass matching the first field, by eventType if present, otherwise by
     * field name.
     */
    private FamilyChangeEvent newFamilyChangesEvent(final JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token != FIELD_NAME) {
            throw new JsonParseException(parser, "Expected field name, got " + parser.getCurrentToken());
        }
        final String fieldName = parser.getCurrentName();
        // An eventType first field takes priority, and its value is compared exactly, case
        // included, with the enum names. For example {"eventType":"CHECKPOINT","checkpoint":"c1"}
        // creates a CheckpointEvent here, and parseEvent then sets c1.
        if ("eventType".equals(fieldName)) {
            token = parser.nextToken();
            if (token == null) {
                throw new JsonParseException(parser, "Unexpected end of input");
            }
            String eventType = parser.getValueAsString();
            if (FamilyChangeEventType.UPDATE_NODE.name().equals(eventType)) {
                return new NodeChangeEvent();
            } else if (FamilyChangeEventType.UPDATE_FAMILY.name().equals(eventType)) {
                return new FamilyMembershipChangeEvent();
            } else if (FamilyChangeEventType.CHECKPOINT.name().equals(eventType)) {
                return new CheckpointEvent();
            } else if (FamilyChangeEventType.RESET.name().equals(eventType)) {
                return new ResetFamilyChangeEvent();
            } else {
                // The parser sits on the eventType value, so the skip starts from the next field.
                skipUnknownEvent(parser);
                return null;
            }
        }
        final FamilyChangeEvent event;
        // Without eventType, the first field name infers the class. For example {"familyId":"f1"}
        // becomes a ResetFamilyChangeEvent with familyId f1, and either ownerId or node means a
        // node event.
        if ("ownerId".equals(fieldName) || "node".equals(fieldName)) {
            event = new NodeChangeEvent();
        } else if ("checkpoint".equals(fieldName)) {
            event = new CheckpointEvent();
        } else if ("member".equals(fieldName)) {
            event = new FamilyMembershipChangeEvent();
        } else if ("familyId".equals(fieldName)) {
            event = new ResetFamilyChangeEvent();
        } else {
            skipUnknownEvent(parser);
            return null;
        }
        // Advances to the first field's value so handleField can read it, the same way parseEvent
        // does for later fields.
        token = parser.nextToken();
        if (token == null) {
            throw new JsonParseException(parser, "Unexpected end of input");
        }
        handleField(parser, fieldName, event);
        return event;
    }

    /**
     * Advances the parser up to the next end of object.
     */
    private void skipUnknownEvent(final JsonParser parser) throws IOException {
        JsonToken token;
        // Nested objects and arrays are skipped whole, so the skip stops at the event's own
        // END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            token = parser.getCurrentToken();
            // At end of input nextToken returns null, which is not END_OBJECT, so without this
            // check the loop would never stop.
            if (token == null) {
                throw new JsonParseException(parser, "Unexpected end of input");
            }
            // skipChildren only moves past a START_OBJECT or START_ARRAY value, to its matching
            // end. On field names and scalars it leaves the parser where it is.
            parser.skipChildren();
        }
    }

    /**
     * Reads fields until the event's own END_OBJECT, starting right after the first field's value.
     * A later eventType field is not used to pick the class; handleField returns false for it and
     * the value is skipped.
     */
    private FamilyChangeEvent parseEvent(final FamilyChangeEvent event, final JsonParser parser) throws IOException {
        JsonToken token;
        while (true) {
            token = parser.nextToken();
            if (token == END_OBJECT) {
                break;
            }
            // End of input also reaches this check as a null token and is reported as a missing
            // field name.
            if (parser.getCurrentToken() != FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + parser.getCurrentToken());
            }
            final String fieldName = parser.getCurrentName();
            token = parser.nextToken();
            if (token == null) {
                throw new JsonParseException(parser, "Unexpected end of input");
            }
            // Values the event did not consume, including nested objects and arrays, are skipped
            // whole so the next token is the following field.
            final boolean shouldSkip = !handleField(parser, fieldName, event);
            if (shouldSkip) {
                parser.skipChildren();
            }
        }
        return event;
    }

    /**
     * Returns true when the value was stored on the event. False means the parser is still on the
     * unread value and the caller must skip it.
     */
    private boolean handleField(final JsonParser parser, final String fieldName, final FamilyChangeEvent event)
            throws IOException {
        if ("ownerId".equals(fieldName)) {
            // An ownerId field on a non-node event is skipped.
            if (!(event instanceof NodeChangeEvent)) {
                return false;
            }
            final NodeChangeEvent nodeChangeEvent = (NodeChangeEvent) event;
            final String ownerId = parser.getValueAsString();
            nodeChangeEvent.setOwnerId(ownerId);
            return true;
        }
        if ("node".equals(fieldName)) {
            if (event instanceof NodeChangeEvent) {
                // readValue consumes the whole nested object and leaves the parser on its closing
                // token, so the caller's next nextToken reaches the following field.
                final NodeInfo nodeInfo = objectMapper.readValue(parser, NodeInfo.class);
                final NodeChangeEvent nodeChangeEvent = (NodeChangeEvent) event;
                nodeChangeEvent.setNode(nodeInfo);
                return true;
            }
        } else if ("checkpoint".equals(fieldName)) {
            if (event instanceof CheckpointEvent) {
                final String checkpoint = parser.getValueAsString();
                final CheckpointEvent checkpointEvent = (CheckpointEvent) event;
                checkpointEvent.setCheckpoint(checkpoint);
                return true;
            }
        } else if ("member".equals(fieldName)) {
            if (event instanceof FamilyMembershipChangeEvent) {
                // As with node, readValue leaves the parser on the member object's closing token.
                final CustomerInfo member = objectMapper.readValue(parser, CustomerInfo.class);
                final FamilyMembershipChangeEvent familyMembershipChangeEvent = (FamilyMembershipChangeEvent) event;
                familyMembershipChangeEvent.setMember(member);
                return true;
            }
        } else if ("familyId".equals(fieldName)) {
            if (event instanceof ResetFamilyChangeEvent) {
                final String familyId = parser.getValueAsString();
                final ResetFamilyChangeEvent resetFamilyChangeEvent = (ResetFamilyChangeEvent) event;
                resetFamilyChangeEvent.setFamilyId(familyId);
                return true;
            }
        }
        // Covers unknown field names and known fields that do not fit this event's class, such as
        // member on a CheckpointEvent.
        return false;
    }
}
