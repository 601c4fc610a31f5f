/*
 * Broadcast receiver that, when its broadcast arrives, records in an AtomicBoolean whether the
 * result code was Activity.RESULT_OK and then releases a CountDownLatch.
 */
package com.amazon.tv.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the completion broadcast and signals the waiting thread.
 */
final class FreeTimeCompletionReceiver extends BroadcastReceiver {
    /**
     * Both fields must be assigned before the broadcast arrives, since onReceive dereferences them
     * without a null check.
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
