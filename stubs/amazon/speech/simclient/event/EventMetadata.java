// Stand-in for the device's voice assistant client: an event's namespace and name.
package amazon.speech.simclient.event;

public class EventMetadata {
    private final String namespace;
    private final String name;

    public EventMetadata(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}
