// Stand-in for the device metrics client: whether an event may be tied to the customer.
package com.amazon.client.metrics;

public enum Channel {
    ANONYMOUS,
    NON_ANONYMOUS
}
