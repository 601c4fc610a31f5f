package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;

/**
 * Command to show no content
 */
@EqualsAndHashCode(callSuper = false)
public class ShowNoContentCommand extends DeepLinkCommand {

    /**
     * Constructs the command
     */
    public ShowNoContentCommand() {
        // Stateless command; every instance is equal to every other.
        super(Type.SHOW_NO_CONTENT);
    }
}
