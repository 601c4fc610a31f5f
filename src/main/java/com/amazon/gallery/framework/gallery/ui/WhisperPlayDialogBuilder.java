/*
 * Builds a device-picker dialog: the setters store the title, service endpoints and click
 * listener, and create() turns them into an AlertDialog. setServiceEndpoints must be called before
 * create(), which reads the list.
 */
package com.amazon.gallery.framework.gallery.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.amazon.whisperplay.ServiceEndpoint;

import java.util.List;

public class WhisperPlayDialogBuilder extends AlertDialog.Builder {
    public List<ServiceEndpoint> serviceEndpoints;
    public String title;
    public DialogInterface.OnClickListener onSelectServiceEndpointListener;
    public Context context;

    public WhisperPlayDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }

    public WhisperPlayDialogBuilder setServiceEndpoints(List<ServiceEndpoint> serviceEndpoints) {
        this.serviceEndpoints = serviceEndpoints;
        return this;
    }

    public WhisperPlayDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public WhisperPlayDialogBuilder setOnClickListener(DialogInterface.OnClickListener onSelectServiceEndpointListener) {
        this.onSelectServiceEndpointListener = onSelectServiceEndpointListener;
        return this;
    }

    @Override
    public AlertDialog create() {
        // A new plain builder on the saved context is used, so only the title, endpoints and
        // listener stored here shape the dialog.
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);

        // With no endpoints the dialog shows only a message and no list.
        if (serviceEndpoints.isEmpty()) {
            alert.setMessage("No devices found.");
            return alert.create();
        }

        final CharSequence[] items = new CharSequence[serviceEndpoints.size()];
        for (int i = 0; i < serviceEndpoints.size(); i++) {
            // Labels keep list order, so the index the listener receives also indexes
            // serviceEndpoints.
            items[i] = serviceEndpoints.get(i).getExtendedInfo().getValue("deviceFriendlyName");
        }
        alert.setItems(items, onSelectServiceEndpointListener);
        return alert.create();
    }
}
