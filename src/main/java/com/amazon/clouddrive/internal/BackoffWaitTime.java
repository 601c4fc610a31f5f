package com.amazon.clouddrive.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Wait times before retrying a failed call, growing exponentially with the retry count and with a random
 * jitter. Each kind of request (its class) also keeps a penalty that grows while its calls keep failing
 * and is cleared by a success.
 */
public final class BackoffWaitTime {
    private static final long BASE_WAIT_MILLIS = 500L;
    private static final long MAX_WAIT_MILLIS = 30000L;
    private static final int MAX_PENALTY = 5;

    private static final Map<Class<?>, Integer> PENALTIES = new HashMap<Class<?>, Integer>();
    private static final Random RANDOM = new Random();

    private BackoffWaitTime() {
    }

    public static synchronized void addSuccess(Class<?> requestClass) {
        PENALTIES.remove(requestClass);
    }

    public static synchronized long getNextWaitTime(int retryCount, Class<?> requestClass) {
        Integer penalty = PENALTIES.get(requestClass);
        int level = (penalty == null ? 0 : penalty) + Math.max(0, retryCount);
        PENALTIES.put(requestClass, Math.min(MAX_PENALTY, (penalty == null ? 0 : penalty) + 1));
        long wait = Math.min(MAX_WAIT_MILLIS, BASE_WAIT_MILLIS << Math.min(level, 16));
        return wait / 2 + (long) (RANDOM.nextDouble() * (wait / 2));
    }
}
