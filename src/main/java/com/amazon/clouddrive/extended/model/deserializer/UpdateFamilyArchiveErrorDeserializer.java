/*
 * Maps a JSON error object from a family-archive update onto an UpdateFamilyArchiveError, and also
 * offers a list form for arrays of such objects. The superclass gets a field handler at
 * construction and a fresh value from createValue. The handler then fills that value one named
 * field at a time.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveError;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.List;

/**
 * Static fields initialize top to bottom, so INSTANCE must stay above LIST_DESERIALIZER, which
 * wraps it; swapping them would give the list deserializer a null element deserializer.
 */
public class UpdateFamilyArchiveErrorDeserializer
    extends AbstractDeserializer<UpdateFamilyArchiveError, UpdateFamilyArchiveError>{
    
    /**
     * Singleton instance of this deserializer.
     */
    public static final JsonDeserializer<UpdateFamilyArchiveError> INSTANCE = 
        new UpdateFamilyArchiveErrorDeserializer();

    /**
     * Singleton instance of a ListDeserializer which uses
     * {@link UpdateFamilyArchiveErrorDeserializer#INSTANCE} to deserialize beans.
     */
    public static final JsonDeserializer<List<UpdateFamilyArchiveError>> LIST_DESERIALIZER =
        new ListDeserializer<UpdateFamilyArchiveError>(INSTANCE);

    public UpdateFamilyArchiveErrorDeserializer() {
        super(new UpdateFamilyArchiveErrorFieldDeserializer());
    }
    
    @Override
    public UpdateFamilyArchiveError createValue() {
        return new UpdateFamilyArchiveError();
    }
    
    public static class UpdateFamilyArchiveErrorFieldDeserializer 
    implements JsonFieldDeserializer<UpdateFamilyArchiveError> {

        /**
         * Returns true after reading the value of nodeId, errorCode or errorMessage as a string.
         * Any other name returns false without touching the parser, leaving that value for the
         * caller.
         */
        @Override
        public <U extends UpdateFamilyArchiveError> boolean handleField(
                JsonParser json, String fieldName, U value) throws IOException {
            if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(json));
                return true;
            }
            if ("errorCode".equals(fieldName)) {
                value.setErrorCode(SimpleDeserializers.deserializeString(json));
                return true;
            }
            if ("errorMessage".equals(fieldName)) {
                value.setErrorMessage(SimpleDeserializers.deserializeString(json));
                return true;
            }
            return false;
        }
        
    }
    
}
