/*
 * Deserializes a SearchGroupNodesExtendedResponse by adding one more field to the group-nodes
 * handler chain. The inherited handlers for group nodes, search key and paginated responses get
 * each field first. Only the names they decline are checked for groupsData, whose nested value is
 * parsed by GroupsDataDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchGroupNodesExtendedResponse;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@code SearchGroupNodesExtendedResponse}
 *
 */
public class SearchGroupNodesExtendedResponseDeserializer extends AbstractDeserializer<PaginatedCloudDriveResponse, SearchGroupNodesExtendedResponse> {

	/**
	 * Class for deserializing SearchGroupNodesExtendedResponse JSON format
	 */
	public static class SearchGroupNodesExtendedResponseFieldDeserializer extends SearchGroupNodesResponseDeserializer.SearchGroupNodesResponseFieldDeserializer {

		@Override
		public <U extends PaginatedCloudDriveResponse> boolean handleField(final JsonParser jp, final String fieldName, final U value)
				throws IOException {
			// The parent handlers run first, so a name they claim is never treated as groupsData
			// here.
			if (super.handleField(jp, fieldName, value)) {
				return true;
			}
			// The generic parameter only guarantees a PaginatedCloudDriveResponse, so the cast
			// needs this check; for other response types groupsData is not claimed.
			if (value instanceof SearchGroupNodesExtendedResponse) {
				if ("groupsData".equals(fieldName)) {
					((SearchGroupNodesExtendedResponse) value).setGroupsData(GroupsDataDeserializer.INSTANCE.deserialize(jp));
					return true;
				}
			}
			return false;
		}
	}

	/** The singleton instance of SearchGroupNodesExtendedResponseDeserializer. */
	public static final JsonDeserializer<SearchGroupNodesExtendedResponse> INSTANCE = new SearchGroupNodesExtendedResponseDeserializer();

	public SearchGroupNodesExtendedResponseDeserializer() {
		super(new SearchGroupNodesExtendedResponseFieldDeserializer());
	}

	@Override
	public SearchGroupNodesExtendedResponse createValue() {
		return new SearchGroupNodesExtendedResponse();
	}
}
