package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

/**
 * The AOSP tablet's deep-link handler: hands each command to the cold boot handler until the
 * first sync has completed, and to the normal handler after that.
 */
public class AospTabletCommandHandler implements DeepLinkCommandHandler {
    public final SyncManager syncManager;
    public DeepLinkCommandHandler coldBootCommandHandler;
    public DeepLinkCommandHandler normalCommandHandler;

    public AospTabletCommandHandler(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public DeepLinkAction handleCommand(DeepLinkCommand deeplinkCommand) {
        return getCommandHandler().handleCommand(deeplinkCommand);
    }

    public final synchronized DeepLinkCommandHandler getCommandHandler() {
        if (syncManager.isColdBootCompleted()) {
            if (normalCommandHandler == null) {
                normalCommandHandler = new AospTabletNormalCommandHandler();
            }
            return normalCommandHandler;
        }
        if (coldBootCommandHandler == null) {
            coldBootCommandHandler = new AospTabletColdBootCommandHandler();
        }
        return coldBootCommandHandler;
    }
}
