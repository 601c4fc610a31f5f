/*
 * Fetches a remote URL as an InputStream. It first gets an access token and sends it in the
 * x-amz-access-token header, then hands the request to Glide's HttpUrlFetcher with a 10000 ms
 * timeout. urlFetcher is set only inside loadData, so cleanup and cancel do nothing if they are
 * called before it.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;

import com.amazon.gallery.thor.app.authentication.BlockingTokenAccessor;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.InputStream;

public class TemplinkDataFetcher implements DataFetcher<InputStream> {

    public HttpUrlFetcher urlFetcher;
    public String url;
    public Context context;

    public TemplinkDataFetcher(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            // The token is fetched on whichever thread calls loadData, before any network request
            // starts.
            String token = new BlockingTokenAccessor(context).getAccessToken();

            LazyHeaders headers = new LazyHeaders.Builder()
                    .addHeader("x-amz-access-token", token)
                    .build();
            urlFetcher = new HttpUrlFetcher(new GlideUrl(url, headers), 10000);
            urlFetcher.loadData(priority, callback);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (urlFetcher != null) {
            urlFetcher.cleanup();
        }
    }

    @Override
    public void cancel() {
        if (urlFetcher != null) {
            urlFetcher.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
