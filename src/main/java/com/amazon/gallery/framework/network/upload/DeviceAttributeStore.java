package com.amazon.gallery.framework.network.upload;

public interface DeviceAttributeStore {
}
