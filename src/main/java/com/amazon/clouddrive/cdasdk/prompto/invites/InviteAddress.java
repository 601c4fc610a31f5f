/*
 * A JSON object describing one invite destination, where "type" names the kind of address and
 * "target" holds the address itself.
 */
package com.amazon.clouddrive.cdasdk.prompto.invites;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class InviteAddress {
    @JsonProperty("type")
    public InviteAddressType type;
    @JsonProperty("target")
    public String target;

    @JsonProperty("type")
    public void setType(InviteAddressType type) {
        this.type = type;
    }

    @JsonProperty("target")
    public void setTarget(String target) {
        this.target = target;
    }
}
