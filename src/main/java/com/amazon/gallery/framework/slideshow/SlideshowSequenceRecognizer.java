/*
 * Watches touch gestures through SequenceRecognizer and shows a hint toast when the sequence
 * reaches position 8. Once the whole sequence is recognized, it rotates the slideshow by 180
 * degrees.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.touch.SequenceRecognizer;

public class SlideshowSequenceRecognizer extends SequenceRecognizer {
    public final Slideshow slideshow;

    public SlideshowSequenceRecognizer(final Slideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public boolean onGesture(GestureType type) {
        final boolean complete = super.onGesture(type);
        // The position is read after super.onGesture, so it already includes this gesture.
        if (getSequencePosition() == 8) {
            Context context = slideshow.getFragment().getContext();
            Toast.makeText(context, R.string.adrive_gallery_gesture_hint, Toast.LENGTH_SHORT).show();
        }

        return complete;
    }

    @Override
    public void onSequenceRecognized() {
        slideshow.rotate(180f);
    }
}
