/*
 * Final message pairing a save choice with the next leave action. Lombok builds equals, hashCode
 * and toString from both final fields, so two events holding equal values compare equal and print
 * the same.
 */
package com.amazon.gallery.foundation.utils.messaging;

import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class UnsavedStateActionEvent {
    public final boolean shouldSave;
    public final PersonalizeDeviceFragment.LeaveAction unsaveNextAction;

    public UnsavedStateActionEvent(boolean shouldSave, PersonalizeDeviceFragment.LeaveAction unsaveNextAction) {
        this.shouldSave = shouldSave;
        this.unsaveNextAction = unsaveNextAction;
    }

    public boolean isShouldSave() {
        return shouldSave;
    }

    public PersonalizeDeviceFragment.LeaveAction getUnsaveNextAction() {
        return unsaveNextAction;
    }
}
