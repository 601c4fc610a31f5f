package com.amazon.gallery.framework.data.loading;

public interface PreloadConfig {
}
