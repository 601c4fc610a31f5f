/*
 * Pairs an invitee's name with one InviteAddress, which Jackson nests under "address"; Lombok's
 * @Data adds the getters, equality and toString around the explicit setters.
 */
package com.amazon.clouddrive.cdasdk.prompto.invites;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class LocalInvite {
    @JsonProperty("name")
    public String name;
    @JsonProperty("address")
    public InviteAddress address;

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("address")
    public void setAddress(InviteAddress address) {
        this.address = address;
    }

}
