/*
 * Carries a changed tag label string to listeners, which read it back through getLabel.
 */
package com.amazon.gallery.framework.ui.view.event;

public class TagLabelChangedEvent extends ViewEvent {
    public final String tagLabel;

    public TagLabelChangedEvent(String tagLabel) {
        super(Event.TAG_LABEL_CHANGED);
        this.tagLabel = tagLabel;
    }

    public String getLabel() {
        return tagLabel;
    }
}
