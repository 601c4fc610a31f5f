package com.amazon.gallery.framework.preferences;

public interface ControlOption {
}
