/*
 * Base request with customer id and language; PromptoCallUtil sets lang when it is null.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class PromptoServiceCustomerRequest {
    @JsonProperty("customerId")
    public String customerId;

    @JsonProperty("lang")
    public String lang;
}
