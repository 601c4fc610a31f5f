package com.amazon.gallery.thor;

public class GalleryWebViewHelper {
}
