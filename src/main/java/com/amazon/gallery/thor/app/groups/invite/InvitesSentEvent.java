/*
 * Carries no data; its type alone signals that invites were sent.
 */
package com.amazon.gallery.thor.app.groups.invite;

public class InvitesSentEvent {
}
