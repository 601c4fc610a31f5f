/*
 * Abstract class with no members; both auto-upload click listeners take one.
 */
package com.amazon.gallery.framework.kindle;

public abstract class LaunchCamera {
}
