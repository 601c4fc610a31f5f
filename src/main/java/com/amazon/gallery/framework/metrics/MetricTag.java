package com.amazon.gallery.framework.metrics;

/**
 * Extra tag of a customer metric, telling where on a page the event came from.
 */
public enum MetricTag {
    AddAll,
    Client,
    Masthead,
    MobileAll
}
