/*
 * Signals that group events finished loading; it carries no data.
 */
package com.amazon.gallery.thor.app.groups.messaging;

public class GroupEventsLoadedEvent {

    public GroupEventsLoadedEvent() { }
}
