package com.amazon.gallery.thor.app.groups.invite.chips.model;

/**
 * Something shown as a chip: an id to tell chips apart, the chip's label and a secondary line.
 */
public interface ChipInterface {

    Object getId();

    String getLabel();

    String getInfo();
}
