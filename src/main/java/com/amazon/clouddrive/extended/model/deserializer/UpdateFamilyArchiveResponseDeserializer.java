/*
 * Fills an UpdateFamilyArchiveResponse from a JSON response object whose only recognised member is
 * "errors". The superclass receives the field handler at construction and obtains the empty
 * response from createValue. The handler sends the errors array to the list form of
 * UpdateFamilyArchiveErrorDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class UpdateFamilyArchiveResponseDeserializer 
    extends AbstractDeserializer<UpdateFamilyArchiveResponse, UpdateFamilyArchiveResponse>{

    /**
     * Singleton instance of this deserializer.
     */
    public static final JsonDeserializer<UpdateFamilyArchiveResponse> INSTANCE =
            new UpdateFamilyArchiveResponseDeserializer();

    public UpdateFamilyArchiveResponseDeserializer() {
        super(new UpdateFamilyArchiveResponseFieldDeserializer());
    }

    @Override
    public UpdateFamilyArchiveResponse createValue() {
        return new UpdateFamilyArchiveResponse();
    }

    /**
     * Implementation of JsonFieldDeserializer to update UpdateFamilyArchiveResponse.
     */
    public static class UpdateFamilyArchiveResponseFieldDeserializer 
        implements JsonFieldDeserializer<UpdateFamilyArchiveResponse> {

        @Override
        public <U extends UpdateFamilyArchiveResponse> boolean handleField(
                JsonParser json, String fieldName, U value) throws IOException {
            // The errors value is an array of error objects, each read through the
            // ListDeserializer that wraps UpdateFamilyArchiveErrorDeserializer.INSTANCE.
            // Unrecognised members return false and are left unread.
            if ("errors".equals(fieldName)) {
                value.setErrors(UpdateFamilyArchiveErrorDeserializer.
                        LIST_DESERIALIZER.deserialize(json));
                return true;
            }
            return false;
        }

    }

}
