/*
 * Builds a RefreshGroupShareResponse from JSON by reusing the field handling written for
 * GroupShareResponse, so both response types accept the same set of fields.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupShareResponse;
import com.amazon.clouddrive.extended.model.RefreshGroupShareResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;

public class RefreshGroupShareResponseDeserializer extends AbstractDeserializer<GroupShareResponse, RefreshGroupShareResponse> {
	public static final JsonDeserializer<RefreshGroupShareResponse> INSTANCE = new RefreshGroupShareResponseDeserializer();
	public RefreshGroupShareResponseDeserializer() {
		// The group share field handler is reused here, so any field added to it is picked up by
		// refresh responses too.
		super(new GroupShareResponseDeserializer.GroupShareResponseFieldDeserializer());
	}
	@Override
	public RefreshGroupShareResponse createValue() {
		return new RefreshGroupShareResponse();
	}
}
