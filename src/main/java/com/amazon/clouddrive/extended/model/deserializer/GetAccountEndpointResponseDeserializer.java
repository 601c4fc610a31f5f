/*
 * Fills a GetAccountEndpointResponse from JSON: the content and metadata URLs, region and
 * marketplaceAtSignup are read as strings, and customerExists is reduced to a primitive boolean.
 * The constructor passes the field handler to AbstractDeserializer, createValue provides the empty
 * response, and handleField returns true only for the five names it recognises.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.GetAccountEndpointResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetAccountEndpointResponse}.
 */
public class GetAccountEndpointResponseDeserializer extends AbstractDeserializer<GetAccountEndpointResponse, GetAccountEndpointResponse> {

    public static final JsonDeserializer<GetAccountEndpointResponse> INSTANCE = new GetAccountEndpointResponseDeserializer();

    public static class GetAccountEndpointResponseFieldDeserializer implements JsonFieldDeserializer<GetAccountEndpointResponse> {

        @Override
        public <U extends GetAccountEndpointResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("contentUrl".equals(fieldName)) {
                value.setContentUrl(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("metadataUrl".equals(fieldName)) {
                value.setMetadataUrl(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("customerExists".equals(fieldName)) {
                // Boolean.TRUE.equals turns the boxed result into a plain boolean: true stays
                // true, while false or a null result both become false, so a null never unboxes
                // into the setter.
                value.setCustomerExists(Boolean.TRUE.equals(SimpleDeserializers.deserializeBoolean(jp)));
                return true;
            } else if ("region".equals(fieldName)) {
                value.setRegion(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("marketplaceAtSignup".equals(fieldName)) {
                value.setMarketplaceAtSignup(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Unmatched names, including a null fieldName, return false, because each comparison
            // calls equals on the literal.
            return false;
        }
    }

    public GetAccountEndpointResponseDeserializer() {
        super(new GetAccountEndpointResponseFieldDeserializer());
    }

    @Override
    public GetAccountEndpointResponse createValue() {
        return new GetAccountEndpointResponse();
    }
}
