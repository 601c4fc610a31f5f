package com.amazon.gallery.thor.removablestorage;

public class RemovableStorageManager {
}
