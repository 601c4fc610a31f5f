// Stand-in for the MAP identity SDK: the pending result of a MAP call.
package com.amazon.identity.auth.device.api;

import java.util.concurrent.ExecutionException;

public interface MAPFuture<T> {
    T get() throws MAPCallbackErrorException, InterruptedException, ExecutionException;
}
