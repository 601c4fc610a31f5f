package com.amazon.uitoolkit.logging;

/**
 * A failure of the UI toolkit: where it happened, the HTTP status or exception behind it (when
 * there is one), and its code, which gives the message shown to the customer.
 */
public class ErrorModel {
    /** The status when the failure has no HTTP status. */
    public static final int NO_RESPONSE_CODE = -1;

    private final Class<?> source;
    private final int responseCode;
    private final Throwable cause;
    private final ErrorCode errorCode;

    public ErrorModel(Class<?> source, int responseCode, Throwable cause, ErrorCode errorCode) {
        this.source = source;
        this.responseCode = responseCode;
        this.cause = cause;
        this.errorCode = errorCode;
    }

    public ErrorModel(Class<?> source, Throwable cause, ErrorCode errorCode) {
        this(source, NO_RESPONSE_CODE, cause, errorCode);
    }

    public Class<?> getSource() {
        return source;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getCause() {
        return cause;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getEndUserMessage() {
        return errorCode.getEndUserMessage();
    }

    @Override
    public String toString() {
        return errorCode + " in " + source.getSimpleName()
                + (responseCode != NO_RESPONSE_CODE ? " (HTTP " + responseCode + ")" : "")
                + (cause != null ? ": " + cause : "");
    }
}
