package com.amazon.gallery.framework.preferences;

public class MapAccountPreferences {
}
