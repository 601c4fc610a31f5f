package com.amazon.gallery.foundation.gfx;

import android.view.View;

public class ViewTextureResource implements TextureResource {

    final String key;
    protected final View view;

    public ViewTextureResource(View view, String keyPrefix) {
        this.view = view;
        // The size is read at construction, so a view not yet laid out gives a key ending in _0_0.
        this.key = keyPrefix + "_" + view.getWidth() + "_" + view.getHeight();
    }

    @Override
    public final Object getTextureKey() {
        /*
         * We append the width and height of the view, so that if it is changed 
         * from original width and height then cache of old texture fails
         */
        return key;
    }
    
    public View getView() {
        return view;
    }
    
}
