/*
 * Deserializes a SearchKeyResponse. Paginated-response fields are offered to
 * PaginatedCloudDriveResponseFieldDeserializer first; then data is parsed as a list of extended
 * nodes, and aggregations as a map from key to aggregation lists. The group-nodes handlers extend
 * this field handler, so a change here also changes how those responses are read.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.PaginatedCloudDriveResponseFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@code SearchKeyResponse}
 *
 */
public class SearchKeyResponseDeserializer extends AbstractDeserializer<PaginatedCloudDriveResponse, SearchKeyResponse> {

	/**
	 * Class for deserializing SearchKeyResponse JSON format
	 */
	public static class SearchKeyResponseFieldDeserializer extends PaginatedCloudDriveResponseFieldDeserializer {

		@Override
		public <U extends PaginatedCloudDriveResponse> boolean handleField(final JsonParser jp, final String fieldName, final U value)
				throws IOException {
			// Base paginated fields take priority, so a name claimed there is never checked
			// against data or aggregations.
			if (super.handleField(jp, fieldName, value)) {
				return true;
			}
			// U is only bounded by PaginatedCloudDriveResponse, so the cast is guarded, and values
			// of other types get neither field.
			if (value instanceof SearchKeyResponse) {
				if ("data".equals(fieldName)) {
					((SearchKeyResponse) value).setData(ExtendedDeserializers.LIST_NODE_EXTENDED_DESERIALIZER.deserialize(jp));
					return true;
				} else if ("aggregations".equals(fieldName)) {
					((SearchKeyResponse) value).setAggregations(SearchKeyResponseAggregationsDeserializer.INSTANCE.deserialize(jp));
					return true;
				}
			}
			return false;
		}
	}

	/** The singleton instance of SearchKeyResponseDeserializer. */
	public static final JsonDeserializer<SearchKeyResponse> INSTANCE = new SearchKeyResponseDeserializer();

	public SearchKeyResponseDeserializer() {
		super(new SearchKeyResponseFieldDeserializer());
	}

	@Override
	public SearchKeyResponse createValue() {
		return new SearchKeyResponse();
	}
}
