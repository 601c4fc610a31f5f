/*
 * Typed keys for the bean container, with no logic: each constant is a BeanKey whose type argument
 * fixes what kind of object it stands for and whose string argument gives its name. As interface
 * fields, all are implicitly public, static and final, so code reaches them as Keys.NAME. Every
 * string name in the file is distinct, but the names follow no single style: most are camelCase,
 * some copy the class name, one is upper-case and one uses underscores. When adding or renaming a
 * key, keep the exact string and type together.
 */
package com.amazon.gallery.framework.kindle;

import android.media.MediaScannerConnection;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.ViewTextureSource;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.ui.contextmenu.ContextMenu;
import com.amazon.gallery.foundation.ui.contextmenu.PopupAnchor;
import com.amazon.gallery.foundation.utils.di.BeanKey;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.remotestorage.RemoteStorageDao;
import com.amazon.gallery.framework.data.dao.sqlite.DBMigrator;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.LocalStateDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.store.DiskStore;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.gallery.actions.ActionRegistry;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.actions.LaunchAviary;
import com.amazon.gallery.framework.gallery.app.GalleryAccessibilityHelper;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryRenderer;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.metrics.ProfilerSession;
import com.amazon.gallery.framework.gallery.metrics.SessionMetrics;
import com.amazon.gallery.framework.gallery.print.GalleryPrintContext;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.gallery.view.ViewNotificationManager;
import com.amazon.gallery.framework.kindle.activity.CollectionListActivity;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.cms.CMSAsyncTaskRunner;
import com.amazon.gallery.framework.kindle.cms.CMSConnectionCallBack;
import com.amazon.gallery.framework.kindle.cms.CMSDB;
import com.amazon.gallery.framework.kindle.cms.CMSImageStore;
import com.amazon.gallery.framework.kindle.cms.KindleCMSClient;
import com.amazon.gallery.framework.kindle.cms.MLTItemTracker;
import com.amazon.gallery.framework.kindle.ftue.AddPhotosManager;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.kindle.timeline.TimelineNavigatorListImpl;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.watchdog.ActiveAccountAccessor;

import java.io.File;
import java.util.List;

public interface Keys {

    /**
     * The first group mixes app classes from several packages with the Android
     * MediaScannerConnection, so a key's package says nothing about where its type is defined.
     */
    BeanKey<DeviceAttributeStore> DEVICE_ATTRIBUTE_STORE = new BeanKey<DeviceAttributeStore>("deviceAttributeStore");
    BeanKey<AddPhotosManager> ADD_PHOTOS_MANAGER = new BeanKey<AddPhotosManager>("addPhotosManager");
    BeanKey<LaunchAviary> LAUNCH_AVIARY = new BeanKey<LaunchAviary>("launchAviary");
    BeanKey<GalleryPrintContext> PRINT_CONTEXT = new BeanKey<GalleryPrintContext>("printContext");
    BeanKey<PhotosDemoManager> DEMO_MANAGER = new BeanKey<PhotosDemoManager>("photosDemoManager");
    /**
     * The argument is split across two lines only for length; the name is still the single string
     * "mediaScannerConnection".
     */
    BeanKey<MediaScannerConnection> MEDIA_SCANNER_CONNECTION = new BeanKey<MediaScannerConnection>(
            "mediaScannerConnection");

    BeanKey<DialogManager> DIALOG_MANAGER = new BeanKey<DialogManager>("dialogManager");
    BeanKey<FacebookHelper> FACEBOOK_HELPER = new BeanKey<FacebookHelper>("facebookHelper");
    /**
     * Typed as plain View, so any view subclass can sit under this key, but callers get only the
     * View API unless they cast.
     */
    BeanKey<View> VIDEO_CONTROLLER_ANCHOR_VIEW = new BeanKey<View>("videoControllerAnchorView");
    BeanKey<PopupAnchor> POPUP_ANCHOR = new BeanKey<PopupAnchor>("popupAnchor");

    BeanKey<ShareStore> SHARE_STORE = new BeanKey<ShareStore>("shareStore");
    /**
     * Typed as java.io.File; the key fixes only the type, so which directory the file points to is
     * decided where the bean is created.
     */
    BeanKey<File> SHARED_FILES_DIRECTORY = new BeanKey<File>("sharedFilesDirectory");
    BeanKey<NetworkStore> NETWORK_STORE = new BeanKey<NetworkStore>("networkStore");
    BeanKey<DiskStore> DISK_STORE = new BeanKey<DiskStore>("diskStore");

