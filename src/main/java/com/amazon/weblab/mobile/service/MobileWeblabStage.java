package com.amazon.weblab.mobile.service;

/**
 * Represents the stage of a MWL Service call.
 * 
 */
public enum MobileWeblabStage {
    
    /** PROD stage. */ 
    PROD_STAGE("PROD"),

    /** BETA stage. */
    BETA_STAGE("BETA"),

    /** TEST stage. */
    TEST_STAGE("TEST");

    /** string value of the stage. */
    public String stageValue;

    /** 
     * The constructor. 
     * @param stage
     *            stage value of a MWL service call.
     * */
    private MobileWeblabStage(String stage) {
        // The string passed in here is the one getStageValue returns, such as "PROD". It differs
        // from the constant name, such as PROD_STAGE.
        this.stageValue = stage;
    }

    /**
     * Returns the String value of the current stage.
     * 
     * @return
     *         The String value of the current stage.
     * */
    public String getStageValue() {
        // Use this string rather than name(), because name() includes the "_STAGE" suffix.
        return this.stageValue;
    }
}
