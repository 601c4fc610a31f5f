package com.amazon.weblab.mobile.model;

/**
 * Indicates the result status after attempting a trigger.
 * The possible results are:</br> -SUCCESSFUL: The trigger was successful; meaning that the Weblab
 * name had a valid Treatment assignation for the current customer and the returned Treatment from
 * WebLabService matches the one stored in the local repository when allocation was checked -
 * REJECTED_FOR_ALLOCATION_MISMATCH: The trigger was rejected because the Weblab name provided has a
 * Treatment assignation for the current customer but the trigger failed validation against
 * WebLabService because the returned Treatment does not match the one stored in the local
 * repository -OVERRIDDEN: The MWL instance has overrides set and the published Weblab name was
 * simulated by the overrides -OVERRIDDEN_LOCALLY: The MWL instance has overrides set and the weblab
 * name provider does not have a locally set assignation for the currently published weblab name
 */
public enum MobileWeblabTriggerResult {
    /**
     * The trigger was successful; meaning that the Weblab name had a valid Treatment assignation
     * for the current customer and the returned Treatment from WebLabService matches the one stored
     * in the local repository when allocation was checked.
     */
    SUCCESSFUL,
    /**
     * The trigger was rejected because the Weblab name provided has a Treatment assignation for the
     * current customer but the trigger failed validation against WebLabService because the returned
     * Treatment does not match the one stored in the local repository.
     */
    REJECTED_FOR_ALLOCATION_MISMATCH,
    /**
     * The MWL instance has overrides and the published Weblab name was simulated by the overrides.
     */
    OVERRIDDEN,
    /**
     * The MWL instance has overrides and the weblab name provider does not have a locally set
     * assignation for the current published weblab name.
     */
    OVERRIDDEN_LOCALLY
}
