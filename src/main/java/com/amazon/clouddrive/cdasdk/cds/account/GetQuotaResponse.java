/*
 * Response for a quota lookup, filled by Jackson through the annotated setters, each matching one
 * JSON key to the same-named field. Lombok supplies getters, toString and equality that also
 * compares the inherited CloudDriveResponse state.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class GetQuotaResponse extends CloudDriveResponse {

    /**
     * Boxed Long: a missing quota key leaves null rather than zero, so callers must check before
     * unboxing; the same holds for available.
     */
    @JsonProperty("quota")
    public Long quota;

    @JsonProperty("available")
    public Long available;

    @JsonProperty("plans")
    public List<String> plans;

    /**
     * Jackson binds each list entry to a Benefit, and each grants entry to a Grant.
     */
    @JsonProperty("benefits")
    public List<Benefit> benefits;

    @JsonProperty("grants")
    public List<Grant> grants;

    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @JsonProperty("lastCalculated")
    public String lastCalculated;

    @JsonProperty("available")
    public void setAvailable(Long available) {
        this.available = available;
    }

    @JsonProperty("benefits")
    public void setBenefits(List<Benefit> benefits) {
        this.benefits = benefits;
    }

    @JsonProperty("grants")
    public void setGrants(List<Grant> grants) {
        this.grants = grants;
    }

    @JsonProperty("lastCalculated")
    public void setLastCalculated(String lastCalculated) {
        this.lastCalculated = lastCalculated;
    }

    @JsonProperty("plans")
    public void setPlans(List<String> plans) {
        this.plans = plans;
    }

    @JsonProperty("quota")
    public void setQuota(Long quota) {
        this.quota = quota;
    }
}
