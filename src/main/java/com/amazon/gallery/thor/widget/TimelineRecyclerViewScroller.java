package com.amazon.gallery.thor.widget;

public class TimelineRecyclerViewScroller {
}
