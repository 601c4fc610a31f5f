/*
 * Identifies one member within a group by adding memberId to the inherited GroupRequest fields;
 * the preferences call places both groupId and memberId in the URL path.
 */
package com.amazon.clouddrive.cdasdk.prompto.members;

import com.amazon.clouddrive.cdasdk.prompto.common.GroupRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MemberRequest extends GroupRequest {
    @JsonProperty("memberId")
    public String memberId;

    @JsonProperty("memberId")
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
