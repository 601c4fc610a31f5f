package com.amazon.gallery.framework.data;

public class SortMetrics {
}
