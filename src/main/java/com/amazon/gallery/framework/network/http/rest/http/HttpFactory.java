package com.amazon.gallery.framework.network.http.rest.http;

import android.content.Context;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * Supplies the shared HTTP client and the base GET and POST requests, and is told of account
 * changes.
 */
public interface HttpFactory extends AccountChangeListener {

    /**
     * Gets the HTTP client.
     * @param context 
     * @return - HTTPClient instance.
     */
    public HttpClient getHttpClient(Context context);

    /**
     * Gets the HTTP base GET Request for the implementation.
     *
     * @return - HttpGet.
     */
    public HttpGet getHttpGetRequest() throws InvalidParameterException;

    /**
     * Gets the HTTP base POST Request for the implementation.
     *
     * @return - HttpPost.
     */
    public HttpPost getHttpPostRequest() throws InvalidParameterException;
}
