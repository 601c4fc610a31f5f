package com.amazon.bueller.photos.activity;

/**
 * Host (a.k.a.) Activity wishing to show a loading indicator view.
 */
public interface LoadingViewIndicatorHost {
    /**
     * @param visible True if the loading indicator view should
     *                be shown.
     * @param description A description of why the loading indicator
     *                    view should be shown.
     */
    void setIsLoading(boolean visible, String description);
}
