package com.amazon.gallery.thor.app.groups.actions;

public class CreateGroupEventSource {
}
