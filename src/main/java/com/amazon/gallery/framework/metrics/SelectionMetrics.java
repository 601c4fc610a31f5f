package com.amazon.gallery.framework.metrics;

public class SelectionMetrics {
}
