package com.amazon.device.messaging;

import android.app.IntentService;

public abstract class ADMMessageHandlerBase extends IntentService
{
    private static final Object[] LOCK = new Object[0];
    
    protected ADMMessageHandlerBase()
    {
		// A null worker-thread name is passed to IntentService.
		super(null);
    }
}
