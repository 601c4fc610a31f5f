package com.amazon.gallery.framework.model;

public interface TimelineEntry {
}