    /**
     * LayoutInflater and GLSurfaceView are framework types, so these two keys hold platform
     * objects rather than gallery classes.
     */
    BeanKey<LayoutInflater> LAYOUT_INFLATER = new BeanKey<LayoutInflater>("layoutInflater");
    BeanKey<GLSurfaceView> SURFACE_VIEW = new BeanKey<GLSurfaceView>("surfaceView");
    /**
     * Its string is upper-case like the constant name, while the next keys use class-style names
     * such as "ContextMenu" and "GalleryRenderer"; copy the exact string when referring to it.
     */
    BeanKey<GalleryAccessibilityHelper> ACCESSIBILITY_HELPER = new BeanKey<GalleryAccessibilityHelper>(
            "ACCESSIBILITY_HELPER");
    BeanKey<ContextMenu> CONTEXT_MENU = new BeanKey<ContextMenu>("ContextMenu");
    BeanKey<GalleryRenderer> GALLERY_RENDERER = new BeanKey<GalleryRenderer>("GalleryRenderer");
    BeanKey<ViewManager> VIEW_MANAGER = new BeanKey<ViewManager>("ViewManager");
    BeanKey<ViewDescriptorQuery> VIEW_DESCRIPTOR_QUERY = new BeanKey<ViewDescriptorQuery>("ViewDescriptorQuery");
    BeanKey<MediaItemDrawableFactory> MEDIA_ITEM_DRAWABLE_FACTORY = new BeanKey<MediaItemDrawableFactory>(
            "MediaItemDrawableFactory");

    /**
     * Data access keys: the media item and remote storage DAOs, plus the media store sync provider
     * and helper.
     */
    BeanKey<MediaItemDao> MEDIA_ITEM_DAO = new BeanKey<MediaItemDao>("mediaItemDao");
    BeanKey<RemoteStorageDao> REMOTE_STORAGE_DAO = new BeanKey<RemoteStorageDao>("remoteStorageDao");
    BeanKey<MediaStoreSyncProvider> MEDIA_STORE_SYNC_PROVIDER = new BeanKey<MediaStoreSyncProvider>(
            "mediaStoreSyncProvider");
    BeanKey<MediaStoreHelper> MEDIA_STORE_HELPER = new BeanKey<MediaStoreHelper>("mediaStoreHelper");

    /**
     * Networking and account keys; NETWORK_CONNECTIVITY is typed to the base NetworkConnectivity,
     * so the Kindle subclass in this package fits its type.
     */
    BeanKey<RestClient> REST_CLIENT = new BeanKey<RestClient>("restClient");
    BeanKey<HttpFactory> HTTP_FACTORY = new BeanKey<HttpFactory>("httpFactory");
    BeanKey<UserManager> USER_MANAGER = new BeanKey<UserManager>("userManager");
    BeanKey<NetworkConnectivity> NETWORK_CONNECTIVITY = new BeanKey<NetworkConnectivity>("networkConnectivity");
    BeanKey<TagDao> TAG_DAO = new BeanKey<TagDao>("tagDao");
    /**
     * TagDao and LocalTagDao get separate keys with separate names, so each type is asked for on
     * its own.
     */
    BeanKey<LocalTagDao> LOCAL_TAG_DAO = new BeanKey<LocalTagDao>("localTagDao");

    BeanKey<ViewTextureSource> VIEW_TEXTURE_SOURCE = new BeanKey<ViewTextureSource>("viewTextureSource");
    BeanKey<LocalStateDao> LOCAL_STATE_DAO = new BeanKey<LocalStateDao>("localStateDao");
    /**
     * Typed to the base GalleryDBConnectionManager, which KindleGalleryDBConnectionManager
     * extends; its string "dpOpenHelper" does not follow the constant name, so search by the
     * string as well as the constant.
     */
    BeanKey<GalleryDBConnectionManager> DB_CONNECTION_MANAGER = new BeanKey<GalleryDBConnectionManager>("dpOpenHelper");

    BeanKey<ViewNotificationManager> VIEW_NOTIFICATION_MANAGER = new BeanKey<ViewNotificationManager>(
            "viewNotificationManager");
    BeanKey<Profiler> PROFILER = new BeanKey<Profiler>("profiler");
    /**
     * The string "UIClickMetrics" copies the type name rather than the constant name
     * UI_METRICS_PROFILER.
     */
    BeanKey<UIClickMetrics> UI_METRICS_PROFILER = new BeanKey<UIClickMetrics>("UIClickMetrics");

