package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;

/**
 * The command to show no account
 */
@EqualsAndHashCode(callSuper = false)
public class ShowNoAccountCommand extends DeepLinkCommand {

    /**
     * Constructs the command
     */
    public ShowNoAccountCommand() {
        // No fields, so all instances compare equal; only the type tag matters.
        super(Type.SHOW_NO_ACCOUNT);
    }
}
