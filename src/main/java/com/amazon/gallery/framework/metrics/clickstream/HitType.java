package com.amazon.gallery.framework.metrics.clickstream;

/**
 * Kind of a clickstream hit.
 */
public enum HitType {
    PAGE_HIT,
    APP_ACTION
}
