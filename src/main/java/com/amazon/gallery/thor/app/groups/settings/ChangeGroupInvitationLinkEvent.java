package com.amazon.gallery.thor.app.groups.settings;

/**
 * Carries no data; it is only published on the global bus as a notification.
 */
public class ChangeGroupInvitationLinkEvent {


}
