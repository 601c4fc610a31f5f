/*
 * Reads a profile update response as an UpdateProfileResponse, reusing the field rules of
 * ProfileDeserializer.ProfileFieldDeserializer unchanged. Field handling is typed on Profile,
 * while createValue supplies a new UpdateProfileResponse.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.extended.model.UpdateProfileResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class UpdateProfileResponseDeserializer 
    extends AbstractDeserializer<Profile, UpdateProfileResponse> {

    /**
     * Singleton instance of this deserializer.
     */
    public static final JsonDeserializer<UpdateProfileResponse> INSTANCE = 
            new UpdateProfileResponseDeserializer();

    public UpdateProfileResponseDeserializer() {
        super(new UpdateProfileResponseFieldDeserializer());
    }

    @Override
    public UpdateProfileResponse createValue() {
        return new UpdateProfileResponse();
    }
    
    /**
     * Implementation of JsonFieldDeserializer to update UpdateProfileResponse.
     * Delegates every field to ProfileFieldDeserializer.
     */
    public static class UpdateProfileResponseFieldDeserializer 
        extends ProfileDeserializer.ProfileFieldDeserializer {

        /**
         * Behaves exactly like the inherited method: a field the profile rules accept is read and
         * set, and any other yields false and stays unread.
         */
        @Override
        public <U extends Profile> boolean handleField(
                JsonParser json, String fieldName, U value) throws IOException {
            return super.handleField(json, fieldName, value);
        }
    }

}
