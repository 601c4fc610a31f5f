/*
 * Immutable pair of display flags, whether to include thumbnails and whether to use a dark theme,
 * with value equality, hashing and toString over both flags.
 */
package com.amazon.gallery.thor.app.groups.model;

public class ReactionUIConfig {
    public final boolean includeThumbnails;
    public final boolean isDarkTheme;

    public ReactionUIConfig(boolean includeThumbnails, boolean isDarkTheme) {
        this.includeThumbnails = includeThumbnails;
        this.isDarkTheme = isDarkTheme;
    }

    /**
     * Lets equals stay symmetric with subclasses: two objects are equal only when each side's
     * canEqual accepts the other.
     */
    public boolean canEqual(Object other) {
        return other instanceof ReactionUIConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReactionUIConfig)) return false;
        final ReactionUIConfig other = (ReactionUIConfig) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.isIncludeThumbnails() != other.isIncludeThumbnails()) return false;
        if (this.isDarkTheme() != other.isDarkTheme()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag adds 79 when true and 97 when false; with both flags true the result is
        // (1*59+79)*59+79 = 8221, and with both false it is (1*59+97)*59+97 = 9301.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isIncludeThumbnails() ? 79 : 97);
        result = result * PRIME + (this.isDarkTheme() ? 79 : 97);
        return result;
    }

    public String toString() {
        return "ReactionUIConfig(includeThumbnails=" + this.isIncludeThumbnails() + ", isDarkTheme=" + this.isDarkTheme() + ")";
    }

    public boolean isIncludeThumbnails() {
        return this.includeThumbnails;
    }

    public boolean isDarkTheme() {
        return this.isDarkTheme;
    }
}
