/*
 * Request body for a quota lookup, carrying one optional flag that Jackson writes under the key
 * includeFamilyBenefit; equality also compares the inherited CloudDriveRequest state.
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
public class GetQuotaRequest extends CloudDriveRequest {
    /**
     * Boxed Boolean, so an unset flag stays null rather than false.
     */
    @JsonProperty("includeFamilyBenefit")
    public Boolean includeFamilyBenefit;

    @JsonProperty("includeFamilyBenefit")
    public void setIncludeFamilyBenefit(Boolean includeFamilyBenefit) {
        this.includeFamilyBenefit = includeFamilyBenefit;
    }
}
