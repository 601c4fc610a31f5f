/*
 * Timeline event for a focused name character, carrying the list position given to the base event
 * and the sort character.
 */
package com.amazon.bueller.photos.timeline;

public class NameFocusedEvent extends TimelineEvent {
    public final String sortChar;

    public NameFocusedEvent(int posInFullList, String sortChar) {
        super(Event.NAME_FOCUSED, posInFullList);
        this.sortChar = sortChar;
    }

    public String getSortChar() {
        return sortChar;
    }
}
