package com.amazon.gallery.whisperplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * A media controller that does not get dismissed by the framework after a period of inactivity
 */
public class PersistantMediaController extends MediaController {

    /**
     * Only passes its arguments to MediaController; the one difference from the framework class is
     * that hide() does nothing.
     */
    public PersistantMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public PersistantMediaController(Context context) {
        super(context);
    }

    public PersistantMediaController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only delegates to the superclass; measuring is unchanged.
     */
    @Override
    public void onMeasure(int measuredWidth, int measuredHeight) {
        super.onMeasure(measuredWidth, measuredHeight);
    }

    /**
     * Only delegates; once shown, the controller stays up because hide() is empty.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Do NOT let the framework hide us
     */
    @Override
    public void hide() {

    }

}
