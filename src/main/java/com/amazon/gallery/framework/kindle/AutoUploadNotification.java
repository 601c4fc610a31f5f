/*
 * Final class with no fields or methods of its own.
 */
package com.amazon.gallery.framework.kindle;

public final class AutoUploadNotification {
}
