package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

/**
 * Handles deep links while the first sync (cold boot) has not completed: no content can be shown
 * yet, so every command opens the home screen, which shows the cold boot progress.
 */
public class AospTabletColdBootCommandHandler extends AospTabletBaseCommandHandler {
    public static final String TAG = AospTabletColdBootCommandHandler.class.getName();

    @Inject
    public AccountStateManager accountStateManager;

    @Override
    public void injectThis(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public DeepLinkAction handleCommand(DeepLinkCommand command) {
        GLogger.i(TAG, "Cold boot has not completed; %s opens the home screen", command.getCommandType());
        return defaultAction();
    }
}
