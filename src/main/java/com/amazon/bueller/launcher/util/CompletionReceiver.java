/*
 * Receives a completion broadcast, records whether the sender's result code was
 * Activity.RESULT_OK, then releases whoever waits on the shared latch.
 */
package com.amazon.bueller.launcher.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

final class CompletionReceiver extends BroadcastReceiver {
    /**
     * The creator must set both fields before the broadcast arrives, since onReceive dereferences
     * them without checks.
     */
    CountDownLatch latch;
    AtomicBoolean success;
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i(FreeTimeUtil.TAG, "sendOnChildProfileAndWait.onReceive: got completion returned");
        success.set(getResultCode() == Activity.RESULT_OK);
        latch.countDown();
    }

}
