/*
 * Converts one JSON suggestion object into a SearchSuggestion. It maps term to the suggestion
 * keyword, count to a long, category to the suggestion category, and the nested searchData object,
 * through SearchMetadataDeserializer, to metadata. The nested handler maps names to setters, the
 * constructor hands it to the base deserializer, and createValue supplies the SearchSuggestion.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchSuggestion;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Implementation of SearchSuggestion deserializer
 *
 */
public class SearchSuggestionDeserializer extends AbstractDeserializer<SearchSuggestion, SearchSuggestion> {

	/**
	 * Class for deserializing SearchSuggestion JSON format
	 *
	 */
	public static class SearchSuggestionFieldDeserializer implements JsonFieldDeserializer<SearchSuggestion> {

		@Override
		public <U extends SearchSuggestion> boolean handleField(final JsonParser jp, final String fieldName, final U value)
				throws IOException {
			// The JSON names differ from the setters here: term feeds setSuggestionKeyword, and
			// category feeds setSuggestionCategory.
			if ("term".equals(fieldName)) {
				value.setSuggestionKeyword(SimpleDeserializers.deserializeString(jp));
				return true;
			} else if ("count".equals(fieldName)) {
				// The count is read as a long here, unlike the integer count in SearchAggregation.
				value.setCount(SimpleDeserializers.deserializeLong(jp));
				return true;
			} else if ("category".equals(fieldName)) {
				value.setSuggestionCategory(SimpleDeserializers.deserializeString(jp));
				return true;
			} else if ("searchData".equals(fieldName)) {
				value.setMetadata(SearchMetadataDeserializer.INSTANCE.deserialize(jp));
				return true;
			}
			// Unrecognised names are reported as not handled.
			return false;
		}
	}

	/** The singleton instance of SearchSuggestionDeserializer. */
	public static final JsonDeserializer<SearchSuggestion> INSTANCE = new SearchSuggestionDeserializer();

	public SearchSuggestionDeserializer() {
		super(new SearchSuggestionFieldDeserializer());
	}

	@Override
	public SearchSuggestion createValue() {
		return new SearchSuggestion();
	}
}
