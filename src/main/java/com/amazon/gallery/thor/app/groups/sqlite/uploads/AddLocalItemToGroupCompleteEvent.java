package com.amazon.gallery.thor.app.groups.sqlite.uploads;

/**
 * Event that indicates when the process for adding local items to groups from the upload pages has been completed
 */
public class AddLocalItemToGroupCompleteEvent {
}
