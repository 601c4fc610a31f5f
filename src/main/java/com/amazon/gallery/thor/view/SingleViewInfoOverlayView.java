package com.amazon.gallery.thor.view;

public class SingleViewInfoOverlayView {
}
