/*
 * Holds the account preference result, which Jackson fills from named JSON keys. Equality also
 * covers the inherited response fields.
 */
package com.amazon.clouddrive.cdasdk.cds.family;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetPreferencesResponse extends CloudDriveResponse {

    /**
     * Boolean wrappers rather than primitives let each recognition and archive flag stay null when
     * the JSON omits it, which is distinct from false.
     */
    @JsonProperty("recognitionEnabledFamily")
    public Boolean recognitionEnabledFamily;

    @JsonProperty("familyName")
    public String familyName;

    @JsonProperty("name")
    public String name;

    @JsonProperty("recognitionEnabled")
    public Boolean recognitionEnabled;

    @JsonProperty("avatarNodeId")
    public String avatarNodeId;

    @JsonProperty("recognitionEnabledPersonal")
    public Boolean recognitionEnabledPersonal;

    @JsonProperty("autoAddContentToFamilyArchive")
    public Boolean autoAddContentToFamilyArchive;
}
