package com.amazon.gallery.thor.app.actions;

public class StartSlideshowAction {
}
