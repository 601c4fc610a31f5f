package com.amazon.gallery.thor.metrics;

public class NavigationMetricsHelper {
}
