/*
 * Writes the given account state manager straight into the handler's public field, replacing any
 * earlier value, with no null check.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class AospTabletNormalCommandHandler_MembersInjector {

    public static void injectAccountStateManager(AospTabletNormalCommandHandler aospTabletNormalCommandHandler, AccountStateManager accountStateManager) {
        aospTabletNormalCommandHandler.accountStateManager = accountStateManager;
    }
}
