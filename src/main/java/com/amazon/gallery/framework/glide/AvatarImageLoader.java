/*
 * Glide loader for avatars that decodes to a fixed size, 128x128 unless given. It downsamples with
 * CENTER_OUTSIDE and caches both source and result on disk. Each request is signed with the avatar
 * node id plus the size, so each size of one avatar is cached separately. The loadAvatar methods
 * are the entry points and fall back to a default avatar placeholder.
 */
package com.amazon.gallery.framework.glide;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.model.media.Avatar;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Locale;

public class AvatarImageLoader extends ImageLoader<Avatar> {
    /**
     * Supplies the width and height used for both the override and the cache key.
     */
    public final ImageSizeLookUp avatarSizeLookUp;

    public AvatarImageLoader() {
        this(128);
    }

    public AvatarImageLoader(int size) {
        this(size, size);
    }

    public AvatarImageLoader(int width, int height) {
        super(null, R.drawable.placeholder, -1, new RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE));
        avatarSizeLookUp = new SimpleSizeLookUp(width, height);
    }

    @Override
    public void appendAdditionalParameters(int adapterPos, final Avatar item, RequestBuilder<?> builder, RequestOptions options) {
        int width = avatarSizeLookUp.getWidth(adapterPos);
        int height = avatarSizeLookUp.getHeight(adapterPos);
        // For node id N and 128x128 the key is "N@128x128"; Locale.US keeps the digits ASCII.
        String glideKey = String.format(Locale.US, "%s@%dx%d", item.getAvatarNodeId(), width, height);
        builder.apply(options.signature(new ObjectKey(glideKey))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height));
    }

    public void loadAvatar(@NonNull Avatar item, @NonNull ImageView target) {
        loadAvatar(item, target, R.drawable.avatar_placeholder_default);
    }

    public void loadAvatar(@NonNull Avatar item, @NonNull ImageView target, int placeholderResId) {
        // Passes the chosen placeholder on to the base loadImage.
        loadImage(item, null, target, -1, placeholderResId);
    }
}
