/*
 * Reads an upload response into an UploadFileExtendedResponse by layering one extra field,
 * "location", over the node fields handled by
 * NodeExtendedDeserializer.NodeExtendedFieldDeserializer. The superclass takes this handler at
 * construction and a new response from createValue.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.UploadFileExtendedResponse;
import com.amazon.clouddrive.model.IEditableNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class UploadFileExtendedResponseDeserializer
extends AbstractDeserializer<IEditableNode, UploadFileExtendedResponse> {
    
    /**
     * Singleton instance of this deserializer.
     */
    public static final JsonDeserializer<UploadFileExtendedResponse> INSTANCE =
            new UploadFileExtendedResponseDeserializer();

    public UploadFileExtendedResponseDeserializer() {
        super(new UploadFileExtendedResponseFieldDeserializer());
    }

    @Override
    public UploadFileExtendedResponse createValue() {
        return new UploadFileExtendedResponse();
    }
    
    /**
     * Implementation of JsonFieldDeserializer to update a IEditableNode.
     */
    public static class UploadFileExtendedResponseFieldDeserializer 
    extends NodeExtendedDeserializer.NodeExtendedFieldDeserializer {

        @Override
        public <U extends IEditableNode> boolean handleField(
                JsonParser json, String fieldName, U value) throws IOException {
            // Inherited node fields are tried first, so a name they claim is never treated as
            // location.
            boolean found = super.handleField(json, fieldName, value);
            if (found) {
                return true;
            }
            
            // The handler is typed on IEditableNode, so this check keeps the cast below from
            // failing when it runs against a plain node. Such a node gets false for location.
            if (!(value instanceof UploadFileExtendedResponse)) {
                return false;
            }
             
            if ("location".equals(fieldName)) {
                ((UploadFileExtendedResponse)value).setLocation(
                        SimpleDeserializers.deserializeString(json));
                return true;
            }
            
            return false;
        }
    }

}
