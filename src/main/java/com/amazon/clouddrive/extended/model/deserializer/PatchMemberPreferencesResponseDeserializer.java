/*
 * Builds a PatchMemberPreferencesResponse from JSON using the member-preferences field handler
 * unchanged, with createValue supplying the concrete object.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesResponse;

/**
 * Json deserializer class for {@link PatchMemberPreferencesResponse}
 */
public class PatchMemberPreferencesResponseDeserializer extends AbstractDeserializer<MemberPreferencesResponse, PatchMemberPreferencesResponse> {


    public static PatchMemberPreferencesResponseDeserializer INSTANCE = new PatchMemberPreferencesResponseDeserializer();

    public PatchMemberPreferencesResponseDeserializer() {
        // Passes the handler directly, with no subclass, so keys are read exactly as for
        // MemberPreferencesResponse.
        super(new MemberPreferencesResponseDeserializer.MemberPreferencesResponseFieldDeserializer());
    }

    /**
     * Returns a new, empty response on every call.
     */
    @Override
    public PatchMemberPreferencesResponse createValue() {
        return new PatchMemberPreferencesResponse();
    }
}
