package com.amazon.gallery.framework.data.model;

public class TimelineEntryImpl {
}
