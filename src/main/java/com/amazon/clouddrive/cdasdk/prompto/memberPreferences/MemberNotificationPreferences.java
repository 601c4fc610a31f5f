/*
 * Response body for a member's notification preferences: Jackson fills the "preferenceSets" array
 * into a list of PreferenceSet, and the field stays null when that key is absent.
 */
package com.amazon.clouddrive.cdasdk.prompto.memberPreferences;

import com.amazon.clouddrive.cdasdk.prompto.preferences.PreferenceSet;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class MemberNotificationPreferences {
    @JsonProperty("preferenceSets")
    public List<PreferenceSet> preferenceSets;

    @JsonProperty("preferenceSets")
    public void setPreferenceSets(List<PreferenceSet> preferenceSets) {
        this.preferenceSets = preferenceSets;
    }

}
