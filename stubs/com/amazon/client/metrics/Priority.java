// Stand-in for the device metrics client: how urgently an event is sent.
package com.amazon.client.metrics;

public enum Priority {
    NORMAL,
    HIGH
}
