/*
 * Holds two display flags and turns them into a ReactionUIConfig on request. The no-argument
 * constructor sets both flags to false.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.model.ReactionUIConfig;

public class ReactionModule {
    public final boolean includeThumbnail;
    public final boolean isDarkTheme;

    public ReactionModule() {
        this(false, false);
    }

    public ReactionModule(boolean includeThumbnail, boolean isDarkTheme) {
        this.includeThumbnail = includeThumbnail;
        this.isDarkTheme = isDarkTheme;
    }

    public ReactionUIConfig provideReactionUIConfig() {
        // A new config is built on each call from the fixed flags.
        return new ReactionUIConfig(includeThumbnail, isDarkTheme);
    }
}
