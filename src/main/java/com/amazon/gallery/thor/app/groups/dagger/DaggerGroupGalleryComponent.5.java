package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.AlbumHeaderContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter_Factory;
import com.amazon.gallery.framework.ui.base.view.AlbumHeaderContentView;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper_Factory;
import com.amazon.gallery.thor.app.groups.choose.PhotoForGroupChooserView;
import com.amazon.gallery.thor.app.groups.choose.PhotoForGroupChooserView_Factory;
import com.amazon.gallery.thor.app.groups.empty.AddToGroupEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GalleryPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView_Factory;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.events.GroupVersionPoller;
import com.amazon.gallery.thor.app.groups.events.GroupVersionPoller_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddView;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddView_Factory;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.single.group.GetGroupPresenter_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentEmptyView;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentView;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumContentView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumEmptyStateView;
import com.amazon.gallery.thor.cds.SyncMonitor;
import com.amazon.gallery.thor.config.control.GroupRemoteConfigurationViewModel;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvidePreloadAwarePresenterFactory;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated component that builds the group gallery views, presenters and helpers, taking their
 * dependencies from the app component.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
	/**
	 * Provider fields are fetched with get() on each use; whether a call returns a shared or a new
	 * instance depends on how each provider was bound, not on this class.
	 */
	public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;
	public Provider<GroupPagedHeaderMediaItemAdapter> provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider;
	public Provider<GroupPagedHeaderMediaItemAdapter> providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider;
	public Provider<DividerMediaItemAdapter> provideAddToGroupChooserGalleryMediaItemAdapterProvider;
	/**
	 * All activity-bound views are built from this provider, so it must be set before any getter
	 * that builds an empty view, error view or picker is called.
	 */
	public Provider<GalleryActivity> provideActivityProvider2;
	public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;
	public Provider<GroupAdapter> provideShowGroupToAddAdapterProvider;
	/**
	 * Nearly every dependency is read from the app component through a non-null check; a null from
	 * any of those methods throws at the call rather than being passed into a constructor.
	 */
	public AppComponent appComponent;
	/**
	 * Supplies the group that the version poller, group empty view and group picker are bound to;
	 * these getters fail if this module is unset.
	 */
	public GalleryGroupModelModule galleryGroupModelModule;
	public GalleryModule galleryModule;
	/**
	 * Only the group photos picker reads the search configuration from this module.
	 */
	public SearchConfigurationModule searchConfigurationModule;

	public final SyncMonitor getSyncMonitor() {
		// Every getter that needs sync state builds a new SyncMonitor here, so two loading views
		// never share one monitor instance.
		return new SyncMonitor(Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMediaStoreSyncProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
	}

	public final SyncAwareLoadingView getSyncAwareLoadingView() {
		// Each call creates its own SyncMonitor through getSyncMonitor, so every loading view
		// tracks sync on its own monitor.
		return new SyncAwareLoadingView(getSyncMonitor(), Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
	}

	public final AlbumHeaderContentPresenter getAlbumHeaderContentPresenter() {
		return new AlbumHeaderContentPresenter(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GalleryContentPresenter getGalleryContentPresenter() {
		// Built with the same four dependencies as getNamedGalleryContentPresenter, but through
		// the generated factory and then member-injected, so the two getters return differently
		// configured presenters and are not interchangeable.
		GalleryContentPresenter presenter = GalleryContentPresenter_Factory.newGalleryContentPresenter(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
		// Member injection must run after construction and before the presenter is returned,
		// otherwise its injected fields are still unset when the caller first uses it.
		injectGalleryContentPresenter(presenter);
		return presenter;
	}

	public final GalleryContentPresenter getNamedGalleryContentPresenter() {
		// The named variant comes from the gallery module's preload-aware provider and is returned
		// without member injection, so any set-up it needs is the module's job.
		return GalleryModule_ProvidePreloadAwarePresenterFactory.proxyProvidePreloadAwarePresenter(galleryModule, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GroupSortHelper getGroupSortHelper() {
		return GroupSortHelper_Factory.newGroupSortHelper(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GroupPresenter getGroupPresenter() {
		// A new GroupSortHelper is built for every presenter, so sort state is never shared
		// between group lists.
		return GroupPresenter_Factory.newGroupPresenter(Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupSortHelper());
	}

	public final GalleryPhotosPickerEmptyView getGalleryPhotosPickerEmptyView() {
		return new GalleryPhotosPickerEmptyView(provideActivityProvider2.get());
	}

	public final PhotoForGroupChooserView getPhotoForGroupChooserView() {
		// The chooser takes the preload-aware named presenter rather than the member-injected one,
		// and gets a fresh empty view and loading view on every call.
		PhotoForGroupChooserView view = PhotoForGroupChooserView_Factory.newPhotoForGroupChooserView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getNamedGalleryContentPresenter(), provideAddToGroupChooserGalleryMediaItemAdapterProvider.get(), getGalleryPhotosPickerEmptyView(), getSyncAwareLoadingView());
		// Fields on the view are filled only after the constructor returns, so the constructor
		// must not depend on them.
		injectPhotoForGroupChooserView(view);
		return view;
	}

	public final AddToGroupEmptyView getAddToGroupEmptyView() {
		return new AddToGroupEmptyView(provideActivityProvider2.get());
	}

	public final GroupListErrorView getGroupListErrorView() {
		return GroupListErrorView_Factory.newGroupListErrorView(provideActivityProvider2.get());
	}

	public final ShowGroupToAddView getShowGroupToAddView() {
		// Each call creates a new group presenter, content presenter, empty view and error view;
		// only the adapter, metrics helper and activity come from providers.
		return ShowGroupToAddView_Factory.newShowGroupToAddView(provideActivityProvider2.get(), getGroupPresenter(), getGalleryContentPresenter(), provideShowGroupToAddAdapterProvider.get(), getAddToGroupEmptyView(), provideViewMetricsHelperProvider.get(), Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"), getGroupListErrorView());
	}

	public final GroupCommentIngressHelper getGroupCommentIngressHelper() {
		return GroupCommentIngressHelper_Factory.newGroupCommentIngressHelper(Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"), provideViewMetricsHelperProvider.get(), Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
	}

	/**
	 * Returned as Object, so callers must cast to the presenter type they expect.
	 */
	public final Object getGetGroupPresenter() {
		return GetGroupPresenter_Factory.newGetGroupPresenter(Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GroupPermissionHelper getGroupPermissionHelper() {
		return GroupPermissionHelper_Factory.newGroupPermissionHelper(Preconditions.checkNotNull(appComponent.getGroupPrivacySettingsWeblabHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
	}

	public final ShareMetricsHelper getShareMetricsHelper() {
		return new ShareMetricsHelper(Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GroupAlexaShareHelper getGroupAlexaShareHelper() {
		return GroupAlexaShareHelper_Factory.newGroupAlexaShareHelper(Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GroupRemoteConfigurationViewModel getGroupRemoteConfigurationViewModel() {
		return new GroupRemoteConfigurationViewModel(Preconditions.checkNotNull(appComponent.remoteConfigurationManager(), "Cannot return null from a non-@Nullable component method"));
	}

	public final GroupVersionPoller getGroupVersionPoller() {
		// The poller and the remote configuration view model it receives are new on every call,
		// and the poller is bound to the group from the model module.
		return GroupVersionPoller_Factory.newGroupVersionPoller(GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupRemoteConfigurationViewModel());
	}

	public final GroupPhotosPickerEmptyView getGroupPhotosPickerEmptyView() {
		// Gets the same group as the poller and picker from the model module, so all of them refer
		// to the group this component was built for.
		return new GroupPhotosPickerEmptyView(provideActivityProvider2.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), provideViewMetricsHelperProvider.get());
	}

	public final GroupGalleryPhotosPickerView getGroupGalleryPhotosPickerView() {
		// Argument order must match the factory's parameter list exactly; two different helpers
		// are both profiler-backed, and a fresh scroll state helper is created each call so paging
		// state is not shared with the album view.
		GroupGalleryPhotosPickerView view = GroupGalleryPhotosPickerView_Factory.newGroupGalleryPhotosPickerView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), getGroupGalleryContentPresenter(), providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider.get(), SearchConfigurationModule_ProvideSearchConfigurationFactory.proxyProvideSearchConfiguration(searchConfigurationModule), new SearchResultsView.PagesScrollStateRestorationHelper(), provideGroupMediaItemTimelineSelectionTrackerProvider.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), getGroupPhotosPickerEmptyView(), Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupContentErrorView(), getGroupMediaSortHelper(), Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
		// Member injection runs last, after every constructor argument has been resolved.
		injectGroupGalleryPhotosPickerView(view);
		return view;
	}

	public final GroupAlbumContentEmptyView getGroupAlbumContentEmptyView() {
		// The empty content view is the only group view here that needs the group member helper
		// from the app component.
		return new GroupAlbumContentEmptyView(provideActivityProvider2.get(), Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
	}

	public final AlbumHeaderContentView getAlbumHeaderContentView() {
		return new AlbumHeaderContentView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getAlbumHeaderContentPresenter());
	}

	public final GroupAlbumEmptyStateView getGroupAlbumEmptyStateView() {
		// Wraps a freshly built content empty view, so every state view owns its own inner view.
		return new GroupAlbumEmptyStateView(provideActivityProvider2.get(), getGroupAlbumContentEmptyView());
	}

	public final GroupAlbumContentView getGroupAlbumContentView() {
		// Uses the non-picker group adapter provider, while the picker uses its own picker adapter
		// provider; swapping them would mix the album and picker adapters.
		GroupAlbumContentView view = GroupAlbumContentView_Factory.newGroupAlbumContentView(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getGroupGalleryContentPresenter(), provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider.get(), new SearchResultsView.PagesScrollStateRestorationHelper(), getAlbumHeaderContentView(), getGroupAlbumEmptyStateView(), provideGroupMediaItemTimelineSelectionTrackerProvider.get(), getGroupContentErrorView(), Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
		// The view is injected before it is returned, so callers always receive a fully populated
		// view.
		injectGroupAlbumContentView(view);
		return view;
	}
}
