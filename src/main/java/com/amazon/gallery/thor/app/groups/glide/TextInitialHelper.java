package com.amazon.gallery.thor.app.groups.glide;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Support the natural logic behind setting an icon with text.
 */
public class TextInitialHelper {

    /**
     * Pass in a name and get the icon you've seen everywhere.
     *
     * @param view to set placeholder text for if needed
     * @param name name source, may be null
     */
    public static void setInitial(TextView view, String name) {
        // Encapsulate the many ways to fail.
        if (name == null) {
            return;
        }
        // Leading and trailing whitespace is trimmed before the first character is taken, so "
        // ann" gives "A".
        name = name.trim();
        if (name.isEmpty()) {
            return;
        }
        // Initials starting with a high surrogate are kept in normal font, all others are bold.
        final boolean highSurrogate = Character.isHighSurrogate(name.charAt(0));
        // Keep both halves of a surrogate pair together.
        int clipIdx = highSurrogate ? 2 : 1;
        // Substring and render caps.
        view.setText(name.substring(0, clipIdx).toUpperCase());
        // The font is only changed after the text is set; for a null or blank name the view keeps
        // both its earlier text and its earlier font.
        view.setTypeface(highSurrogate ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
    }
}
