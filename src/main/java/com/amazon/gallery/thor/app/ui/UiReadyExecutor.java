package com.amazon.gallery.thor.app.ui;

public class UiReadyExecutor {
}
