package com.amazon.bueller.photos.util;

import android.content.Context;
import android.view.View;

/**
 * A single configurable setting in a debug overlay.
 *
 * To add more DebugOption sub classes:
 * 1. Build the ui in a layout file.
 * 2. Override getValueLayoutResId to return the resId in your layout file.
 * 3. Override bindUi to update the ui.
 */
public abstract class DebugOption {

    public final String optionDescription;
    public final Context context;

    /**
     * Subclasses receive the same context in bindUi through getContext, so it should outlive any
     * view the option is bound to.
     */
    public DebugOption(Context context, String optionDescription) {
        this.context = context;
        this.optionDescription = optionDescription;
    }

    // Provide the layout resource id for the view for this debug option.
    public abstract int getValueLayoutResId();

    // DebugOption subclasses can override this method to bind the ui elements and update them accordingly.
    public abstract void bindUi(View optionView);

    /**
     * @return a short textual description of the option
     */
    public String getOptionDescription() {
        // Returned exactly as given to the constructor, with no null or empty handling.
        return optionDescription;
    }

    /**
     * @return the Android Context
     */
    public Context getContext() {
        return context;
    }

}
