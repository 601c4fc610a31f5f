package com.amazon.gallery.framework.network.throttle;

public class NetworkThrottle {
}
