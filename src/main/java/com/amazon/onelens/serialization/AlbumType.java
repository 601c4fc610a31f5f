/*
 * Lists the album kinds, each with a name string; fromOrdinal turns a stored ordinal back into its
 * constant.
 */
package com.amazon.onelens.serialization;

public enum AlbumType {
    ALBUM("ALBUM"),
    FOLDER("FOLDER"),
    SOURCE("SOURCE"),
    ALL("ALL");

    private static final AlbumType[] TYPES = AlbumType.values();

    public final String name;

    private AlbumType(String name) {
        this.name = name;
    }

    public static AlbumType fromOrdinal(final int ordinal) {
        // Only ordinals 0 to 3 are valid; 4 throws.
        if (ordinal < 0 || ordinal >= TYPES.length) {
            throw new IllegalArgumentException("Unknown album type " + ordinal);
        }

        return TYPES[ordinal];
    }
}
