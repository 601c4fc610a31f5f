package com.amazon.gallery.framework.ui.selection;

/**
 * Fired whenever user tries to select an item when max items selection
 * limit is hit
 */
public class TimelineSelectionMaxLimitExceedEvent {}
