/*
 * Media loader for grid cells. It builds on MediaImageLoader's per-request parameters and adds a
 * fixed thumbnail size, decoded-result caching, an optional position-based priority and a
 * transition animation. The priority provider may be null, and then Glide's default priority
 * stands.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class PhotoGridViewImageLoader extends MediaImageLoader {

    public final ImageLoadingPriorityProvider priorityProvider;
    public final int transitionAnimationId;

    public PhotoGridViewImageLoader(int transitionAnimationId) {
        // Without a priority provider every cell loads at the default priority.
        this(null, transitionAnimationId);
    }

    public PhotoGridViewImageLoader(ImageLoadingPriorityProvider priorityProvider,
            int transitionAnimationId) {
        this.priorityProvider = priorityProvider;
        this.transitionAnimationId = transitionAnimationId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(int positionInList, MediaItem model, RequestBuilder request, RequestOptions options) {
        // The parent's signature and PNG settings are applied before the size and cache settings
        // below.
        super.appendAdditionalParameters(positionInList, model, request, options);

        Dimension thumbnailDimensions = MediaImageLoader.calculateThumbnailDimensions(model);

        // Decodes to the calculated thumbnail box and caches the decoded, resized result
        // (RESOURCE) rather than the source bytes.
        options.override(thumbnailDimensions.width, thumbnailDimensions.height).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Append some logic to determine the priority depending on where this is in the grid
        if (priorityProvider != null) {
            options.priority(priorityProvider.calculateImageLoadingPriority(positionInList));
        }

        // The transition goes on the request itself, not on the options, and plays the animation
        // resource given at construction.
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        transitionOptions.transition(transitionAnimationId);
        request.transition(transitionOptions);
    }
}
