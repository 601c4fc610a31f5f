/*
 * Turns one JSON aggregation entry into a SearchAggregation: match becomes a string, count becomes
 * an integer, and the nested searchData object is handed to SearchMetadataDeserializer and stored
 * as metadata. The nested handler maps field names to setters. The constructor passes that handler
 * to the base deserializer, and createValue supplies a new SearchAggregation.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Implementation of SearchAggregation deserializer
 */
public class SearchAggregationDeserializer extends AbstractDeserializer<SearchAggregation, SearchAggregation> {

	/**
	 * Class for deserializing SearchAggregation JSON format
	 */
	public static class SearchAggregationFieldDeserializer implements JsonFieldDeserializer<SearchAggregation> {

		@Override
		public <U extends SearchAggregation> boolean handleField(final JsonParser jp, final String fieldName, final U value)
				throws IOException {
			if ("match".equals(fieldName)) {
				value.setMatch(SimpleDeserializers.deserializeString(jp));
				return true;
			} else if ("count".equals(fieldName)) {
				value.setCount(SimpleDeserializers.deserializeInteger(jp));
				return true;
			} else if ("searchData".equals(fieldName)) {
				// The JSON name searchData is stored through setMetadata, so the JSON name and the
				// property name differ here.
				value.setMetadata(SearchMetadataDeserializer.INSTANCE.deserialize(jp));
				return true;
			}
			// Any other name is left unread and reported as not handled.
			return false;
		}
	}

	/** The singleton instance of SearchAggregationDeserializer. */
	public static final JsonDeserializer<SearchAggregation> INSTANCE = new SearchAggregationDeserializer();

	public SearchAggregationDeserializer() {
		super(new SearchAggregationFieldDeserializer());
	}

	@Override
	public SearchAggregation createValue() {
		return new SearchAggregation();
	}
}
