/*
 * Each check returns quietly when the value is usable and otherwise throws with the caller's
 * message.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.exceptions.InvalidParameter;

/**
 * Argument checks that fail with {@link InvalidParameter}.
 */
public final class AssertUtils {

    private AssertUtils() {
    }

    public static void assertNotNull(Object value, String message) throws InvalidParameter {
        if (value == null) {
            throw new InvalidParameter(message);
        }
    }

    public static void assertNotNullOrEmpty(String value, String message) throws InvalidParameter {
        // An empty string fails just as null does; a string of only spaces passes.
        if (value == null || value.isEmpty()) {
            throw new InvalidParameter(message);
        }
    }
}
