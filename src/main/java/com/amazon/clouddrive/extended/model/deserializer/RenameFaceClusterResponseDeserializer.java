/*
 * Reads the JSON reply to a face cluster rename into a RenameFaceClusterResponse, whose only field
 * taken from the JSON is clusterId. The nested field handler claims that one name, and createValue
 * supplies the empty response object it sets it on.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.RenameFaceClusterResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializes responses from rename faces cluster
 */
public class RenameFaceClusterResponseDeserializer extends AbstractDeserializer<RenameFaceClusterResponse, RenameFaceClusterResponse> {
	public static class RenameFaceClusterResponseFieldDeserializer implements JsonFieldDeserializer<RenameFaceClusterResponse> {
		@Override
		public <U extends RenameFaceClusterResponse> boolean handleField(final JsonParser jp, final String fieldName, final U value) throws IOException {
			// Only the clusterId field is claimed, and it is read as a string by
			// SimpleDeserializers.
			if ("clusterId".equals(fieldName)) {
				value.setClusterId(SimpleDeserializers.deserializeString(jp));
				return true;
			}
			// Returning false reports that this handler did not read the field's value.
			return false;
		}
	}
	public static final JsonDeserializer<RenameFaceClusterResponse> INSTANCE = new RenameFaceClusterResponseDeserializer();
	public RenameFaceClusterResponseDeserializer() {
		super(new RenameFaceClusterResponseFieldDeserializer());
	}
	@Override
	public RenameFaceClusterResponse createValue() {
		return new RenameFaceClusterResponse();
	}

}
