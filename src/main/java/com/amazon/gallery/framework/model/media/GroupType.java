package com.amazon.gallery.framework.model.media;

/**
 * How a media item groups several frames; {@link #value} is what the "group_type" column holds.
 */
public enum GroupType {
    NONE(0),
    LENTICULAR(1),
    REWIND(2);

    public final int value;

    GroupType(int value) {
        this.value = value;
    }

    public static GroupType valueOf(int value) {
        for (GroupType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }
}
