/*
 * Single-method contract that maps an integer resource ID to a String.
 */
package com.amazon.gallery.thor.app.groups.comment;

public interface StringInflater {
    String inflate(int resId);
}
