// Stand-in for the Insights SDK: the variables an A/B test assigned; a missing variable gives the default.
package com.amazon.insights;

public interface Variation {
    int getVariableAsInt(String name, int defaultValue);

    /** 0 when missing. */
    long getVariableAsLong$505cfb67(String name);

    /** False when missing. */
    boolean getVariableAsBoolean$505cbf47(String name);

    /** Null when missing. */
    String getVariableAsString$7157d249(String name);
}
