package com.amazon.gallery.framework.network.util;

public class CachedHostNameClientConnectionOperation {
}
