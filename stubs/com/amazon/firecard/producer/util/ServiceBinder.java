// Stand-in for the Fire card producer library: binds to a service for a connector.
package com.amazon.firecard.producer.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public interface ServiceBinder {
    boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags);
}
