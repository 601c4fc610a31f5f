package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public abstract class ADMMessageReceiver extends BroadcastReceiver
{
    /**
     * Null until assigned.
     */
    private String mServiceClassName = null;

    /**
     * Whether the handler is an {@link ADMMessageHandlerJobBase}, run as work under {@link #mJobId}.
     */
    private boolean mServiceClassIsJob = false;

    private int mJobId = -1;

    protected ADMMessageReceiver(Class<?> serviceClass)
    {
        mServiceClassName = serviceClass.getName();
    }

    /**
     * Forwards a message or registration broadcast to the application's handler.
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intent forward = new Intent(intent);
        ComponentName handler = new ComponentName(context.getPackageName(), mServiceClassName);
        forward.setComponent(handler);
        if (mServiceClassIsJob) {
            JobIntentService.enqueueWork(context, handler, mJobId, forward);
        } else {
            context.startService(forward);
        }
    }
}
