package com.amazon.gallery.framework.kindle.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

/**
 * A bar that tells the user the network is offline or unreliable, over content that needs the
 * cloud. It follows the connectivity while it lives and stays hidden over local content.
 */
public class NetworkIndicator {

    public enum Status {
        OFFLINE(R.string.adrive_gallery_common_activity_indicator_network_offline),
        UNRELIABLE(R.string.adrive_gallery_common_activity_indicator_network_unavailable);

        public final int messageResId;

        Status(final int messageResId) {
            this.messageResId = messageResId;
        }
    }

    public final Context context;
    public final NetworkConnectivity networkConnectivity;
    public final ViewGroup layout;
    public final TextView textView;
    /** Whether the content shown is on the device, which needs no network. */
    public boolean isLocalView;

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            showIndicator(shouldShow(), Status.OFFLINE);
        }
    };

    public NetworkIndicator(final Context context, final NetworkConnectivity networkConnectivity, final ViewGroup layout) {
        this.context = context;
        this.networkConnectivity = networkConnectivity;
        this.layout = layout;
        this.textView = findOrAddTextView(layout);
        layout.setVisibility(View.GONE);
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static TextView findOrAddTextView(final ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                return (TextView) layout.getChildAt(i);
            }
        }
        final TextView textView = new TextView(layout.getContext());
        layout.addView(textView);
        return textView;
    }

    /**
     * Offline and showing cloud content.
     */
    public boolean shouldShow() {
        return !isLocalView && !networkConnectivity.isNetworkConnected();
    }

    public void showIndicator(final boolean show, final Status status) {
        layout.post(() -> {
            textView.setText(status.messageResId);
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Moves the indicator up by the given margin, on the UI thread, once its layout runs.
     */
    public void setBottomMargin(final int bottomMargin) {
        layout.post(() -> {
            final ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
                layout.setLayoutParams(params);
            }
        });
    }

    public View getView() {
        return layout;
    }

    public TextView getTextView() {
        return textView;
    }

    public void onDestroy() {
        context.unregisterReceiver(connectivityReceiver);
    }
}
