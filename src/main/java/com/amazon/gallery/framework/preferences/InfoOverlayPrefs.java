package com.amazon.gallery.framework.preferences;

public class InfoOverlayPrefs {
}
