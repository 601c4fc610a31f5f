/*
 * Reads a JSON array of error objects into a List of BatchNodeError, passing each element to
 * BatchNodeErrorDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchNodeError;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;

import java.util.List;

/**
 * Deserializer for a JSON array of {@link BatchNodeError}.
 */
public class BatchNodeErrorListDeserializer extends ListDeserializer<BatchNodeError> {

    /**
     * Shared instance, typed as the generic deserializer interface for the list.
     */
    public static final JsonDeserializer<List<BatchNodeError>> INSTANCE = new BatchNodeErrorListDeserializer();

    public BatchNodeErrorListDeserializer() {
        super(BatchNodeErrorDeserializer.INSTANCE);
    }
}
