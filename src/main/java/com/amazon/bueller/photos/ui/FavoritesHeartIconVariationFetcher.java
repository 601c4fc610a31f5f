/*
 * Fetches the heart icon A/B test variation and hands its string value to a listener. run starts
 * the request and registers a callback. That callback later casts the result to a VariationSet,
 * reads the "ShowIcon" variable and calls onResultLoaded with it.
 */
package com.amazon.bueller.photos.ui;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.insights.InsightsCallback;
import com.amazon.insights.VariationSet;

public final class FavoritesHeartIconVariationFetcher implements Runnable
{
    final FavoritesHeartIconABClient client;
    final FavoritesHeartIconABClient.OnABClientResultListener abClientResultListener;
    
    public FavoritesHeartIconVariationFetcher(FavoritesHeartIconABClient client, FavoritesHeartIconABClient.OnABClientResultListener abClientResultListener)
    {
        this.client = client;
        this.abClientResultListener = abClientResultListener;
    }   
    /**
     * Fetch the variable and return it to the callback. The callback will be executed with the result when it is available.
     */
    @Override
    public final void run()
    {
        // The same test id is used both to request the variations and to pick the variation out of
        // the returned set, so the two lookups must stay matched.
        final String testId = "Favorites Heart Icon Appearance";
        client.amazonInsights.getABTestClient().getVariations(testId).setCallback(new InsightsCallback()
        {

            @Override
            public final void onComplete(final Object object)
            {
                // Called when the calculated variation set is available from the getVariations invocation.
                final VariationSet variationSet = (VariationSet) object;
                // The callback asserts that it is off the main thread, so onResultLoaded also runs
                // off it; a listener that touches views must post its work back to the UI thread.
                DebugAssert.verifyNotOnTheMainThread();

                // Variation being retrieved has String type. The variableName in the A/B test json is "ShowIcon"
                String result = variationSet.getVariation(testId).getVariableAsString("ShowIcon");
                abClientResultListener.onResultLoaded(result);            
            }
        });
     
    }
}
