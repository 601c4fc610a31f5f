package com.amazon.gallery.framework.data;

public class DataManager_Factory {
}
