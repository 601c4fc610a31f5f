/*
 * Declares an empty final utility class that has no members or behavior.
 */
package com.amazon.gallery.foundation.utils.time;

public final class TimeUtils {
}
