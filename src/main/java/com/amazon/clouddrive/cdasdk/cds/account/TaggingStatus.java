/*
 * Value bound to each entry of the taggingStatuses map, holding a single status string; Lombok
 * @Data adds getters and equality.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TaggingStatus {
    @JsonProperty("status")
    public String status;

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }
}
