/*
 * Loads contact avatars, showing a text initial while loading and a per-contact solid colour as
 * the fallback. The constructors default to a 128-pixel square size and read a colour array from
 * resources once. appendAdditionalParameters raises every request to at least 128 by 128 pixels.
 * loadImageOrText builds a listener that shows the initial when loading starts and hides it once a
 * bitmap arrives. It then hands off to the base loader with a colour picked from the contact id.
 */
package com.amazon.gallery.thor.app.groups.glide;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Use a text initial or a color fallback for the default if cannot load
 */
public class GroupContactImageLoader extends ImageLoader<GalleryContact> {

    /**
     * Per-index size source, built from the constructor's width and height and read when each
     * request is configured.
     */
    public ImageSizeLookUp avatarSizeLookUp;
    /**
     * Colour array read once in the constructor and indexed by a hash of the contact id.
     */
    public TypedArray fallbackColorsRes;

    public GroupContactImageLoader() {
        this(128);
    }

    public GroupContactImageLoader(int size) {
        this(size, size);
    }

    public GroupContactImageLoader(int width, int height) {
        // Images are fit-centred, and the decoded resource, not the source data, is cached on
        // disk.
        super(null, R.color.light_grey, -1, new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        this.fallbackColorsRes = getContext().getResources().obtainTypedArray(R.array.contact_avatar_fall_back_color);
        this.avatarSizeLookUp = new SimpleSizeLookUp(width, height);
    }

    @Override
    @SuppressLint("CheckResult")
    public void appendAdditionalParameters(int index, GalleryContact contact, RequestBuilder<?> requestBuilder,
                                              RequestOptions requestOptions) {
        // Request at least 128x128 pixels
        int width = Math.max(avatarSizeLookUp.getWidth(index), 128);
        int height = Math.max(avatarSizeLookUp.getHeight(index), 128);
        // Example: a 64x96 lookup gives an override of 128x128, while 200x100 gives 200x128.
        requestOptions.override(width, height);
    }

    public Target<Bitmap> loadImageOrText(GalleryContact contact, ImageView imageView, final TextView textView) {
        ExtendedRequestListener<GalleryContact, Bitmap> listener = new ExtendedRequestListener<GalleryContact, Bitmap>() {


            @Override
            public void onLoadStarted(GalleryContact contact) {
                // The initial is written before the image arrives, so the text view covers the
                // colour placeholder during the load.
                TextInitialHelper.setInitial(textView, contact.getDisplayName());
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide go on to notify the target; the text view stays
                // visible, so the initial remains shown after a failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                // Hiding the text only on success keeps the initial visible in every case where no
                // bitmap is shown.
                textView.setVisibility(View.GONE);
                return false;
            }
        };
        // The colour index is the id's hash taken through MathUtils.mod over the array length, so
        // the same contact always gets the same colour; for example, hash 7 with 5 colours gives
        // index 2.
        return loadImageWithColorIntFallback(contact, listener, imageView, 0, fallbackColorsRes.getColor(
                MathUtils.mod(contact.getId().hashCode(), fallbackColorsRes.length()), 0));
    }
}
