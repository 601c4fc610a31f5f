/*
 * Configures the app's single Glide instance. It sets the memory cache, bitmap pool, disk cache
 * and source executor from objects injected at construction, picks the log level by build flavor,
 * and makes RGB_565 the default decode format. It also maps each gallery model type to the loader
 * factory that turns it into an InputStream. Glide builds the module, calls applyOptions while
 * configuring its builder, then registerComponents; both read the injected fields, which the
 * constructor fills first.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.util.Log;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.PassthroughStreamLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocationLight;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.media.Avatar;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.slideshow.album.StockPhoto;
import com.amazon.gallery.thor.app.groups.glide.GroupContactModelLoader;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberModelLoader;
import com.amazon.gallery.thor.app.groups.glide.GroupModelLoader;
import com.amazon.gallery.thor.app.groups.glide.ReactionModelLoader;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GalleryReaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import javax.inject.Inject;

/**
 * The annotation lets Glide's annotation processor find this module and generate the code that
 * creates it.
 */
@GlideModule
@SuppressWarnings("unused")
public class GalleryGlideModule extends AppGlideModule {

    /**
     * These four fields are public and non-final because the generated members injector assigns
     * them directly.
     */
    @Inject public LruBitmapPool glideBitmapPool;
    @Inject public LruResourceCache glideResourceCache;
    @Inject public DiskCache.Factory glideDiskCache;
    @Inject public GlideExecutor glideExecutor;

    public GalleryGlideModule() {
        // Injection has to happen here because Glide creates the module itself; the app component
        // must already exist when Glide first initializes, or this call fails.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (BuildFlavors.isDebug()) {
            builder.setLogLevel(Log.DEBUG);
        }


        // The caches and pool come from injection, so their sizes are set wherever they are
        // provided, not here.
        builder.setMemoryCache(glideResourceCache);
        builder.setBitmapPool(glideBitmapPool);
        builder.setDiskCache(glideDiskCache);

        // Only the source executor is replaced; Glide's other executors keep their defaults.
        builder.setSourceExecutor(glideExecutor);

        // This runs only for non-debug builds, so it leaves the debug level set above. Glide uses the
        // last value given to the builder.
        if (!BuildFlavors.isDebug()) {
            // Release builds log only errors from Glide.
            builder.setLogLevel(Log.ERROR);
        }
        // Every request decodes to 2 bytes per pixel where the format allows, half of ARGB_8888,
        // unless it sets its own format.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents (Context context, Glide glide, Registry registry) {
        // append adds each factory after any loaders already registered for the same model and
        // data types, including Glide's defaults, so those are tried first.
        registry.append(StockPhoto.class, InputStream.class, new StockPhotoModelLoader.Factory());
        registry.append(MediaItem.class, InputStream.class, new MediaItemModelLoader.Factory());
        registry.append(Tag.class, InputStream.class, new TagModelLoader.Factory());
        registry.append(Avatar.class, InputStream.class, new AvatarModelLoader.Factory());
        registry.append(GalleryFace.class, InputStream.class, new GalleryFaceModelLoader.Factory());
        registry.append(GalleryLocation.class, InputStream.class, new GalleryLocationModelLoader.Factory());
        registry.append(GalleryLocationLight.class, InputStream.class, new GalleryLocationLightModelLoader.Factory());
        registry.append(GalleryFaceClusterId.class, InputStream.class, new GalleryFaceClusterIdModelLoader.Factory());
        registry.append(GalleryGroup.class, InputStream.class, new GroupModelLoader.Factory());
        registry.append(GalleryFeaturedMember.class, InputStream.class, new GroupMemberModelLoader.Factory());
        registry.append(GalleryReaction.class, InputStream.class, new ReactionModelLoader.Factory());
        registry.append(GalleryContact.class, InputStream.class, new GroupContactModelLoader.Factory());
        // Lets a ready InputStream be passed as a model and handed straight through.
        registry.append(InputStream.class, InputStream.class, new PassthroughStreamLoader.Factory());
        registry.append(GalleryNodeFace.class, InputStream.class, new GalleryNodeFaceModelLoader.Factory());
        registry.append(GalleryCollectionItem.class, InputStream.class, new GalleryCollectionItemModelLoader.Factory());
        // String models also reach this thumbnail link loader, after any String loaders registered
        // earlier.
        registry.append(String.class, InputStream.class, new ThumbnailLinkModelLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older module declarations, so
        // only this module configures it.
        return false;
    }
}
