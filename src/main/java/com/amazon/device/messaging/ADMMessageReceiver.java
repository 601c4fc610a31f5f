package com.amazon.device.messaging;

import android.content.BroadcastReceiver;

public abstract class ADMMessageReceiver extends BroadcastReceiver
{
    /**
     * Null until assigned.
     */
    private String mServiceClassName = null;
}
