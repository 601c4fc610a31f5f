/*
 * Reads a GetSearchSuggestionsResponse whose only recognised field, searchSuggestions, is a JSON
 * array. Each element is parsed by SearchSuggestionDeserializer.INSTANCE through a
 * ListDeserializer. createValue supplies the empty response, and the constructor wires the handler
 * into the superclass.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetSearchSuggestionsResponse;
import com.amazon.clouddrive.extended.model.SearchSuggestion;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetSearchSuggestionsResponse}.
 */
public class GetSearchSuggestionsResponseDeserializer extends AbstractDeserializer<GetSearchSuggestionsResponse, GetSearchSuggestionsResponse> {

    public static final JsonDeserializer<GetSearchSuggestionsResponse> INSTANCE = new GetSearchSuggestionsResponseDeserializer();

    public static class GetSearchSuggestionsResponseFieldDeserializer implements JsonFieldDeserializer<GetSearchSuggestionsResponse> {

        @Override
        public <U extends GetSearchSuggestionsResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("searchSuggestions".equals(fieldName)) {
                // Creates a new ListDeserializer around the shared element deserializer on every
                // call. It consumes the whole array at the current parser position.
                value.setSearchSuggestions(new ListDeserializer<>(SearchSuggestionDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Any field other than searchSuggestions returns false.
            return false;
        }
    }

    public GetSearchSuggestionsResponseDeserializer() {
        super(new GetSearchSuggestionsResponseFieldDeserializer());
    }

    @Override
    public GetSearchSuggestionsResponse createValue() {
        // Fresh response per call.
        return new GetSearchSuggestionsResponse();
    }
}
