// Stand-in for the Fire card producer library: a call made on a connected service.
package com.amazon.firecard.producer.util;

public interface ServiceCall<R, S> {
    R execute(S service) throws Exception;

    /** The call's value, or the error that stopped it. */
    final class Result<R> {
        public final R value;
        public final Throwable error;

        Result(R value, Throwable error) {
            this.value = value;
            this.error = error;
        }
    }
}
