/*
 * When subscribed, downloads a media item's image to a local file and emits that file's absolute
 * path as a Uri.
 */
package com.amazon.gallery.framework.kindle.util.uri;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.google.common.base.Optional;

import io.reactivex.Observable;


public class GifUriFetcher implements UriFetcher {

    public final Context context;
    public final ImageLoader<MediaItem> imageLoader;
    public final MediaItem mediaItem;

    public GifUriFetcher(Context context, MediaItem mediaItem, ImageLoader<MediaItem> imageLoader) {
        this.context = context;
        this.mediaItem = mediaItem;
        this.imageLoader = imageLoader;
    }

    @Override
    public Observable<Uri> asObservable() {
        // The result is wrapped in Optional because fromCallable treats a null return as an error.
        // A null result or a missing file is filtered out, so the Observable then completes
        // without emitting.
        return Observable.fromCallable(() ->
                Optional.fromNullable(imageLoader.downloadImage(context, mediaItem, null)))
                .filter(urlOptional -> urlOptional.isPresent() && urlOptional.get().exists())
                .map(urlOptional -> Uri.parse(urlOptional.get().getAbsolutePath()));
    }
}
