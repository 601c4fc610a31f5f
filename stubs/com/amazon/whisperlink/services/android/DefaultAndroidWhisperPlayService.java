// Stand-in for the WhisperLink SDK: an Android service that hosts its processors on the local WhisperLink registry while it runs.
package com.amazon.whisperlink.services.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.util.WhisperLinkUtil;

public abstract class DefaultAndroidWhisperPlayService extends Service {
    private WPProcessor[] processors;

    protected abstract WPProcessor[] getProcessors();

    @Override
    public void onCreate() {
        super.onCreate();
        processors = getProcessors();
        for (WPProcessor processor : processors) {
            processor.onServerStart();
            WhisperLinkUtil.registerService(processor);
        }
    }

    @Override
    public void onDestroy() {
        if (processors != null) {
            for (WPProcessor processor : processors) {
                WhisperLinkUtil.deregisterService(processor);
                processor.onServerStop();
            }
            processors = null;
        }
        super.onDestroy();
    }

    /** Clients reach the services through WhisperLinkUtil, not by binding. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
