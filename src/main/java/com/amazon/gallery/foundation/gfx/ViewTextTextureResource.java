package com.amazon.gallery.foundation.gfx;

import android.view.View;
import android.widget.TextView;

/**
 * When we only want dynamic text (for example, counter values), this will allow the use of View texture creation,
 * using the base ViewTextureResource for existing view updating, but just updating the text of that view
 * for rendering.
 */
public final class ViewTextTextureResource extends ViewTextureResource {

    private String text;

    public ViewTextTextureResource(TextView view, String key, String text) {
        super(view, key);
        this.text = text;
    }

    @Override
    public final View getView() {
        ((TextView)view).setText(text);
        
        return view;
    }

}
