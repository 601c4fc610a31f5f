/*
 * Reads a JSON object in which every key maps to an array of aggregations, producing a HashMap
 * from each key to a List of SearchAggregation. The field handler accepts any name and parses its
 * value through a ListDeserializer, which applies SearchAggregationDeserializer to each element.
 * For example {"type":[{"match":"a","count":2}]} yields one entry, type, holding a list of one
 * aggregation.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of SearchKeyResponse aggregations deserializer
 *
 */
public class SearchKeyResponseAggregationsDeserializer extends AbstractDeserializer<Map<String, List<SearchAggregation>>, Map<String, List<SearchAggregation>>> {

	/**
	 * Class for deserializing SearchKeyResponseAggregations JSON format
	 */
	public static class SearchKeyResponseAggregationsFieldDeserializer implements JsonFieldDeserializer<Map<String, List<SearchAggregation>>> {

		@Override
		public <U extends Map<String, List<SearchAggregation>>> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
			// Every field is claimed, and a repeated key replaces the earlier list because Map.put
			// overwrites. AGGREGATION_LIST_DESERIALIZER is read here when the call is made, after
			// class initialisation has set it, even though INSTANCE is built before it.
			value.put(fieldName, AGGREGATION_LIST_DESERIALIZER.deserialize(jp));
			return true;
		}
	}

	/** The singleton instance of SearchKeyResponseAggregationsDeserializer. */
	public static final JsonDeserializer<Map<String, List<SearchAggregation>>> INSTANCE = new SearchKeyResponseAggregationsDeserializer();

	/** Deserializer for the list of aggregations under each key. */
	public static final JsonDeserializer<List<SearchAggregation>> AGGREGATION_LIST_DESERIALIZER = new ListDeserializer<SearchAggregation>(
			SearchAggregationDeserializer.INSTANCE);

	public SearchKeyResponseAggregationsDeserializer() {
		super(new SearchKeyResponseAggregationsFieldDeserializer());
	}

	@Override
	public Map<String, List<SearchAggregation>> createValue() {
		// A new map on each call keeps the results of separate parses apart.
		return new HashMap<>();
	}
}
