/*
 * Contract that builds a Toast from text, in a normal and a long form.
 */
package com.amazon.gallery.thor.app.groups.comment;

import android.widget.Toast;

public interface Toaster {
    Toast toast(String text);

    Toast toastLong(String text);
}
