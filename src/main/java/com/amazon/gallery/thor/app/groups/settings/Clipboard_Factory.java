/*
 * Dagger factory whose static method builds a Clipboard around the supplied ClipboardManager,
 * adding nothing else.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Clipboard_Factory implements Factory<Clipboard> {
    public final Provider<ClipboardManager> clipboardManagerProvider;

    public Clipboard_Factory(
            Provider<ClipboardManager> clipboardManagerProvider) {
        this.clipboardManagerProvider = clipboardManagerProvider;
    }

    @Override
    public Clipboard get() {
        return provideInstance(clipboardManagerProvider);
    }

    public static Clipboard provideInstance(
            Provider<ClipboardManager> clipboardManagerProvider) {
        return new Clipboard(clipboardManagerProvider.get());
    }

    public static Clipboard_Factory create(
            Provider<ClipboardManager> clipboardManagerProvider) {
        return new Clipboard_Factory(clipboardManagerProvider);
    }

    public static Clipboard newClipboard(ClipboardManager clipboardManager) {
        return new Clipboard(clipboardManager);
    }
}
