/*
 * Dagger factory whose static method builds a Clipboard around the supplied ClipboardManager,
 * adding nothing else.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.ClipboardManager;

import dagger.internal.Factory;

public final class Clipboard_Factory implements Factory<Clipboard> {
    public static Clipboard newClipboard(ClipboardManager clipboardManager) {
        return new Clipboard(clipboardManager);
    }
}
