/*
 * Immutable Lombok value event telling listeners whether the group should be reloaded.
 */
package com.amazon.gallery.thor.app.groups.messaging;

import lombok.Value;

@Value
public class UpdateUnseenGroupCountEvent {

    public final boolean shouldReloadGroup;
}
