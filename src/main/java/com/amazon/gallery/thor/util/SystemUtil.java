/*
 * Abstracts reading the current time; implementations decide its source and unit.
 */
package com.amazon.gallery.thor.util;

public interface SystemUtil {
    long getNow();
}
