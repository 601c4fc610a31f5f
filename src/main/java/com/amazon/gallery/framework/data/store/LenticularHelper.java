package com.amazon.gallery.framework.data.store;

public abstract class LenticularHelper {
}
