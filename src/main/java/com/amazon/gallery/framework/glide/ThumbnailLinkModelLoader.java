/*
 * Loads images from thumbnail link strings. buildLoadData rewrites the link's viewBox query value
 * to the larger requested side. It then uses the rewritten link both as the cache key and as the
 * URL for a TemplinkDataFetcher, which gets the injected context.
 */
package com.amazon.gallery.framework.glide;

import android.net.Uri;

import com.amazon.gallery.framework.PhotosApplication;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ThumbnailLinkModelLoader extends TemplinkModelLoader<String> {

    public ThumbnailLinkModelLoader() {
        // Injection runs in the constructor so that context is set before buildLoadData can pass
        // it to a fetcher.
        PhotosApplication.getAppComponent().inject(this);
    }

    /**
     * An empty or null link returns "" without parsing. Otherwise, for "...?viewBox=100&a=1" at
     * 300x200, viewBox becomes 300.
     */
    public String getUrl(String url, int width, int height) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);
        uri = replaceUriParameter(uri, "viewBox", String.valueOf(Math.max(width, height)));
        return uri.toString();
    }

    /**
     * Only replaces a key that is already present; an absent key is not added. A repeated
     * parameter is rebuilt with its first value only.
     */
    public static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        final Set<String> params = uri.getQueryParameterNames();
        // The query is cleared first so the parameters appended below replace the originals
        // instead of being added after them.
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (final String param : params)
        {
            newUri.appendQueryParameter(param, param.equals(key) ? newValue : uri.getQueryParameter(param));
        }
        return newUri.build();
    }

    @Override
    public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
        String updatedUrl = getUrl(url, width, height);
        // Keying on the rewritten URL gives different viewBox sizes separate cache entries.
        return new LoadData<>(new ObjectKey(updatedUrl), Collections.emptyList(),
                new TemplinkDataFetcher(context, updatedUrl));
    }

    @Override
    public boolean handles(String url) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailLinkModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
