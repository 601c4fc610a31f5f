package com.amazon.gallery.framework.ui.selection;

/**
 * Fired when there is a change in set.
 * NOTE: This event is only fired by SelectionTracker class
 */
public class SelectionChangedEvent {}
