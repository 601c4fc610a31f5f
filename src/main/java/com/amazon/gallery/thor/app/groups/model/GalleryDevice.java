package com.amazon.gallery.thor.app.groups.model;

public class GalleryDevice {
}
