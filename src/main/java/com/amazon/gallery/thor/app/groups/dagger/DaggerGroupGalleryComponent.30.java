package com.amazon.gallery.thor.app.groups.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.ReactInitializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Graph for the group gallery screen. Shared objects such as DAOs, managers and the logger come
 * from the parent AppComponent through the Provider adapters below. The module fields are set once
 * from the Builder.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public GalleryModule galleryModule;

    public ActivityModule activityModule;

    public ThreadModule threadModule;

    public GroupGalleryViewModule groupGalleryViewModule;

    public GalleryGroupModelModule galleryGroupModelModule;

    public SearchConfigurationModule searchConfigurationModule;

    public AppComponent appComponent;

    /**
     * Collects modules for one component. Setters return this so calls can be chained, and build
     * may be called more than once, giving a separate component each time.
     */
    public static final class Builder {
        public GalleryModule galleryModule;

        public ActivityModule activityModule;

        public GroupGalleryViewModule groupGalleryViewModule;

        public ThreadModule threadModule;

        public RemoteConfigModule remoteConfigModule;

        public GalleryGroupModelModule galleryGroupModelModule;

        public SearchConfigurationModule searchConfigurationModule;

        public RxModule rxModule;

        public AppComponent appComponent;

        /**
         * The constructor is private, so a Builder can only be created from inside
         * DaggerGroupGalleryComponent.
         */
        private Builder() {
        }

        /**
         * @deprecated This module doesn't need to be set manually and can be omitted
         */
        @Deprecated
        public Builder reactionModule(ReactionModule reactionModule) {
            // The argument is checked for null but never stored. Passing a ReactionModule has no
            // effect beyond that check.
            Preconditions.checkNotNull(reactionModule);
            return this;
        }

        /**
         * Turns the collected modules into a component. ActivityModule, GalleryModule and
         * AppComponent must be set beforehand or this throws IllegalStateException. Every other
         * module that was left unset is replaced by a fresh instance built with its no-argument
         * constructor.
         */
        public GroupGalleryComponent build() {
            // The required modules are checked in this order: activity, then gallery, then app
            // component. If several are missing, the exception names only the first one found, so
            // fixing one may expose the next.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // If the view module is not set, a default one is used, so this module never fails the
            // build.
            if (groupGalleryViewModule == null) {
                this.groupGalleryViewModule = new GroupGalleryViewModule();
            }
            if (galleryModule == null) {
                throw new IllegalStateException(GalleryModule.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setter for threadModule, so it is always null here unless
            // assigned directly, and a new ThreadModule is always created.
            if (threadModule == null) {
                this.threadModule = new ThreadModule();
            }
            if (remoteConfigModule == null) {
                this.remoteConfigModule = new RemoteConfigModule();
            }
            if (galleryGroupModelModule == null) {
                this.galleryGroupModelModule = new GalleryGroupModelModule();
            }
            if (searchConfigurationModule == null) {
                this.searchConfigurationModule = new SearchConfigurationModule();
            }
            if (rxModule == null) {
                this.rxModule = new RxModule();
            }
            // The AppComponent backs every Provider adapter below, so build refuses to go on
            // without it instead of failing later inside a get() call.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The component copies what it needs from this builder. Changing the builder after
            // this call does not affect the component already returned.
            return new DaggerGroupGalleryComponent(this);
        }

        /**
         * Rejects null at the call site, so a missing ActivityModule fails here and not at build
         * time. Calling it again replaces the earlier module.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Optional. If it is never called, build supplies a default GalleryGroupModelModule. Null
         * is rejected here and does not fall back to the default.
         */
        public Builder galleryGroupModelModule(GalleryGroupModelModule galleryGroupModelModule) {
            this.galleryGroupModelModule = Preconditions.checkNotNull(galleryGroupModelModule);
            return this;
        }

        /**
         * Required before build. Null throws here rather than being treated as unset.
         */
        public Builder galleryModule(GalleryModule galleryModule) {
            this.galleryModule = Preconditions.checkNotNull(galleryModule);
            return this;
        }

        /**
         * Required before build. Null throws here rather than being treated as unset.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts an AppComponent getter to Provider so it can be used as a dependency here. Every
     * adapter below follows the same pattern. None of them cache: each get() asks the AppComponent
     * again, so any scoping or reuse depends on the AppComponent.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getAppContext implements Provider<Context> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAppContext(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Called whenever a dependent needs a Context. It goes to the AppComponent on every call.
         */
        public Context get() {
            Context wrapped = appComponent.getAppContext();
            // The AppComponent method is not declared nullable, so a null result is treated as a
            // broken contract. It throws here, at the point of injection, instead of passing null
            // into the object being built.
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getLogger implements Provider<Logger> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLogger(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Logger get() {
            Logger wrapped = appComponent.getLogger();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getCdsManager
            implements Provider<CloudDriveServiceClientManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public CloudDriveServiceClientManager get() {
            CloudDriveServiceClientManager wrapped = appComponent.getCdsManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager
            implements Provider<AccountStateManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AccountStateManager get() {
            AccountStateManager wrapped = appComponent.getAccountStateManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider
            implements Provider<UpgradeTypeProvider> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public UpgradeTypeProvider get() {
            UpgradeTypeProvider wrapped = appComponent.getUpgradeTypeProvider();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences
            implements Provider<SharedPreferences> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public SharedPreferences get() {
            // The account SharedPreferences come only from the AppComponent. This adapter neither
            // opens nor creates a preferences file itself.
            SharedPreferences wrapped = appComponent.getAccountPreferences();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager
            implements Provider<AutoSaveManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AutoSaveManager get() {
            AutoSaveManager wrapped = appComponent.getAutoSaveManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper
            implements Provider<GlobalBusHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GlobalBusHelper get() {
            GlobalBusHelper wrapped = appComponent.getGlobalBusHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getProfiler implements Provider<Profiler> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getProfiler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Profiler get() {
            Profiler wrapped = appComponent.getProfiler();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager
            implements Provider<GalleryDBConnectionManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GalleryDBConnectionManager get() {
            // Every call asks the AppComponent for the connection manager, so this component
            // shares whatever instance the AppComponent hands out.
            GalleryDBConnectionManager wrapped = appComponent.getDbConnectionManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDataManager implements Provider<DataManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDataManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public DataManager get() {
            DataManager wrapped = appComponent.getDataManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAuthManager
            implements Provider<AuthenticationManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AuthenticationManager get() {
            AuthenticationManager wrapped = appComponent.getAuthManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity
            implements Provider<NetworkConnectivity> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public NetworkConnectivity get() {
            NetworkConnectivity wrapped = appComponent.getNetworkConnectivity();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager implements Provider<WeblabManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public WeblabManager get() {
            WeblabManager wrapped = appComponent.getWeblabManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDemoManager
            implements Provider<PhotosDemoManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PhotosDemoManager get() {
            PhotosDemoManager wrapped = appComponent.getDemoManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper
            implements Provider<PrepareMediaItemsHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PrepareMediaItemsHelper get() {
            PrepareMediaItemsHelper wrapped = appComponent.getPrepareMediaItemsHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper
            implements Provider<PrintsCheckoutWebViewHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PrintsCheckoutWebViewHelper get() {
            PrintsCheckoutWebViewHelper wrapped = appComponent.getPrintsCheckoutWebViewHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer
            implements Provider<ReactInitializer> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public ReactInitializer get() {
            ReactInitializer wrapped = appComponent.getReactInitializer();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDialogManager implements Provider<DialogManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public DialogManager get() {
            DialogManager wrapped = appComponent.getDialogManager();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache
            implements Provider<FamilyMembersCache> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public FamilyMembersCache get() {
            // Same null rule as the getters above, even though the AppComponent method uses a
            // provide prefix: a null cache throws NullPointerException.
            FamilyMembersCache wrapped = appComponent.provideFamilyMembersCache();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO implements Provider<GroupsDAO> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GroupsDAO get() {
            GroupsDAO wrapped = appComponent.provideGroupsDAO();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper
            implements Provider<GroupMemberHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public GroupMemberHelper get() {
            GroupMemberHelper wrapped = appComponent.provideGroupMemberHelper();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao implements Provider<MediaItemDao> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public MediaItemDao get() {
            MediaItemDao wrapped = appComponent.getMediaItemDao();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getTagDao implements Provider<TagDao> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getTagDao(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public TagDao get() {
            TagDao wrapped = appComponent.getTagDao();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao implements Provider<LocalTagDao> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public LocalTagDao get() {
            LocalTagDao wrapped = appComponent.getLocalTagDao();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_launchImgly implements Provider<ImgLyLauncher> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_launchImgly(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public ImgLyLauncher get() {
            // Despite the name, this only fetches an ImgLyLauncher from the AppComponent. Nothing
            // is launched when get() runs.
            ImgLyLauncher wrapped = appComponent.launchImgly();
            if (wrapped == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return wrapped;
        }
    }
}
