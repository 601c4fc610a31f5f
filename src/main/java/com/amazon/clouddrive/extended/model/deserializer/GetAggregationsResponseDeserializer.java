/*
 * Builds a GetAggregationsResponse from JSON whose only recognised field, aggregation, is an
 * array. Each element of that array is read by AggregationDeserializer.INSTANCE through a
 * ListDeserializer. The constructor hands the field handler to AbstractDeserializer, and
 * createValue supplies the empty response.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Aggregation;
import com.amazon.clouddrive.extended.model.GetAggregationsResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetAggregationsResponse}.
 */
public class GetAggregationsResponseDeserializer extends AbstractDeserializer<GetAggregationsResponse, GetAggregationsResponse> {

    public static final JsonDeserializer<GetAggregationsResponse> INSTANCE = new GetAggregationsResponseDeserializer();

    public static class GetAggregationsResponseFieldDeserializer implements JsonFieldDeserializer<GetAggregationsResponse> {

        @Override
        public <U extends GetAggregationsResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("aggregation".equals(fieldName)) {
                // A new ListDeserializer wrapping the shared element deserializer is created each
                // time this field is met, and its result is passed to setAggregation.
                value.setAggregation(new ListDeserializer<>(AggregationDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Every other name, and a null name, is left unhandled by returning false.
            return false;
        }
    }

    public GetAggregationsResponseDeserializer() {
        super(new GetAggregationsResponseFieldDeserializer());
    }

    @Override
    public GetAggregationsResponse createValue() {
        return new GetAggregationsResponse();
    }
}
