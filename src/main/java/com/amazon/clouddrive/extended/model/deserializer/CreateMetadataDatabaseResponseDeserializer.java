/*
 * Fills a CreateMetadataDatabaseResponse from the HTTP response headers instead of the JSON body.
 * readHeaders copies the "Location" header into the status URI, and deserialize ignores the parser
 * and returns the same object. Because the response is an instance field, readHeaders has to run
 * before deserialize for the URI to be set, and every call on one instance returns that same
 * object.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseResponse;
import com.amazon.clouddrive.internal.ResponsePropertyReader;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import okhttp3.Response;

/**
 * A JSON deserializer for creating an {@link CreateMetadataDatabaseResponse} instance from okhttp response headers.
 */
public class CreateMetadataDatabaseResponseDeserializer
        implements JsonDeserializer<CreateMetadataDatabaseResponse>, ResponsePropertyReader {

    /**
     * Response to hold the result of our deserialization.
     */
    public final CreateMetadataDatabaseResponse response = new CreateMetadataDatabaseResponse();

    @Override
    public void readHeaders(Response response) throws CloudDriveException, InterruptedException {
        // okhttp's header() returns null when the header is absent, and in that case null is
        // stored as the status URI.
        String location = response.header("Location");
        this.response.setStatusUri(location);
    }

    @Override
    public CreateMetadataDatabaseResponse deserialize(JsonParser parser) throws IOException {
        // The parser is never read or advanced, so any body content is left to the caller.
        return response;
    }

}
