package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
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
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.ReactInitializer;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-level component. It holds the activity module, the parent app component and the thread
 * module that its bindings draw on. App-wide objects are reached through the Provider adapters
 * below, which all forward to appComponent.
 */
public final class DaggerActivityComponent implements ActivityComponent
{
    /**
     * These fields are public and not final, so anything holding the instance can replace them.
     * Bindings that read them afterwards see the new value.
     */
    public ActivityModule activityModule;
    public AppComponent appComponent;
    public ThreadModule threadModule;

    /**
     * Collects the modules and the parent component before the component exists. activityModule
     * and appComponent are required. threadModule and remoteConfigModule fall back to fresh
     * default instances.
     */
    public final static class Builder {
        public ActivityModule activityModule;
        public RemoteConfigModule remoteConfigModule;
        public AppComponent appComponent;  
        public ThreadModule threadModule;
        
        /**
         * Private, so instances can only come from code inside this class. The fields are still
         * public and can be assigned directly, bypassing the null checks in the setters below.
         */
        private Builder()
        {
        }

        /**
         * Checks required parts and fills in defaults, then builds the component from this
         * builder's current field values. Calling build twice reuses the same module instances,
         * including any defaults created by the first call.
         */
        public ActivityComponent build()
        {
            // Checked first, so a builder missing both required parts reports activityModule, not
            // appComponent.
            if (activityModule == null)
            {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // No setter for threadModule exists here, so unless the public field is assigned
            // directly, every build gets a new ThreadModule.
            if (threadModule == null)
            {
                this.threadModule = new ThreadModule();
            }
            
            // Same default rule as threadModule. A RemoteConfigModule created here stays on the
            // builder and is reused by a later build.
            if (this.remoteConfigModule == null)
            {
                this.remoteConfigModule = new RemoteConfigModule();
            }
            
            // Checked after the defaults are filled in. A failure here still leaves the builder
            // holding the default modules.
            if (appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            
            // The component reads the builder's fields as they are at this moment. Later changes
            // to the builder do not affect a component that has already been built.
            return new DaggerActivityComponent(this);
        }

        /**
         * Rejects null immediately through Preconditions.checkNotNull. A null argument therefore
         * fails here rather than later in build. Returns the builder so calls can be chained.
         */
        public Builder activityModule(ActivityModule activityModule)
        {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same null rule as activityModule. The last value set wins if this is called more than
         * once.
         */
        public Builder appComponent(AppComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the parent component's getLogger() to a Provider, so activity bindings can depend on
     * the Logger without holding AppComponent directly. Every adapter class below follows the same
     * pattern for one accessor.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getLogger implements Provider<Logger>
    {
        public final AppComponent appComponent;
        
        public com_amazon_gallery_thor_dagger_AppComponent_getLogger(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        /**
         * Nothing is cached here. Each get() calls the parent accessor again, so whether callers
         * share one instance depends entirely on AppComponent.
         */
        @Override
        public Logger get()
        {
            // A null from the parent accessor is not passed on. checkNotNull throws a
            // NullPointerException carrying this message, so failures surface at the point of
            // injection.
            return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes the application Context from the parent component. This is the context AppComponent
     * returns, not the activity's own.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getAppContext implements Provider<Context>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAppContext(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        /**
         * Same null rule as the other adapters: a null context from AppComponent throws instead of
         * being injected.
         */
        @Override
        public Context get()
        {
            return Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer implements Provider<ReactInitializer>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public ReactInitializer get()
        {
            // The split string literal joins into the same message used by the other adapters.
            return Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable " + "component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getCdsManager implements Provider<CloudDriveServiceClientManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public CloudDriveServiceClientManager get()
        {
            return Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager implements Provider<AccountStateManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public AccountStateManager get()
        {
            return Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider implements Provider<UpgradeTypeProvider>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public UpgradeTypeProvider get()
        {
            return Preconditions.checkNotNull(appComponent.getUpgradeTypeProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides the SharedPreferences that AppComponent returns from getAccountPreferences(). Any
     * other preferences file needs its own binding.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences implements Provider<SharedPreferences>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public SharedPreferences get()
        {
            return Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO implements Provider<GroupsDAO>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GroupsDAO get()
        {
            return Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper implements Provider<GroupMemberHelper>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GroupMemberHelper get()
        {
            return Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache implements Provider<FamilyMembersCache>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public FamilyMembersCache get()
        {
            return Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager implements Provider<AutoSaveManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public AutoSaveManager get()
        {
            return Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper implements Provider<GlobalBusHelper>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GlobalBusHelper get()
        {
            return Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getProfiler implements Provider<Profiler>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getProfiler(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public Profiler get()
        {
            return Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    public static class com_amazon_gallery_thor_dagger_AppComponent_getDialogManager implements Provider<DialogManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public DialogManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }	

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDataManager implements Provider<DataManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDataManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public DataManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }	
    
    /**
     * The Provider keeps the full generic type, Store of SearchKeyResponse keyed by
     * StoreSearchKey. A binding with different type arguments would not match this one.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getSearchStore implements Provider<Store<SearchKeyResponse, StoreSearchKey>>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        /**
         * Returns whatever Store instance the parent hands out on each call. No wrapping or
         * caching is added here.
         */
        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get()
        {
            return Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method");
        }
    }	
    
    public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker implements Provider<UploadStatusTracker>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public UploadStatusTracker get()
        {
            return Preconditions.checkNotNull(appComponent.getUploadStatusTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }	
    
    public static class com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager implements Provider<RemovableStorageManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public RemovableStorageManager get()
        {
            return Preconditions.checkNotNull(appComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method");
        }
    }	

    public static class com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager implements Provider<WeblabManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public WeblabManager get()
        {
            return Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper implements Provider<PrepareMediaItemsHelper>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public PrepareMediaItemsHelper get()
        {
            return Preconditions.checkNotNull(appComponent.getPrepareMediaItemsHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager implements Provider<GalleryDownloadManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public GalleryDownloadManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDownloadManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getSyncManager implements Provider<SyncManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public SyncManager get()
        {
            return Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method");
        }
    }	

    public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadManager implements Provider<GalleryUploadManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public GalleryUploadManager get()
        {
            return Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity implements Provider<NetworkConnectivity>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(AppComponent appComponent)
        {
            this.appComponent = appComponent;
            
        }

        @Override
        public NetworkConnectivity get()
        {
            return Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method");
        }
    }


    public static class com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao implements Provider<MediaItemDao>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public MediaItemDao get()
        {
            return Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getTagDao implements Provider<TagDao>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getTagDao(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public TagDao get()
        {
            return Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Unlike the other adapters, this forwards to a method named launchImgly rather than a getter.
     * It still only returns the ImgLyLauncher and applies the same null check.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_launchImgly implements Provider<ImgLyLauncher>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_launchImgly(AppComponent appComponent)
        {
            this.appComponent = appComponent;

        }

        @Override
        public ImgLyLauncher get()
        {
            // The concatenated literal yields the same message text as the unsplit ones elsewhere.
            return Preconditions.checkNotNull(appComponent.launchImgly(), "Cannot return null from a non-@Nullable " + "component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getAuthManager implements Provider<AuthenticationManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public AuthenticationManager get()
        {
            return Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager implements Provider<GalleryDBConnectionManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public GalleryDBConnectionManager get()
        {
            // Same message as the other adapters once the two literals are joined.
            return Preconditions.checkNotNull(appComponent.getDbConnectionManager(), "Cannot return null from a non-@Nullable component " + "method");
        }
    }

    /**
     * Kept separate from the TagDao adapter above. LocalTagDao and TagDao are distinct bindings,
     * each forwarded to its own accessor.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao implements Provider<LocalTagDao>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public LocalTagDao get()
        {
            return Preconditions.checkNotNull(appComponent.getLocalTagDao(), "Cannot return null from a non-@Nullable component " + "method");
        }
    }

    /**
     * Last of the forwarding adapters. As with the others, a null PhotosDemoManager from
     * AppComponent ends in a NullPointerException rather than a null injection.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getDemoManager implements Provider<PhotosDemoManager>
    {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public PhotosDemoManager get()
        {
            return Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
