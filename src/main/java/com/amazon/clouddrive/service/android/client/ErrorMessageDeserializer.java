/*
 * Reads the JSON error body of an unsuccessful response and returns its top-level "message" text,
 * or a message built from the response code when none is usable.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.exceptions.CloudDriveException;

import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Extracts the error message sent back in non successful request responses.
 */
final class ErrorMessageDeserializer {

    /**
     * Parse the error message out of the existing input stream.
     */
    static String extractMessage(InputStream inputStream, int responseCode)
        throws CloudDriveException {

        try {
            // Default result: for code 404 it is "Non-successful response code: 404".
            String errorMessage = "Non-successful response code: " + responseCode;

            JsonFactory jsonFactory = new JsonFactory();
            JsonParser jp = jsonFactory.createJsonParser(inputStream);
            JsonToken currentToken = jp.nextToken(); // Initial token must be object start

            // An empty stream gives a null first token, so it is rejected here just like a body
            // that starts with an array or a scalar.
            if (currentToken != JsonToken.START_OBJECT) {
                throw new CloudDriveException("Unexpected response format.");
            }

            while ((currentToken = jp.nextToken()) != JsonToken.END_OBJECT) {
                if (jp.getCurrentToken() == JsonToken.FIELD_NAME) {
                    if ("message".equals(jp.getCurrentName())) {
                        jp.nextToken();
                        // A null message value keeps the default; if "message" appears more than
                        // once, the last non-null value wins.
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            errorMessage = jp.getText();
                        }
                    } else {
                        jp.skipChildren();
                    }
                }
            }

            return errorMessage;
        } catch (IOException e) {
            throw new CloudDriveException("Failed to parse Cloud Drive service error message", e);
        }
    }
}
