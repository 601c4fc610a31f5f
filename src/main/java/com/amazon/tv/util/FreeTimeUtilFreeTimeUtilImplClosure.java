/*
 * Records whether a received broadcast's result code signals success, then counts down a shared
 * latch so a waiting thread can read that flag.
 */
package com.amazon.tv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class FreeTimeUtilFreeTimeUtilImplClosure extends BroadcastReceiver {
	/**
	 * Both fields must be set before any broadcast arrives, because onReceive uses them without
	 * null checks.
	 */
	public CountDownLatch latch;
	public AtomicBoolean success;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(FreeTimeUtil.TAG, "sendOnChildProfileAndWait.onReceive: got completion returned");
		// -1 is Activity.RESULT_OK. It is recorded before the waiting thread is released.
		success.set(this.getResultCode() == -1);
		latch.countDown();
	}
}
