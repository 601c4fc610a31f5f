/*
 * Glide ModelLoader that turns an Avatar into a fetch of its temp link, sized for the request.
 * getUrl copies the link's scheme, host, encoded path and encoded query and adds a viewBox
 * parameter. buildLoadData uses that URL as both the cache key and the TemplinkDataFetcher target.
 * The nested Factory creates a new loader, and so runs the app component injection, on each build.
 */
package com.amazon.gallery.framework.glide;

import android.net.Uri;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.media.Avatar;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;

import okhttp3.HttpUrl;

public class AvatarModelLoader extends TemplinkModelLoader<Avatar>{

    public AvatarModelLoader() {
        // Runs the application component's injection on this loader before it is used.
        PhotosApplication.getAppComponent().inject(this);
    }

    public String getUrl(Avatar avatar, int width, int height) {
        String templink = avatar.getAvatarTempLink();
        String templinkURI = "";

        // A null or empty temp link skips the rebuild, and the empty string is returned as the
        // URL.
        if (templink != null && !templink.isEmpty()) {
            Uri templinkUri = Uri.parse(templink);

            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme(templinkUri.getScheme());
            builder.host(templinkUri.getHost());
            builder.encodedPath(templinkUri.getEncodedPath());
            // encodedQuery() keeps the query exactly as escaped in the temp link.
            builder.encodedQuery(templinkUri.getEncodedQuery());
            // viewBox is the larger side: 200 wide by 150 high gives viewBox=200, appended after
            // the link's own query.
            int max = Math.max(width, height);
            builder.addQueryParameter("viewBox", String.valueOf(max));
            templinkURI = builder.build().toString();
        }
        return templinkURI;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Avatar item, int width, int height, Options options) {
        String url = getUrl(item, width, height);

        DataFetcher<InputStream> resourceFetcher = new TemplinkDataFetcher(context, url);
        // Keying by the full URL caches different viewBox sizes and different temp links as
        // separate entries.
        return new LoadData<>(new ObjectKey(url), Collections.<Key>emptyList(), resourceFetcher);
    }

    @Override
    public boolean handles(Avatar avatar) {
        // Claims every Avatar model.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<Avatar, InputStream> {

        @Override
        public ModelLoader<Avatar, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AvatarModelLoader();
        }

        @Override
        public void teardown() {
        }

    }
}
