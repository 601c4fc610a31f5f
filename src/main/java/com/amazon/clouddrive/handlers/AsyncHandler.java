package com.amazon.clouddrive.handlers;

/**
 * Receives the outcome of an asynchronous call: exactly one of the three methods is called.
 */
public interface AsyncHandler<Request, Response> {
    void onSuccess(Request request, Response response);

    void onError(Request request, Exception e);

    void onCanceled(Request request);
}
