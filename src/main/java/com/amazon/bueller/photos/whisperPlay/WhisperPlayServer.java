package com.amazon.bueller.photos.whisperPlay;

import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.android.DefaultAndroidWhisperPlayService;

/**
 * WhisperPlay service that exposes {@link ElizaWhisperPlayService} as its processor.
 */

public class WhisperPlayServer extends DefaultAndroidWhisperPlayService {

    @Override
    protected WPProcessor[] getProcessors() {
        // Exposes ElizaWhisperPlayService as the only processor. It is built with the application
        // context so it does not hold on to the service.
        return (new WPProcessor[] {(WPProcessor) (Object) new ElizaWhisperPlayService(this.getApplicationContext())});
    }

}
