package com.amazon.gallery.framework.model.media;

public class Frame {
}
