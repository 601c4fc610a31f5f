/*
 * Glide ModelLoader that takes an already open InputStream as the model and hands it back
 * unchanged as the data. The nested Factory registers it with Glide. Each fetcher emits the stream
 * at once and closes it in cleanup.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;

import org.apache.commons.io.IOUtils;

public class PassthroughStreamLoader implements ModelLoader<InputStream, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(final InputStream inputStream, final int width, final int height, Options options) {
        // The cache key comes from the current time in milliseconds rather than from the stream,
        // so it does not describe the content; no alternate keys are given.
        return new LoadData<InputStream>(new ObjectKey(String.valueOf(System.currentTimeMillis())), Collections.<Key>emptyList(),
                getResourceFetcher(inputStream, width, height));
    }

    @Override
    public boolean handles(InputStream inputStream) {
        // Accepts every InputStream, so once registered it claims any InputStream model.
        return true;
    }

    public final DataFetcher<InputStream> getResourceFetcher(final InputStream inputStream, final int width, final int height) {
        return new DataFetcher<InputStream>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                // No reading happens here; the stream is passed to Glide as is, positioned
                // wherever the caller left it.
                callback.onDataReady(inputStream);
            }

            @Override
            public void cleanup() {
                // Closes the stream Glide was given, so the caller must not use it after the load.
                IOUtils.closeQuietly(inputStream);
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        };
    }

    public static class Factory implements ModelLoaderFactory<InputStream, InputStream> {

        @Override
        public ModelLoader<InputStream, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new PassthroughStreamLoader();
        }

        @Override
        public void teardown() {
        }

    }
}
