/*
 * Produces the AutoSaveManager from fourteen dependencies taken from providers: context, media and
 * tag DAOs, authentication, upload and dialog managers, a folder settings migrator, remote
 * configuration prefs, a UI ready executor, profiler, logger, digest type resolver, global bus
 * helper and visual digest weblab helper. They are passed to
 * ApplicationModule.provideAutoSaveManager. The factory keeps the module and one provider per
 * dependency. get() forwards them to provideInstance, which resolves every provider and calls
 * proxyProvideAutoSaveManager, where the module does the actual construction. Nothing is memoised,
 * so each get() yields whatever the module returns for freshly resolved inputs.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAutoSaveManagerFactory implements Factory<AutoSaveManager> {
    /**
     * The module owns provideAutoSaveManager and is passed through unchanged, never inspected
     * here.
     */
    public final ApplicationModule module;
    /**
     * This provider is named for the application context, but its type is plain Context, and
     * whatever it supplies is passed on as is.
     */
    public final Provider<Context> applicationContextProvider;
    public final Provider<MediaItemDao> mediaItemDaoProvider;
    public final Provider<TagDao> tagDaoProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<GalleryUploadManager> galleryUploadManagerProvider;
    /**
     * The dialog manager arrives through its own provider. Whether the AutoSaveManager shares a
     * dialog manager with other consumers therefore depends on how that provider is bound, not on
     * this class.
     */
    public final Provider<AutoSaveDialogManager> autoSaveDialogManagerProvider;
    public final Provider<AutoSaveFolderSettingsMigrator> autoSaveFolderSettingsMigratorProvider;
    public final Provider<RemoteConfigurationPrefs> remoteConfigPrefsProvider;
    public final Provider<UiReadyExecutor> uiReadyExecutorProvider;
    /**
     * The profiler and logger are ordinary arguments to the module method, resolved on each call
     * like the other dependencies. This factory does not hold them as instances.
     */
    public final Provider<Profiler> profilerProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<DigestTypeResolver> digestTypeResolverProvider;
    public final Provider<GlobalBusHelper> globalBusHelperProvider;
    public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

    public ApplicationModule_ProvideAutoSaveManagerFactory(ApplicationModule module, Provider<Context> applicationContextProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TagDao> tagDaoProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<GalleryUploadManager> galleryUploadManagerProvider, Provider<AutoSaveDialogManager> autoSaveDialogManagerProvider, Provider<AutoSaveFolderSettingsMigrator> autoSaveFolderSettingsMigratorProvider, Provider<RemoteConfigurationPrefs> remoteConfigPrefsProvider, Provider<UiReadyExecutor> uiReadyExecutorProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider, Provider<DigestTypeResolver> digestTypeResolverProvider, Provider<GlobalBusHelper> globalBusHelperProvider, Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
        // The constructor stores the module and providers without calling any of them, so creating
        // the factory neither builds nor validates a dependency. A missing or failing binding only
        // shows up on the first get().
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.tagDaoProvider = tagDaoProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.galleryUploadManagerProvider = galleryUploadManagerProvider;
        this.autoSaveDialogManagerProvider = autoSaveDialogManagerProvider;
        this.autoSaveFolderSettingsMigratorProvider = autoSaveFolderSettingsMigratorProvider;
        this.remoteConfigPrefsProvider = remoteConfigPrefsProvider;
        this.uiReadyExecutorProvider = uiReadyExecutorProvider;
        this.profilerProvider = profilerProvider;
        this.loggerProvider = loggerProvider;
        this.digestTypeResolverProvider = digestTypeResolverProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
        this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
    }

    @Override
    public AutoSaveManager get() {
        // This delegates to the static path, so instance callers and static callers share one
        // construction sequence.
        return provideInstance(this.module, this.applicationContextProvider, this.mediaItemDaoProvider, this.tagDaoProvider, this.authenticationManagerProvider, this.galleryUploadManagerProvider, this.autoSaveDialogManagerProvider, this.autoSaveFolderSettingsMigratorProvider, this.remoteConfigPrefsProvider, this.uiReadyExecutorProvider, this.profilerProvider, this.loggerProvider, this.digestTypeResolverProvider, this.globalBusHelperProvider, this.visualDigestWeblabHelperProvider);
    }

    public static AutoSaveManager provideInstance(ApplicationModule module, Provider<Context> applicationContextProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TagDao> tagDaoProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<GalleryUploadManager> galleryUploadManagerProvider, Provider<AutoSaveDialogManager> autoSaveDialogManagerProvider, Provider<AutoSaveFolderSettingsMigrator> autoSaveFolderSettingsMigratorProvider, Provider<RemoteConfigurationPrefs> remoteConfigPrefsProvider, Provider<UiReadyExecutor> uiReadyExecutorProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider, Provider<DigestTypeResolver> digestTypeResolverProvider, Provider<GlobalBusHelper> globalBusHelperProvider, Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
        // Providers are resolved strictly left to right, from the application context to the
        // visual digest weblab helper. If one throws, none after it is asked and the module is not
        // called. The order matches provideAutoSaveManager's parameter list. Adding a dependency
        // means inserting it at the same position in the fields, constructor, create, this call
        // and the proxy.
        return proxyProvideAutoSaveManager(module, applicationContextProvider.get(), mediaItemDaoProvider.get(), tagDaoProvider.get(), authenticationManagerProvider.get(), galleryUploadManagerProvider.get(), autoSaveDialogManagerProvider.get(), autoSaveFolderSettingsMigratorProvider.get(), remoteConfigPrefsProvider.get(), uiReadyExecutorProvider.get(), profilerProvider.get(), loggerProvider.get(), digestTypeResolverProvider.get(), globalBusHelperProvider.get(), visualDigestWeblabHelperProvider.get());
    }

    /**
     * This is the static equivalent of the constructor; it performs no checks and returns a new
     * factory on every call.
     */
    public static ApplicationModule_ProvideAutoSaveManagerFactory create(ApplicationModule module, Provider<Context> applicationContextProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TagDao> tagDaoProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<GalleryUploadManager> galleryUploadManagerProvider, Provider<AutoSaveDialogManager> autoSaveDialogManagerProvider, Provider<AutoSaveFolderSettingsMigrator> autoSaveFolderSettingsMigratorProvider, Provider<RemoteConfigurationPrefs> remoteConfigPrefsProvider, Provider<UiReadyExecutor> uiReadyExecutorProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider, Provider<DigestTypeResolver> digestTypeResolverProvider, Provider<GlobalBusHelper> globalBusHelperProvider, Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
        return new ApplicationModule_ProvideAutoSaveManagerFactory(module, applicationContextProvider, mediaItemDaoProvider, tagDaoProvider, authenticationManagerProvider, galleryUploadManagerProvider, autoSaveDialogManagerProvider, autoSaveFolderSettingsMigratorProvider, remoteConfigPrefsProvider, uiReadyExecutorProvider, profilerProvider, loggerProvider, digestTypeResolverProvider, globalBusHelperProvider, visualDigestWeblabHelperProvider);
    }

    /**
     * This is the entry point for callers that already hold resolved values. The parameter named
     * mGlobalBusHelper fills the GlobalBusHelper slot like any other argument.
     */
    public static AutoSaveManager proxyProvideAutoSaveManager(ApplicationModule instance, Context applicationContext, MediaItemDao mediaItemDao, TagDao tagDao, AuthenticationManager authenticationManager, GalleryUploadManager galleryUploadManager, AutoSaveDialogManager autoSaveDialogManager, AutoSaveFolderSettingsMigrator autoSaveFolderSettingsMigrator, RemoteConfigurationPrefs remoteConfigPrefs, UiReadyExecutor uiReadyExecutor, Profiler profiler, Logger logger, DigestTypeResolver digestTypeResolver, GlobalBusHelper mGlobalBusHelper, VisualDigestWeblabHelper visualDigestWeblabHelper) {
        // A null result from the module becomes a NullPointerException with this message, so
        // callers of get() can rely on a non-null AutoSaveManager.
        return Preconditions.checkNotNull(instance.provideAutoSaveManager(applicationContext, mediaItemDao, tagDao, authenticationManager, galleryUploadManager, autoSaveDialogManager, autoSaveFolderSettingsMigrator, remoteConfigPrefs, uiReadyExecutor, profiler, logger, digestTypeResolver, mGlobalBusHelper, visualDigestWeblabHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
