/*
 * Builds a PatchGroupPrivacyPreferencesResponse from JSON using the member-preferences field
 * handler unchanged, with createValue supplying the concrete object.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesResponse;

/**
 * Json deserializer class for {@link PatchGroupPrivacyPreferencesResponse}
 */
public class PatchGroupPrivacyPreferencesResponseDeserializer extends AbstractDeserializer<MemberPreferencesResponse, PatchGroupPrivacyPreferencesResponse> {


    public static PatchGroupPrivacyPreferencesResponseDeserializer INSTANCE = new PatchGroupPrivacyPreferencesResponseDeserializer();

    public PatchGroupPrivacyPreferencesResponseDeserializer() {
        // Passes the handler directly, with no subclass, so every key is read exactly as for
        // MemberPreferencesResponse.
        super(new MemberPreferencesResponseDeserializer.MemberPreferencesResponseFieldDeserializer());
    }

    /**
     * Returns a new, empty response on every call.
     */
    @Override
    public PatchGroupPrivacyPreferencesResponse createValue() {
        return new PatchGroupPrivacyPreferencesResponse();
    }
}
