package com.amazon.gallery.framework.metrics.clickstream;

public class ClickstreamEventHelper {
}
