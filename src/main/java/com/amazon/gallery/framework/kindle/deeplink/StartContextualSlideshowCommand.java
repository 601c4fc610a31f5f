package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;

/**
 * Command to start a contextual slideshow
 */
@EqualsAndHashCode(callSuper = false)
public class StartContextualSlideshowCommand extends DeepLinkCommand {

    /**
     * Constructs the command
     */
    public StartContextualSlideshowCommand() {
        // Carries no context itself; the slideshow context comes from elsewhere.
        super(Type.START_CONTEXTUAL_SLIDESHOW);
    }
}
