/*
 * Holds the panel model returned by the fetch call: the storage panel, the enhanced search banner,
 * account features, customer messages and account settings, plus the common output fields. Any
 * section missing from the JSON stays null.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import com.amazon.clouddrive.cdasdk.aps.account.AccountFeaturesOutput;
import com.amazon.clouddrive.cdasdk.aps.account.AccountSettingsOutput;
import com.amazon.clouddrive.cdasdk.aps.common.APSOutput;
import com.amazon.clouddrive.cdasdk.aps.message.CustomerMessageOutput;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetFTUEResponse extends APSOutput {

    @JsonProperty("storagePanel")
    public StoragePanelOutput storagePanelOutput;

    @JsonProperty("enhancedSearchBanner")
    public EnhancedSearchBannerOutput enhancedSearchBannerOutput;

    /**
     * This top-level link is separate from the learnMoreUrl nested inside the enhanced search
     * banner.
     */
    @JsonProperty("learnMoreUrl")
    public String learnMoreUrl;

    @JsonProperty("accountFeatures")
    public AccountFeaturesOutput accountFeaturesOutput;

    @JsonProperty("customerMessages")
    public CustomerMessageOutput customerMessageOutput;

    @JsonProperty("accountSettings")
    public AccountSettingsOutput accountSettingsOutput;

}
