package com.amazon.gallery.thor.app.ui.menu;

public class MediaItemTvMenu {
}
