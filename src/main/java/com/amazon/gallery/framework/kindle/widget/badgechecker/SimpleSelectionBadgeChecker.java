package com.amazon.gallery.framework.kindle.widget.badgechecker;

/**
 * Badges of items that only show whether they are selected (faces, places), with nothing about
 * their upload or family state.
 *
 * @param <T> type of the items
 */
public class SimpleSelectionBadgeChecker<T> extends BadgeChecker<T> {
}
