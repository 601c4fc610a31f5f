// Stand-in for the Insights SDK: receives the result of an Insights request on a background thread.
package com.amazon.insights;

import com.amazon.insights.error.InsightsError;

public abstract class InsightsCallback<T> {
    public abstract void onComplete(T result);

    public void onError(InsightsError error) {
    }
}
