/*
 * Forwards parse results to JavaScript as device events whose names share a caller-given prefix,
 * and reports failure through a callback. Each method emits one event; data and metadata are sent
 * as two-element arrays of key and JSON. hadError makes sure only the first error reaches the
 * failure callback.
 */
package com.amazon.uitoolkit.parsing;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.uitoolkit.logging.ErrorModel;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ParseEvents {
    public final DeviceEventManagerModule.RCTDeviceEventEmitter emitter;
    public final Callback failureCallback;
    public final String blockLayout;
    public final String blockDataKey;
    public final String blockMetadataKey;
    public final String blockEnd;
    public final String html;
    public final String blockDataEnd;
    /**
     * Set by the first sendError and never cleared here, so each instance invokes failureCallback
     * at most once.
     */
    public boolean hadError;

    /**
     * Each event name is the prefix plus a fixed suffix; for example, prefix "x." gives
     * "x.block.layout".
     */
    public ParseEvents(Callback failureCallback, DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter, String eventPrefix) {
        this.failureCallback = failureCallback;
        this.emitter = eventEmitter;
        this.blockMetadataKey = eventPrefix + "block.metadata.key";
        this.blockDataKey = eventPrefix +"block.data.key";
        this.blockDataEnd = eventPrefix + "block.data.end";
        this.blockLayout = eventPrefix + "block.layout";
        this.blockEnd = eventPrefix + "block.end";
        this.html = eventPrefix + "html";

        GLogger.i("ParseEvents", "event prefix: " + eventPrefix);
    }

    /**
     * Only the first error builds a map with "message" and invokes the callback. Later errors are
     * dropped without logging.
     */
    public void sendError(ErrorModel e) {
        if (! hadError) {
            hadError = true;
            final WritableMap props = Arguments.createMap();
            props.putString("message", e.getEndUserMessage());
            GLogger.e("ParseEvents", "sendError: " + e.getEndUserMessage());
            failureCallback.invoke(props);
        }
    }

    /**
     * Null metadata emits nothing; otherwise the pair [key, json] is emitted.
     */
    public void receivedMetadata(String metadataKey, Object metadataJson) {
        if (metadataJson == null) {
            return;
        }
        final WritableNativeArray props = Arguments.fromJavaArgs(new Object[]{metadataKey, metadataJson});
        emitter.emit(blockMetadataKey, props);
    }

    /**
     * Same rule as metadata: null data is dropped, and otherwise [key, json] goes out on the data
     * event.
     */
    public void receivedData(String dataKey, Object dataJson) {
        if (dataJson == null) {
            return;
        }
        final WritableNativeArray props = Arguments.fromJavaArgs(new Object[]{dataKey, dataJson});
        emitter.emit(blockDataKey, props);
    }

    public void dataBlockComplete(final String metadataKey) {
        emitter.emit(blockDataEnd, metadataKey);
    }

    public void receivedLayout(WritableMap layoutModel) {
        emitter.emit(blockLayout, layoutModel);
    }

    public void completed() {
        // The end event carries no payload.
        emitter.emit(blockEnd, null);
    }

    public void receivedHtml(String htmlString) {
        emitter.emit(html, htmlString);
    }
}
