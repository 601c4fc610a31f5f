// Stand-in for the device's voice assistant client: told how sending an event ended.
package amazon.speech.simclient.event;

public interface EventStatusCallback {
    void onEventStatus(EventResult result);
}
