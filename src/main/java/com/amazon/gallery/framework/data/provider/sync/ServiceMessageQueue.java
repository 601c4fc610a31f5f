package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Client-side outbox. Messages can be queued with addMessage at any time. After
 * onServiceConnected, a single worker thread takes them in order and sends them to the service
 * Messenger, blocking while the queue is empty. A failed send ends the worker and clears service,
 * and onServiceDisconnected drops anything still queued.
 */
class ServiceMessageQueue {
	private static final String TAG = ServiceMessageQueue.class.getName();
	private final LinkedBlockingQueue<Message> pendingMessages;
	private ExecutorService executorService;
	/**
	 * Volatile because the worker thread reads it while connect and disconnect write it from
	 * another thread.
	 */
	private volatile Messenger service;
	private final Runnable messageHandler = new Runnable() {

		@Override
		public void run() {
			try {
				Message msg;
				Messenger target;
				while ((msg = pendingMessages.take()) != null && (target = service) != null) {
					target.send(msg);
				}
			} catch (final RemoteException e) {
				GLogger.vx(TAG, "Lost connection to service", e);
				service = null;
			} catch (final InterruptedException e) {
				GLogger.ex(TAG, "Interrupted while taking next message", e);
				// Restores the interrupt flag so the executor's thread still sees it.
				Thread.currentThread().interrupt();
			}
		}
	};

	ServiceMessageQueue() {
		pendingMessages = new LinkedBlockingQueue<Message>();
		service = null;
	}

	final void onServiceConnected(final Messenger service) {
		this.service = service;

		this.executorService = Executors.newSingleThreadExecutor();
		executorService.submit(messageHandler);
	}

	final void onServiceDisconnected() {
		pendingMessages.clear();
		executorService.shutdownNow();
		service = null;
	}

	final void addMessage(final Message msg) {
		this.pendingMessages.add(msg);
	}
}
