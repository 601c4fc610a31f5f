/*
 * Reads a view-group response into a ViewGroupResponse, using the Group field rules from
 * GroupDeserializer.GroupFieldDeserializer without change. The constructor hands that handler to
 * the superclass, and createValue supplies a new ViewGroupResponse.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.ViewGroupResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class ViewGroupResponseDeserializer
extends AbstractDeserializer<Group, ViewGroupResponse> {

    /**
     * Singleton instance of this deserializer.
     */
    public static final JsonDeserializer<ViewGroupResponse> INSTANCE =
            new ViewGroupResponseDeserializer();
    
    public ViewGroupResponseDeserializer() {
        super(new ViewGroupResponseFieldDeserializer());
    }

    @Override
    public ViewGroupResponse createValue() {
        return new ViewGroupResponse();
    }

    /**
     * Implementation of JsonFieldDeserializer to update a Group.
     */
    public static class ViewGroupResponseFieldDeserializer 
        extends GroupDeserializer.GroupFieldDeserializer {

        /**
         * Adds no fields of its own: a name the group rules accept is read, and any other returns
         * false and stays unread.
         */
        @Override
        public <U extends Group> boolean handleField(
                JsonParser json, String fieldName, U value) throws IOException {
            return super.handleField(json, fieldName, value);
                
        }
    }

}
