package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that exposes the screen's permissions manager (reading the device's contacts needs
 * one) under its interface.
 */
@Module
public class PermissionsModule {

    @Provides
    public PermissionsManager providePermissionsManager(final PermissionsManagerImpl permissionsManager) {
        return permissionsManager;
    }
}
