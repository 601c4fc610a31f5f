/*
 * Reads the family-changes response body, a JSON array, into a FamilyChangesResponse. The
 * ObjectMapper reads each element as a FamilyChangeEvent, and null results are dropped. Each
 * checkpoint event overwrites lastCheckpoint, so the response ends up with the checkpoint of the
 * last one.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import static com.fasterxml.jackson.core.JsonToken.END_ARRAY;
import static com.fasterxml.jackson.core.JsonToken.START_ARRAY;
import static com.fasterxml.jackson.core.JsonToken.VALUE_NULL;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Deserializes a JSON array of {@link FamilyChangeEvent}s into a {@link FamilyChangesResponse}, taking the last
 * checkpoint from the checkpoint events.
 */
public class FamilyChangesResponseDeserializer extends JsonDeserializer<FamilyChangesResponse> {
    public final ObjectMapper objectMapper;

    public FamilyChangesResponseDeserializer(final ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public FamilyChangesResponse deserialize(final JsonParser parser, final DeserializationContext ctx)
            throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == VALUE_NULL) {
            return null;
        }
        if (token != START_ARRAY) {
            throw new JsonParseException(parser, "Expected start of array, got " + token);
        }
        // The list is attached before the loop, so an empty array [] gives a response with an
        // empty list and a null lastCheckpoint.
        final List<FamilyChangeEvent> events = new LinkedList<>();
        final FamilyChangesResponse response = new FamilyChangesResponse();
        response.setEvents(events);
        FamilyChangeEvent event;
        while (true) {
            token = parser.nextToken();
            if (token == END_ARRAY) {
                break;
            }
            // At end of input nextToken returns null instead of END_ARRAY, and the parser reports
            // itself closed, so a truncated array fails here instead of looping.
            if (parser.isClosed()) {
                throw new JsonParseException(parser, "Unexpected end of input");
            }
            event = objectMapper.readValue(parser, FamilyChangeEvent.class);
            if (event == null) {
                // ignore this event
                continue;
            }
            events.add(event);
            // Later checkpoints overwrite earlier ones: events c1 then c2 leave lastCheckpoint as
            // c2. The cast relies on every CHECKPOINT event being a CheckpointEvent.
            if (FamilyChangeEventType.CHECKPOINT.equals(event.getEventType())) {
                final CheckpointEvent checkpointEvent = (CheckpointEvent) event;
                response.setLastCheckpoint(checkpointEvent.getCheckpoint());
            }
        }
        return response;
    }
}
