/*
 * Plain data holder for one entry of a quota response's grants list.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class Grant {
    @JsonProperty("grantId")
    public String grantId;

    @JsonProperty("grantStorage")
    public Long grantStorage;

    /**
     * JSON key isStackable maps to setIsStackable; boxed, so it is null when absent.
     */
    @JsonProperty("isStackable")
    public Boolean isStackable;

    @JsonProperty("grantId")
    public void setGrantId(String grantId) {
        this.grantId = grantId;
    }

    @JsonProperty("grantStorage")
    public void setGrantStorage(Long grantStorage) {
        this.grantStorage = grantStorage;
    }

    @JsonProperty("isStackable")
    public void setIsStackable(Boolean isStackable) {
        this.isStackable = isStackable;
    }
}
