package com.amazon.gallery.framework.kindle.activity;

/**
 * Base of the screens that list the collections (albums and folders) of the library; the first-run
 * pages shown over such a screen leave its navigation visible instead of going full screen.
 */
public abstract class CollectionListActivity extends BasicListActivity {
}
