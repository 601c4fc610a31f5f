/*
 * Parses a CreateNodeExtendedResponse by adding one field on top of the node handling in
 * NodeExtendedDeserializer. Each field goes first to the inherited NodeExtendedFieldDeserializer;
 * only when that declines is "location" checked, read as a string and set on the response.
 * createValue supplies the CreateNodeExtendedResponse that receives the values, and a shared
 * INSTANCE is exposed.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateNodeExtendedResponse;
import com.amazon.clouddrive.model.IEditableNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A JSON deserializer for parsing a {@link CreateNodeExtendedResponse} instance.
 */
public class CreateNodeExtendedResponseDeserializer extends
        AbstractDeserializer<IEditableNode, CreateNodeExtendedResponse>
{
    /**
     * A singleton instance of a {@link CreateNodeExtendedResponseDeserializer}.
     */
    public static final JsonDeserializer<CreateNodeExtendedResponse> INSTANCE
            = new CreateNodeExtendedResponseDeserializer();

    /**
     * Constructs a new {@link CreateNodeExtendedResponseDeserializer} for deserializing
     * {@link CreateNodeExtendedResponse} instances.
     */
    public CreateNodeExtendedResponseDeserializer() {
        super(new CreateNodeExtendedResponseFieldDeserializer());
    }

    @Override
    public CreateNodeExtendedResponse createValue() {
        return new CreateNodeExtendedResponse();
    }

    public static class CreateNodeExtendedResponseFieldDeserializer
            extends NodeExtendedDeserializer.NodeExtendedFieldDeserializer
    {
        @Override
        public <U extends IEditableNode> boolean handleField(JsonParser parser,
                String fieldName, U instance) throws IOException
        {

            // Inherited fields come first, so if the parent handler ever claimed "location", the
            // branch below would not run.
            if (super.handleField(parser, fieldName, instance)) {
                return true;
            }
            // The handler accepts any IEditableNode, so the instanceof test stops the cast from
            // failing on other node types; for them "location" falls through and is reported as
            // unhandled.
            if (instance instanceof CreateNodeExtendedResponse
                    && "location".equals(fieldName)) {
                ((CreateNodeExtendedResponse) instance).setLocation(SimpleDeserializers.deserializeString(parser));
                return true;
            }
            return false;
        }

    }

}
