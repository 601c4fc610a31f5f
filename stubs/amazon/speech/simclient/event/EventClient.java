// Stand-in for the device's voice assistant client: no voice assistant runs here, so each event is reported as not delivered.
package amazon.speech.simclient.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class EventClient {
    private static final String TAG = "EventClient";

    public EventClient(Context context) {
    }

    public void sendEvent(EventMetadata metadata, String payload, final EventStatusCallback callback) {
        Log.i(TAG, "No voice assistant connected for " + metadata.getNamespace() + "." + metadata.getName());
        new Handler(Looper.getMainLooper()).post(() -> callback.onEventStatus(EventResult.ALEXA_DISCONNECTED));
    }
}
