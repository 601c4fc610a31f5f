/*
 * Shows a loading indicator only after a 300 ms delay, so a load that finishes sooner never
 * flashes it. Until a first load finishes in any way (data, empty or error), the full-screen
 * indicator is used; after that, later loads use the partial one. Two flags record whether the
 * first and the current load have finished; the delayed task checks them before showing anything,
 * and hideLoadingViews also removes the pending task. The first-load flag is carried through the
 * saved-state bundle.
 */
package com.amazon.gallery.framework.ui.view;

import android.os.Bundle;
import android.view.View;

import com.amazon.bueller.photos.R;

import java.util.concurrent.TimeUnit;

public class ContentLoadingView<T> extends AbstractTvBaseView<T> {

    public View fullLoadingView;
    public View partialLoadingView;

    /**
     * Set true by any finishing callback; only onRestoreInstanceState can set it back to false.
     */
    public boolean hasFullDataLoadFinished = false;
    public boolean hasCurrentDataLoadFinished = false;
    /**
     * Holds the most recently posted show task so hideLoadingViews can remove it from the queue.
     */
    public Runnable showRunnable;

    /**
     * Converting milliseconds to milliseconds leaves the value at 300.
     */
    public static final long DELAY_BEFORE_SHOWING_MS = TimeUnit.MILLISECONDS.toMillis(300);

    @Override
    public void attach(View view) {
        if (null != view) {
            fullLoadingView = view.findViewById(R.id.fullLoadingView);
            partialLoadingView = view.findViewById(R.id.partialLoadingView);
        }
    }

    @Override
    public void detach() {
        fullLoadingView = null;
        partialLoadingView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The key must match the one read in onRestoreInstanceState.
        bundle.putBoolean("DataLoaded", hasFullDataLoadFinished);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            hasFullDataLoadFinished = bundle.getBoolean("DataLoaded", false);
        }
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // Example: the first load shows fullLoadingView; after onDataLoaded, the next load clears
        // the current flag and schedules partialLoadingView instead.
        if (!hasFullDataLoadFinished) {
            showViewAfterDelay(fullLoadingView, true);
        } else {
            hasCurrentDataLoadFinished = false;
            showViewAfterDelay(partialLoadingView, false);
        }
    }

    @Override
    public void onDataLoaded(T data) {
        super.onDataLoaded(data);
        hasFullDataLoadFinished = true;
        hasCurrentDataLoadFinished = true;
        hideLoadingViews();
    }

    @Override
    public void onLoadError(Throwable error) {
        super.onLoadError(error);
        hasFullDataLoadFinished = true;
        hasCurrentDataLoadFinished = true;
        hideLoadingViews();
    }

    @Override
    public void onDataEmpty(T data) {
        super.onDataEmpty(data);
        hasFullDataLoadFinished = true;
        hasCurrentDataLoadFinished = true;
        hideLoadingViews();
    }

    public final void showViewAfterDelay(final View view, final boolean fullLoad) {
        if (view != null) {
            showRunnable = new Runnable() {
                @Override
                public void run() {
                    // Example: a load starts at 0 ms and data arrives at 120 ms; the flags are
                    // true by 300 ms, so the view stays hidden even if the task still runs.
                    if ((fullLoad && !hasFullDataLoadFinished)
                            || (!fullLoad && !hasCurrentDataLoadFinished)) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            };
            view.postDelayed(showRunnable, DELAY_BEFORE_SHOWING_MS);
        }
    }

    public final void hideLoadingViews() {
        if (fullLoadingView != null) {
            // Removing from both views covers whichever one the task was posted on.
            fullLoadingView.removeCallbacks(showRunnable);
            fullLoadingView.setVisibility(View.GONE);
        }
        if (partialLoadingView != null) {
            partialLoadingView.removeCallbacks(showRunnable);
            partialLoadingView.setVisibility(View.GONE);
        }
    }
}
