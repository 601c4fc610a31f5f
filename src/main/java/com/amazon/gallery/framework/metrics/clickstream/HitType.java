package com.amazon.gallery.framework.metrics.clickstream;

public enum HitType {
}
