/*
 * Writes one request object as the JSON body of a POST: writeToConnection opens the connection's
 * output stream, and serializeToStream runs the given JsonSerializer through a UTF-8 Jackson
 * generator and then closes it. The request and serializer are both fixed at construction, so a
 * writer produces the same body each time it is used.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.exceptions.NoRetryException;
import com.amazon.clouddrive.service.model.serializer.JsonSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;

/**
 * Writes a POST request to the connection's output stream as a single part.
 */
public final class SinglePartPostRequestWriter<Request> implements PostRequestWriter {

    private final Request mRequest;
    private final JsonSerializer<Request> mSerializer;

    public SinglePartPostRequestWriter(Request request, JsonSerializer<Request> serializer) {
        mRequest = request;
        mSerializer = serializer;
    }

    @Override
    public final void writeToConnection(HttpURLConnection connection)
        throws CloudDriveException {

        OutputStream outputStream = null;
        try {
            // A failure to open the output stream is reported as NoRetryException, while a failure
            // during serialization becomes a plain CloudDriveException.
            outputStream = connection.getOutputStream();
        } catch (IOException e) {
            throw new NoRetryException("There was an error in generating the OutputStream for the request.");
        }

        // closing the generator flushes the output
        serializeToStream(mRequest, mSerializer, outputStream);
    }

    @Override
    public final String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    private static <T> void serializeToStream(T t, JsonSerializer<T> serializer, OutputStream outputStream)
        throws CloudDriveException {

        JsonGenerator generator = null;
        try {
            generator = new JsonFactory().createJsonGenerator(outputStream, JsonEncoding.UTF8);
            serializer.serialize(t, generator);
        } catch (IOException e) {
            throw new CloudDriveException("Failed to serialize provided request.", e);
        } finally {
            // The generator is closed in finally even if serialize throws; with Jackson's default
            // settings this also flushes and closes the connection's output stream, and an error
            // from closing is dropped so it cannot replace an earlier exception.
            if (generator != null) {
                try {
                    generator.close();
                } catch (final IOException e) {
                    // Ignored
                }
            }
        }
    }
}
