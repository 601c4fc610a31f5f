/*
 * Holds the injected AmazonInsights instance that the A/B test fetch reads, and declares the
 * listener through which the fetched result string is returned.
 */
package com.amazon.bueller.photos.ui;

import com.amazon.insights.AmazonInsights;

import javax.inject.Inject;

public final class FavoritesHeartIconABClient
{
    /**
     * Instance of the ab test client object
     */
    final AmazonInsights amazonInsights;

    @Inject
    public FavoritesHeartIconABClient(final AmazonInsights amazonInsights)
    {
        this.amazonInsights = amazonInsights;
    }

    public interface OnABClientResultListener
    {
        public void onResultLoaded(String abClientResult);
    }
}
