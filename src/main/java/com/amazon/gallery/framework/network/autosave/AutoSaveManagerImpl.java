package com.amazon.gallery.framework.network.autosave;

public class AutoSaveManagerImpl {
}
