/*
 * Request body for account setup carrying two optional strings, termsOfUse and
 * overrideMarketplaceId, which Jackson reads and writes through the annotated fields and setters.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class SetupAccountRequest extends CloudDriveRequest {
    /**
     * Sent as an opaque string; nothing here checks its content or format.
     */
    @JsonProperty("termsOfUse")
    public String termsOfUse;

    /**
     * Left null unless set.
     */
    @JsonProperty("overrideMarketplaceId")
    public String overrideMarketplaceId;

    @JsonProperty("overrideMarketplaceId")
    public void setOverrideMarketplaceId(String overrideMarketplaceId) {
        this.overrideMarketplaceId = overrideMarketplaceId;
    }

    @JsonProperty("termsOfUse")
    public void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }
}
