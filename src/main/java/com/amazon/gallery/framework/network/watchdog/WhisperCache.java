package com.amazon.gallery.framework.network.watchdog;

public abstract class WhisperCache {
}
