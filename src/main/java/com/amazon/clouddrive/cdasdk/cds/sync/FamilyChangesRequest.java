/*
 * Carries the parameters of a family-changes request, which Jackson writes as the JSON body.
 * Lombok adds getters, toString, and equals and hashCode that also compare the inherited
 * CloudDriveRequest state.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import com.amazon.clouddrive.cdasdk.cds.common.BooleanString;
import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class FamilyChangesRequest extends CloudDriveRequest {
    @JsonProperty("checkpoint")
    public String checkpoint;
    @JsonProperty("familyId")
    public String familyId;
    @JsonProperty("includePurged")
    public BooleanString includePurged;
    /**
     * CDSSyncCallsImpl also reads this and the requested item count into the URL query, so both
     * travel twice: in the query and in the body.
     */
    @JsonProperty("minutesFromCurrentSystemTime")
    public Long minutesFromCurrentSystemTime;
    /**
     * A null count is sent as JSON null in the body and left out of the query by Retrofit.
     */
    @JsonProperty("requestedItemCount")
    public Integer requestedItemCount;
    @JsonProperty("weblabOverride")
    public String weblabOverride;

    @JsonProperty("checkpoint")
    public void setCheckpoint(final String checkpoint) {
        this.checkpoint = checkpoint;
    }

    @JsonProperty("familyId")
    public void setFamilyId(final String familyId) {
        this.familyId = familyId;
    }

    @JsonProperty("includePurged")
    public void setIncludePurged(final BooleanString includePurged) {
        this.includePurged = includePurged;
    }

    @JsonProperty("minutesFromCurrentSystemTime")
    public void setMinutesFromCurrentSystemTime(final Long minutesFromCurrentSystemTime) {
        this.minutesFromCurrentSystemTime = minutesFromCurrentSystemTime;
    }

    @JsonProperty("requestedItemCount")
    public void setRequestedItemCount(final Integer requestedItemCount) {
        this.requestedItemCount = requestedItemCount;
    }

    @JsonProperty("weblabOverride")
    public void setWeblabOverride(final String weblabOverride) {
        this.weblabOverride = weblabOverride;
    }
}
