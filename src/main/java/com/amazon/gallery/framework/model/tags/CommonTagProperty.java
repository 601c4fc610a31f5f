package com.amazon.gallery.framework.model.tags;

/**
 * Older grouping of tag properties; each constant is the matching {@link TagProperty}.
 */
public final class CommonTagProperty {

    private CommonTagProperty() {
    }

    public static final class Misc {
        public static final TagProperty YOUR_CLOUD_DRIVE = TagProperty.YOUR_CLOUD_DRIVE;

        private Misc() {
        }
    }
}