    /**
     * The string "LaunchSourceMetrics" likewise copies the type name, while the next three metrics
     * keys go back to camelCase.
     */
    BeanKey<LaunchSourceMetrics> LAUNCH_SOURCE_PROFILER = new BeanKey<LaunchSourceMetrics>("LaunchSourceMetrics");
    BeanKey<SessionMetrics> SESSION_METRICS = new BeanKey<SessionMetrics>("sessionMetrics");
    BeanKey<ProfilerSession> PROFILER_SESSION = new BeanKey<ProfilerSession>("profilerSession");
    BeanKey<NavigationMetrics> NAVIGATION_METRICS = new BeanKey<NavigationMetrics>("navigationMetrics");

    /**
     * Typed to the concrete TimelineNavigatorListImpl rather than an interface, so callers get
     * that class's full API.
     */
    BeanKey<TimelineNavigatorListImpl> TIMELINE_NAVIGATOR = new BeanKey<TimelineNavigatorListImpl>("timelineNavigator");

    BeanKey<ActiveAccountAccessor> ACCOUNT_ACCESSOR = new BeanKey<ActiveAccountAccessor>("accountAccessor");
    /**
     * The constant reads AUTHENTICATING_MANAGER but its string is "authenticationManager"; the
     * same AuthenticationManager type is what KindleGalleryDBConnectionManager takes at
     * construction.
     */
    BeanKey<AuthenticationManager> AUTHENTICATING_MANAGER = new BeanKey<AuthenticationManager>("authenticationManager");
    /**
     * The value under this key is a list of other BeanKeys, each for some AccountChangeListener
     * subtype, so it holds keys rather than listener objects, and each entry must be resolved to
     * reach a listener.
     */
    BeanKey<List<BeanKey<? extends AccountChangeListener>>> ACCOUNT_CHANGE_LISTENER =
        new BeanKey<List<BeanKey<? extends AccountChangeListener>>>("accountChangeListener");

    // Cms types
    BeanKey<CMSConnectionCallBack> CMS_CONN_CALLBACK = new BeanKey<CMSConnectionCallBack>("cmsConnectionCallBack");
    /**
     * CMS keys follow; the Kindle client is named "cmsClient", without the Kindle prefix the
     * constant carries.
     */
    BeanKey<KindleCMSClient> KINDLE_CMS_CLIENT = new BeanKey<KindleCMSClient>("cmsClient");
    BeanKey<CMSImageStore> CMS_IMAGE_STORE = new BeanKey<CMSImageStore>("cmsImageStore");
    BeanKey<CMSAsyncTaskRunner> CMS_ASYNC_TASK_RUNNER = new BeanKey<CMSAsyncTaskRunner>("cmsAsyncTaskRunner");
    BeanKey<CMSDB> CMS_DB = new BeanKey<CMSDB>("cmsDB");
    /**
     * MLT_ITEM_TRACKER, COVER_ID_WAREHOUSE and DB_MIGRATOR are grouped under the CMS comment even
     * though two of their types come from network and SQLite packages.
     */
    BeanKey<MLTItemTracker> MLT_ITEM_TRACKER = new BeanKey<MLTItemTracker>("mltItemTracker");
    BeanKey<CoverIdWarehouse> COVER_ID_WAREHOUSE = new BeanKey<CoverIdWarehouse>("coverIdWarehouse");
    BeanKey<DBMigrator> DB_MIGRATOR = new BeanKey<DBMigrator>("dbMigrator");

    /**
     * Typed to the ParentalControl interface in this package, so any implementation fits under
     * this key.
     */
    BeanKey<ParentalControl> PARENTAL_CONTROL = new BeanKey<ParentalControl>("parentalControl");
    BeanKey<SyncManager> SYNC_MANAGER = new BeanKey<SyncManager>("syncManager");
    BeanKey<ActionRegistry> ACTION_REGISTRY = new BeanKey<ActionRegistry>("actionRegistry");
    BeanKey<GalleryDownloadManager> GALLERY_DOWNLOAD_MANAGER =
        new BeanKey<GalleryDownloadManager>("galleryDownloadManager");
    /**
     * The only string name in snake_case, "egl_context_factory".
     */
    BeanKey<EGLContextPreservingFactory> EGL_CONTEXT_FACTORY =
        new BeanKey<EGLContextPreservingFactory>("egl_context_factory");
    /**
     * Key for an activity type, CollectionListActivity; the constant name says current while the
     * string is just "collectionListActivity".
     */
    BeanKey<CollectionListActivity> CURRENT_COLLECTION_ACTIVITY =
        new BeanKey<CollectionListActivity>("collectionListActivity");
}
