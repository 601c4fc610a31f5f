package com.amazon.gallery.framework.data.family;

public class FamilyMetricsHelper {

    public enum MetricsEvent {
    }
}
