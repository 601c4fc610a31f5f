package com.amazon.gallery.thor.app.contacts;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a contact's photo thumbnail into a list row's icon; a contact without a photo gets an empty
 * icon, so a recycled row never shows another contact's photo.
 */
public class ImageLoader {

    public void loadImage(String photoUri, ImageView imageView) {
        if (photoUri == null) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(Uri.parse(photoUri)).into(imageView);
    }
}
