package com.amazon.gallery.foundation.utils.messaging;

/**
 * Asks the home screen to show its groups tab.
 */
public class HomeScreenShowGroupsTabEvent {
}
