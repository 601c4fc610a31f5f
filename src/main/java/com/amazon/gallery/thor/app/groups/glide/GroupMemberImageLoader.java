/*
 * Loads featured-member avatars, showing a text label while loading and a colour fallback. The
 * constructors default to a 128-pixel square size lookup, and appendAdditionalParameters raises
 * every request to at least 128 by 128. loadImageOrText builds a listener that, when loading
 * starts, writes either the given text or the member's first-name initial into the text view. On
 * success it either tints the image and keeps the text, or hides the text. The fallback colour
 * comes from the member's avatar colour string, or from a coral resource when that string can't be
 * parsed.
 */
package com.amazon.gallery.thor.app.groups.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Use a text initial or a color fallback for the default if cannot load
 */
public class GroupMemberImageLoader extends ImageLoader<GalleryFeaturedMember> {

    public static final String TAG = GroupMemberImageLoader.class.getName();
    /**
     * Size lookup built from the constructor's width and height and read per index when each
     * request is configured.
     */
    public final ImageSizeLookUp avatarSizeLookUp;

    public GroupMemberImageLoader() {
        this(128);
    }

    public GroupMemberImageLoader(int size) {
        this(size, size);
    }

    public GroupMemberImageLoader(int width, int height) {
        // The decoded resource is cached on disk; unlike the contact loader, no fitCenter
        // transform is set here.
        super(ImageLoader.ImageType.GroupMemberThumbnail, R.color.light_grey, -1, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        this.avatarSizeLookUp = new SimpleSizeLookUp(width, height);
    }

    @Override
    @SuppressLint("CheckResult")
    public void appendAdditionalParameters(int index, GalleryFeaturedMember member, RequestBuilder<?> requestBuilder,
                                              RequestOptions requestOptions) {
        // Request at least 128x128 pixels
        int width = Math.max(avatarSizeLookUp.getWidth(index), 128);
        int height = Math.max(avatarSizeLookUp.getHeight(index), 128);
        // Example: a 96x96 lookup gives an override of 128x128, while 160x160 is kept unchanged.
        requestOptions.override(width, height);
    }

    public Target<Bitmap> loadImageOrText(GalleryFeaturedMember member, final ImageView imageView, final TextView textView,
                                          final String text, final boolean hasFilter, int index) {
        ExtendedRequestListener<GalleryFeaturedMember, Bitmap> listener = new ExtendedRequestListener<GalleryFeaturedMember, Bitmap>() {

            @Override
            public void onLoadStarted(GalleryFeaturedMember member) {
                // Caller-supplied text takes priority over the first-name initial.
                if (text != null) {
                    textView.setText(text);
                } else {
                    TextInitialHelper.setInitial(textView, member.getProfile().getNames().getFirstName());
                }
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                // With hasFilter, the avatar is darkened by a multiply tint and the text stays
                // visible on top of it. Without it, the text is hidden so only the avatar shows.
                if (hasFilter) {
                    int textColor = getContext().getResources().getColor(R.color.group_view_toolbar_featured_member_overflow_tint);
                    imageView.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.MULTIPLY));
                } else {
                    textView.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal failure handling; the text view
                // is left visible, so the label stays over the fallback.
                return false;
            }


        };
        // This is the default when the avatar colour is absent or malformed: any exception from
        // the profile chain or from Color.parseColor is logged, and coral is kept.
        int fallbackColor = getContext().getResources().getColor(R.color.amzn_coral);
        try {
            fallbackColor = Color.parseColor(member.getProfile().getAvatar().getColor());
        } catch (Exception ex) {
            GLogger.ex(TAG, "Error parsing avatar color", ex);
        }
        return loadImageWithColorIntFallback(member, listener, imageView, index, fallbackColor);
    }

}
