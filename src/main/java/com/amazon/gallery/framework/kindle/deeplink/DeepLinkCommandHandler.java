/*
 * Maps one deep-link command to the action that should be carried out.
 */
package com.amazon.gallery.framework.kindle.deeplink;

public interface DeepLinkCommandHandler {

    public DeepLinkAction handleCommand(DeepLinkCommand deeplinkCommand);
}
