// Stand-in for the device's voice assistant client: how sending an event ended.
package amazon.speech.simclient.event;

public enum EventResult {
    SUCCESS,
    ALEXA_DISCONNECTED
}
