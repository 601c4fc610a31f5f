package com.amazon.uitoolkit.logging;

/**
 * What kind of failure an {@link ErrorModel} reports, with the message shown to the customer.
 */
public enum ErrorCode {
    NETWORK_GENERAL("Something went wrong while loading. Check your connection and try again.");

    private final String endUserMessage;

    ErrorCode(String endUserMessage) {
        this.endUserMessage = endUserMessage;
    }

    public String getEndUserMessage() {
        return endUserMessage;
    }
}
