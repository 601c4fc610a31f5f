// Stand-in for the Insights SDK: why an Insights request failed.
package com.amazon.insights.error;

public class InsightsError {
    private final String message;

    public InsightsError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "InsightsError: " + message;
    }
}
