package com.amazon.gallery.framework.metrics;

public enum MetricPage {
}
