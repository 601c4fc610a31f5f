/*
 * Reads a page of group events into a ListGroupEventsResponse. events becomes a list of
 * GroupEventResponse parsed by GroupEventResponseDeserializer, and the two cursor strings
 * nextToken and previousToken are stored as received.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupEventResponse;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ListGroupEventsResponse}.
 */
public class ListGroupEventsResponseDeserializer extends AbstractDeserializer<ListGroupEventsResponse, ListGroupEventsResponse> {

    /**
     * Shared instance for callers. The stateless handler allows reuse.
     */
    public static final JsonDeserializer<ListGroupEventsResponse> INSTANCE = new ListGroupEventsResponseDeserializer();

    public static class ListGroupEventsResponseFieldDeserializer implements JsonFieldDeserializer<ListGroupEventsResponse> {

        @Override
        public <U extends ListGroupEventsResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("events".equals(fieldName)) {
                // A new ListDeserializer per occurrence wraps the shared
                // GroupEventResponseDeserializer instance, which is looked up only when this
                // member is met.
                value.setEvents(new ListDeserializer<>(GroupEventResponseDeserializer.INSTANCE).deserialize(jp));
                return true;
            } else if ("nextToken".equals(fieldName)) {
                value.setNextToken(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("previousToken".equals(fieldName)) {
                // previousToken is handled separately from nextToken, and neither is checked or
                // altered here.
                value.setPreviousToken(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Any other member name returns false without reading from the parser.
            return false;
        }
    }

    public ListGroupEventsResponseDeserializer() {
        super(new ListGroupEventsResponseFieldDeserializer());
    }

    @Override
    public ListGroupEventsResponse createValue() {
        // A new response object per call.
        return new ListGroupEventsResponse();
    }
}
