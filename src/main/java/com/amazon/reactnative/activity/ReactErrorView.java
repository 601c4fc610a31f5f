package com.amazon.reactnative.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.reactnative.ReactErrorHandler;

/**
 * The error screen shown over a React Native view after the React layer failed; its buttons hand
 * the choice to retry or to cancel on to the {@link ReactErrorHandler} of the screen.
 */
public class ReactErrorView {
    public View errorView;

    /**
     * Shows the error screen on top of the container's content; a second call while it shows only
     * changes the handler.
     */
    public void show(final ViewGroup container, final ReactErrorHandler errorHandler) {
        if (errorView == null) {
            errorView = LayoutInflater.from(container.getContext()).inflate(R.layout.react_error_view, container, false);
            container.addView(errorView);
        }
        errorView.findViewById(R.id.react_error_retry_button).setOnClickListener(v -> {
            hide();
            errorHandler.retry();
        });
        errorView.findViewById(R.id.react_error_cancel_button).setOnClickListener(v -> {
            hide();
            errorHandler.cancel();
        });
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    public void hide() {
        if (errorView != null) {
            final ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
            errorView = null;
        }
    }
}
