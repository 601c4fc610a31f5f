package com.amazon.gallery.thor.gettingstarted;

/**
 * Events that cause steps to be evaluated; only APP_BACKGROUNDED is marked immediate.
 */
public enum  StepTrigger {
    /** Runs on start **/
    START(false),

    /** Runs at notification time **/
    NOTIFICATION_TIME(false),

    /** Runs immediately **/
    APP_BACKGROUNDED(true),

    /** Runs on file uploads (at notification time) **/
    FILE_UPLOADED(false),

    /** Runs periodically and reevaluates current steps **/
    PERIODIC_EVALUATE(false);

    public boolean immediate;

    StepTrigger(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean isImmediate() {
        return immediate;
    }
}
