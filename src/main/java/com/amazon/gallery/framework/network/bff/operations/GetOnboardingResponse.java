/*
 * Parses the JSON body of the onboarding response into public fields that the getters below
 * expose. parse() reads the body once into a Jackson tree. It then fills the account flags, a
 * state and a list of disabled reasons per feature, the upsell text, the first onboarding screen
 * and the tooltip flag. It builds a GetFTUEOutput only when a storagePanel object is present.
 * Until parse() has run, the maps are empty and every other field holds its Java default, and the
 * body is closed whether or not parsing succeeds.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;
import com.amazon.gallery.thor.onboarding.GetFTUEOutput;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Response;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.IOUtils;

public class GetOnboardingResponse implements BffResponse {

    public static final String TAG = GetOnboardingResponse.class.getName();
    /**
     * Holds only features whose name and state were both recognized; getAccountFeatureState
     * reports HIDDEN for any feature missing here.
     */
    public final EnumMap<AccountFeatures, AccountFeatureState> featuresMap = new EnumMap<>(AccountFeatures.class);
    /**
     * Has entries only for features in AccountFeatures.getIncludeFeatures(), and an entry may be
     * an empty list when the response gave no usable reason.
     */
    public final EnumMap<AccountFeatures, List<AccountFeatureDisabledReason>> featuresDisabledReasonMap =
            new EnumMap<>(AccountFeatures.class);
    public boolean canInvite;
    public boolean onboarded;
    public boolean seenTooltips;
    public String upsellAction;
    public String upsellHeading;
    public String upsellDetail;
    /**
     * First element of the "screens" array, or null when that array is absent or empty.
     */
    public JsonNode screenContent;

    public boolean isSeenTooltips() {
        return seenTooltips;
    }

    /**
     * Stays null unless the response had a non-null storagePanel object.
     */
    public GetFTUEOutput getFTUEOutput;

    @Override
    public void parse(final Response okHttpResponse) throws IOException {

        try {
            final ObjectMapper objectMapper = new ObjectMapper();
            // The whole body is read into a tree, so optional sections can be probed with get()
            // and null checks instead of a fixed class.
            final JsonNode bufferResponse = objectMapper.readValue(okHttpResponse.body().byteStream(), JsonNode.class);
            // "accountFeatures" with "canInvite" and "onboarded" must be present: get() returns
            // null for a missing key, and the following call then throws out of parse().
            final JsonNode responseAccountFeatures = bufferResponse.get("accountFeatures");
            canInvite = responseAccountFeatures.get("canInvite").asBoolean();
            onboarded = responseAccountFeatures.get("onboarded").asBoolean();

            final JsonNode responseFeatures = responseAccountFeatures.get("features");

            if (responseFeatures != null && responseFeatures.isArray()) {

                final Set<AccountFeatures> includeFeatures = AccountFeatures.getIncludeFeatures();

                for (final JsonNode node : responseFeatures) {
                    final String responseFeatureName = node.get("name").asText();
                    final String responseFeatureState = node.get("state").asText();
                    // An unrecognized name is expected to give null, which the check below skips,
                    // so unknown features are ignored rather than stored.
                    final AccountFeatures accountFeature = AccountFeatures.fromValue(responseFeatureName);
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // "hidden" always matches HIDDEN even in locales with different case rules for
                    // i.
                    final AccountFeatureState accountFeatureState =
                            AccountFeatureState.valueOf(responseFeatureState.toUpperCase(Locale.ROOT));
                    if (accountFeature != null && accountFeatureState != null) {
                        featuresMap.put(accountFeature, accountFeatureState);
                    }

                    // Reasons are collected only for the include set. "reason" may be an array of
                    // strings or a single string, and any other shape leaves the list empty.
                    if (includeFeatures.contains(accountFeature)) {
                        final JsonNode disabledReasonsJson = node.get("reason");
                        final List<AccountFeatureDisabledReason> disabledReasons = new ArrayList<>();
                        if (disabledReasonsJson != null && disabledReasonsJson.isArray()) {
                            for (final JsonNode disabledReason : disabledReasonsJson) {
                                convertAndAddDisabledReason(disabledReason.asText(), disabledReasons);
                            }
                        } else if (disabledReasonsJson != null && disabledReasonsJson.isTextual()) {
                            convertAndAddDisabledReason(disabledReasonsJson.asText(), disabledReasons);
                        }
                        // The list is stored even when empty. If a feature appears twice in the
                        // array, the later node replaces the earlier one here and in featuresMap.
                        featuresDisabledReasonMap.put(accountFeature, disabledReasons);
                    }
                }
            }
            // getAppsMessage is optional, but when it is an object all three keys are read, so
            // each must be present.
            final JsonNode getAppsMessage = bufferResponse.get("getAppsMessage");
            if (getAppsMessage != null && getAppsMessage.isObject()) {
                upsellAction = getAppsMessage.get("callToAction").asText();
                upsellHeading = getAppsMessage.get("heading").asText();
                upsellDetail = getAppsMessage.get("message").asText();
            }
            final JsonNode screens = bufferResponse.get("screens");
            if ((screens != null) && (screens.isArray())) {
                // Only the first screen is kept, and its name is logged to show which screen the
                // server chose.
                if (screens.size() > 0) {
                    screenContent = screens.get(0);
                    GLogger.i(TAG, "Get on-boarding screen name: %s", screenContent.get("name"));
                }
            }

            // Unlike the sections around it, accountSettings.seenTooltips is read without a null
            // check, so it is required.
            seenTooltips = bufferResponse.get("accountSettings").get("seenTooltips").asBoolean();

            final JsonNode storagePanel = bufferResponse.get("storagePanel");
            String storageBlurb = "";
            boolean hasPrime = false;
            // A missing storagePanel and an explicit JSON null both leave the defaults "" and
            // false.
            if(storagePanel != null && !storagePanel.isNull()) {
                storageBlurb = storagePanel.get("storageBlurb").asText("");
                hasPrime = storagePanel.get("hasPrime").asBoolean(false);
            }
            String learnMoreUrl = "";
            final JsonNode assignLearnMoreUrl = bufferResponse.get("learnMoreUrl");
            if(assignLearnMoreUrl != null && !assignLearnMoreUrl.isNull()) {
                learnMoreUrl = assignLearnMoreUrl.asText("");
            }

            // The enhanced-search values default to "" and false when the banner is absent or
            // null.
            String enhancedSearchLearnMoreUrl = "";
            boolean enhancedSearchBannerOptIn = false;
            final JsonNode enhancedSearchBanner = bufferResponse.get("enhancedSearchBanner");
            if(enhancedSearchBanner != null && !enhancedSearchBanner.isNull()) {
                enhancedSearchLearnMoreUrl = enhancedSearchBanner.get("learnMoreUrl").asText("");
                enhancedSearchBannerOptIn = enhancedSearchBanner.get("defaultToggleState").asBoolean(false);
            }

            // Repeats the storagePanel test, so GetFTUEOutput exists only with a storage panel.
            // The last argument records whether a banner was sent, which keeps an absent banner
            // apart from one that only carried default values.
            if(storagePanel != null && !storagePanel.isNull()) {
                getFTUEOutput  = new GetFTUEOutput(learnMoreUrl, storageBlurb,
                        hasPrime, enhancedSearchLearnMoreUrl,
                        enhancedSearchBannerOptIn,
                        enhancedSearchBanner != null && !enhancedSearchBanner.isNull());
            }

        } finally {
            // Runs even when parsing throws, and closeQuietly swallows any error from closing so
            // it cannot replace the parse exception.
            IOUtils.closeQuietly(okHttpResponse.body());
        }
    }

    public boolean getCanInvite() {
        return canInvite;
    }

    public boolean getOnboarded() {
        return onboarded;
    }

    /**
     * Returns the enum name as a string for storage in preferences, with HIDDEN for features the
     * response did not list.
     */
    public String getAccountFeatureState(final AccountFeatures feature) {
        final AccountFeatureState state = featuresMap.get(feature) != null
                ? featuresMap.get(feature) : AccountFeatureState.HIDDEN;
        return state.name();
    }

    /**
     * Only the first reason is reported. The result is null both when the feature has no entry and
     * when its list is empty.
     */
    public AccountFeatureDisabledReason getAccountFeatureDisabledReason(final AccountFeatures feature) {
        final List<AccountFeatureDisabledReason> disabledReasons = featuresDisabledReasonMap.get(feature);
        if (CollectionUtils.isNotEmpty(disabledReasons)) {
            return disabledReasons.get(0);
        }
        return null;
    }

    public String getUpsellAction() {
        return upsellAction;
    }

    public String getUpsellHeading() {
        return upsellHeading;
    }

    public String getUpsellDetail() {
        return upsellDetail;
    }

    public JsonNode getScreenContent() {
        return screenContent;
    }

    public GetFTUEOutput getGetFTUEOutput() {
        return getFTUEOutput;
    }

    /**
     * fromValue returning null drops an unknown reason string, so the list holds only recognized
     * reasons.
     */
    public final void convertAndAddDisabledReason(final String disabledReasonInput,
                                             final List<AccountFeatureDisabledReason> disabledReasons) {
        final AccountFeatureDisabledReason reason = AccountFeatureDisabledReason.fromValue(disabledReasonInput);
        if (reason != null) {
            disabledReasons.add(reason);
        }
    }
}
