/*
 * Copies text to the system clipboard through the given ClipboardManager, wrapping it as a
 * plain-text clip labelled "simple text" that replaces the current primary clip.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Wrapper for copying data to the clipboard.
 */
public class Clipboard {
    public final ClipboardManager clipboardManager;

    public Clipboard(android.content.ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    public void copy(CharSequence charSequence) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", charSequence));
    }
}
