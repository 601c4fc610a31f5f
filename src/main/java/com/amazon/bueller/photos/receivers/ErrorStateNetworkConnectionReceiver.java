/*
 * Shows or hides the offline message in the parent view's error-state text as the network
 * connection changes. The constructor sets the text and the starting visibility, and the two
 * overrides switch the message on connect and disconnect events.
 */
package com.amazon.bueller.photos.receivers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.service.NetworkConnectionReceiver;

/**
 * Activity goes into error state when a network issue is detected and
 * large part of UI does not load properly
 */
public class ErrorStateNetworkConnectionReceiver extends NetworkConnectionReceiver {

    public final TextView errorMessage;

    public ErrorStateNetworkConnectionReceiver(final View parent, boolean displayNoticeOnNetworkConnect) {
        errorMessage = (TextView) parent.findViewById(R.id.error_state_indicator_text);
        errorMessage.setText(R.string.adrive_gallery_common_activity_indicator_network_offline);
        // The flag works inverted: true starts the message hidden, and false shows "offline" until
        // the first connect event.
        errorMessage.setVisibility(displayNoticeOnNetworkConnect ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNetworkConnected(Context context, boolean hasNetwork) {
        // hasNetwork is not checked, so every connect callback hides the message.
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkDisconnected() {
        errorMessage.setVisibility(View.VISIBLE);
    }
}
