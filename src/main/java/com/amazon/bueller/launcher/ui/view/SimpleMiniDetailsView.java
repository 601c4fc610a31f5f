/*
 * A mini-details view that is nothing but a fontable text view: it consumes no keys, does nothing
 * once configured, and exposes the layout resource that inflates it.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.amazon.tv.carousel.minidetails.IMiniDetailsListener;
import com.amazon.tv.carousel.minidetails.IMiniDetailsView;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.FontableTextView;

/**
 * A very simple implementation of an IMiniDetailsView that is just a FontableTextView.  Suitable for applications when the minidetails just displays title
 * or some other simple piece of data.
 */
public class SimpleMiniDetailsView extends FontableTextView implements IMiniDetailsView {

    public SimpleMiniDetailsView(Context context) {
        super(context);
    }

    public SimpleMiniDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMiniDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean handleKeyDown(Context context, int keyCode, KeyEvent event, IMiniDetailsListener minidetails) {
        // Returning false reports every key press as not consumed by this view.
        return false;
    }

    @Override
    public final void onConfigured() {

    }

    /**
     * Static, so a caller can pick the layout before any instance exists.
     */
    public static int getLayoutId() {
        return R.layout.simple_mini_details_layout;
    }
}
