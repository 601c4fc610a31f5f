// Stand-in for the Insights SDK: the variables an A/B test assigned; a missing variable gives the default.
package com.amazon.insights;

public interface Variation {
    int getVariableAsInt(String name, int defaultValue);

    /** 0 when missing. */
    long getVariableAsLong(String name);

    /** False when missing. */
    boolean getVariableAsBoolean(String name);

    /** Null when missing. */
    String getVariableAsString(String name);
}
