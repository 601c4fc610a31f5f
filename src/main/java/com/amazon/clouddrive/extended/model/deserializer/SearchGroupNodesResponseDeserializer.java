/*
 * Deserializes a SearchGroupNodesResponse using exactly the field handling of SearchKeyResponse,
 * because its field handler subclass adds no fields of its own. Only createValue differs, and it
 * chooses the result type.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchGroupNodesResponse;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;

/**
 * Deserializer for {@code SearchGroupNodesResponse}
 *
 */
public class SearchGroupNodesResponseDeserializer extends AbstractDeserializer<PaginatedCloudDriveResponse, SearchGroupNodesResponse> {

	/**
	 * Class for deserializing SearchGroupNodesResponse JSON format
	 */
	public static class SearchGroupNodesResponseFieldDeserializer extends SearchKeyResponseDeserializer.SearchKeyResponseFieldDeserializer {}

	/** The singleton instance of SearchGroupNodesResponseDeserializer. */
	public static final JsonDeserializer<SearchGroupNodesResponse> INSTANCE = new SearchGroupNodesResponseDeserializer();

	/**
	 * The empty handler subclass is kept as a separate type because
	 * SearchGroupNodesExtendedResponseDeserializer extends it.
	 */
	public SearchGroupNodesResponseDeserializer() {
		super(new SearchGroupNodesResponseFieldDeserializer());
	}

	@Override
	public SearchGroupNodesResponse createValue() {
		return new SearchGroupNodesResponse();
	}
}
