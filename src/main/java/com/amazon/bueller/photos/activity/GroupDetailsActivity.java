/*
 * Shows a paged photo grid for one group, which it reads from the launching intent or from saved
 * state. It builds its own group-specific injection component and hands it to the base class
 * through getTvActivityComponent. groupPresenter supplies the content. loadContent and
 * reloadContent ask for the first page, and the grid's boundary callbacks ask for the previous or
 * next page. Opening an item or a slideshow carries the group, the sort and the search
 * configuration forward, so the next screen pages the same results.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractOptionsMenuView;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.GroupMediaOptionsMenuView;
import com.amazon.gallery.framework.ui.view.GroupsGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.dagger.DaggerGroupsTvActivityComponent;
import com.amazon.gallery.thor.dagger.GroupsTvActivityComponent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.dagger.TvActivityModule;
import com.amazon.gallery.thor.dagger.TvImageLoaderModule;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class GroupDetailsActivity extends BaseGalleryPhotosActivity implements PagedAdapterDelegate.PageBoundaryReachedListener {

    /**
     * These three fields are filled by the component built in injectThis.
     */
    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;
    @Inject
    public GroupGalleryContentPresenter groupPresenter;

    public GroupsTvActivityComponent groupsTvActivityComponent;
    /**
     * Maps each member id to its featured member, as read from GroupMembersRepository; it is
     * exposed through getGroupMembersMap.
     */
    public Map<String, GalleryFeaturedMember> idsToMembers;
    public GroupsGridPhotoContentView groupsGridPhotoContentView;
    /**
     * This is a default configuration with no filter. It is reused for every page request and
     * passed on to the single view.
     */
    public SearchConfiguration currentSearchConfiguration;
    public GalleryGroup group;
    public String groupName;
    public String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extra wins; saved state is read only when the intent does not carry the
        // group.
        group = getIntent().getParcelableExtra("com.amazon.bueller.photos.group");
        currentSearchConfiguration = new SearchConfiguration.Builder().build();
        // Sorting starts with TIME_STAMP_DESC before base creation; reloadContent replaces it, and
        // every later page request, the slideshow and the single view read the new value.
        currentSortType = MediaItemSortType.TIME_STAMP_DESC;
        if (group == null && savedInstanceState != null) {
            // state restore on app killed
            group = savedInstanceState.getParcelable("group");
        }
        if (group == null) {
            // Throwing before super.onCreate stops the activity before any base setup runs without
            // a group.
            throw new IllegalStateException("Group must be specified to launch activity.");
        } else {
            groupId = group.getGroupId();
            groupName = group.getName();
        }
        // group, groupId, groupName and currentSortType are all set first. Anything the base class
        // calls during creation, such as injectThis, the title or the screensaver id, therefore
        // sees them filled in.
        super.onCreate(savedInstanceState);

        // The repository is given the injected DAO, the group and an empty map, and the member
        // lookup is read back from it.
        GroupMembersRepository groupMembersRepository = new GroupMembersRepository(groupsDAO, group,
                new HashMap<>());
        idsToMembers = groupMembersRepository.getIdsToMembers();

        // the injected dependency may be null
        if (groupViewMetricsHelper != null) {
            groupViewMetricsHelper.trackViewGroupPhotos(getViewContext());
        }
    }

    @Override
    public void injectThis(TvActivityComponent tvActivityComponent) {
        // The component is built per group through GalleryGroupModelModule(group), so group must
        // already be set; onCreate's ordering ensures this. The tvActivityComponent argument is
        // not used.
        groupsTvActivityComponent = DaggerGroupsTvActivityComponent.builder()
                .tvAppComponent(GalleryApplication.getTvAppComponent())
                .tvActivityModule(new TvActivityModule(this))
                .remoteConfigModule(new RemoteConfigModule())
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .tvImageLoaderModule(new TvImageLoaderModule(this))
                .build();

        groupsTvActivityComponent.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Storing the group lets a recreated activity recover it in onCreate when its intent lacks
        // the extra.
        if (group != null) {
            // state restore on app killed
            outState.putParcelable("group", group);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public TvActivityComponent getTvActivityComponent() {
        return groupsTvActivityComponent;
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_group_details;
    }

    @Override
    public AbstractTvBaseView<MediaGalleryData> createContentView() {
        // The view is kept in a field because the focus methods and the slideshow handler read it
        // later.
        groupsGridPhotoContentView = new GroupsGridPhotoContentView(this,this);
        return groupsGridPhotoContentView;
    }

    @Override
    public void changeFocusInGrid(int position) {
        groupsGridPhotoContentView.focusOnPosition(position);
    }

    @Override
    public void setDefaultFocusedPosition(int position) {
        groupsGridPhotoContentView.setDefaultFocusPosition(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public AbstractOptionsMenuView<MediaItem> createOptionsMenuView() {
        // The flag is true whenever the group id is non-empty, because getScreensaverCollectionId
        // returns that id.
        return new GroupMediaOptionsMenuView(this, "group_view", StringUtils.isNotEmpty(getScreensaverCollectionId()));
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return groupName;
    }

    @Override
    public void attachContent(CompositeView<MediaGalleryData> contentView) {
        groupPresenter.attach(contentView);
    }

    @Override
    public void detachContent(CompositeView<MediaGalleryData> contentView) {
        groupPresenter.detach();
    }

    @Override
    public void loadContent() {
        // The first page starts at buffer and search positions 0, with the same flags as
        // reloadContent. The boundary callbacks below pass false as the first of these flags.
        groupPresenter.loadNextSearchResultPage(currentSearchConfiguration, currentSortType, 0, 0, groupId, true, false, false);
    }

    @Override
    public void reloadContent(MediaItemSortType sortType) {
        // The new sort is stored before loading, so later page requests in either direction keep
        // the same order.
        currentSortType = sortType;
        groupPresenter.loadNextSearchResultPage(currentSearchConfiguration, currentSortType, 0, 0, groupId, true, false, false);
    }

    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.GROUP;
    }

    @Override
    public void handleSlideshowTriggeredEvent(SlideshowSelectedEvent event) {
        // The slideshow starts at the grid's focused position. Its filter is a fresh default
        // configuration, built the same way as currentSearchConfiguration.
        final Bundle extras = new Bundle();
        extras.putParcelable("com.amazon.bueller.photos.group", group);
        extras.putInt("item_position", groupsGridPhotoContentView.getCurrentlyFocusedPosition());
        extras.putSerializable("source_view_context", getViewContext());
        extras.putParcelable("filter", new SearchConfiguration.Builder().build());
        extras.putSerializable("searchContext", SearchContext.GROUPS);
        extras.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
        extras.putSerializable("sort_type", currentSortType);
        TvSlideshowActionHelper.startSlideshow(actionFactory, extras);
    }

    @Override
    public void handleMediaItemSelectedEvent(MediaItemSelectedEvent event) {
        // The metric is skipped when the base's viewMetricsHelper is null; navigation still
        // happens.
        if (viewMetricsHelper != null) {
            viewMetricsHelper.trackViewMediaItem(getViewContext(), event.getMediaItem().getType());
        }
        // The intent carries the event's position, the current sort and the configuration, so the
        // single view lines up with this grid.
        Intent filterIntent = FTVIntentUtil.getGroupSingleViewActivityIntent(group, event.getItemPosition(), currentSortType, currentSearchConfiguration);
        startActivity(filterIntent);
    }

    @Override
    public String getScreensaverCollectionId() {
        // This throws NullPointerException if it is called before onCreate has set group.
        Preconditions.checkNotNull(group);
        return group.getGroupId();
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        return ScreensaverCollectionType.GROUP;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.GROUP_VIEW_PHOTOS;
    }

    @Override
    public void onPageStartReached(int positionInSearch) {
        // Called by the grid when it reaches the start of its loaded page; only the search
        // position is passed backward.
        groupPresenter.loadPrevSearchResultPage(currentSearchConfiguration, currentSortType, positionInSearch, groupId, false);
    }

    @Override
    public void onPageEndReached(int positionInBuffer, int positionInSearch) {
        // Called at the end of the loaded page; both the buffer and search positions are handed on
        // so the next page continues from there.
        groupPresenter.loadNextSearchResultPage(currentSearchConfiguration, currentSortType, positionInBuffer, positionInSearch, groupId, false, false, false);
    }

    public Map<String, GalleryFeaturedMember> getGroupMembersMap() {
        return idsToMembers;
    }

}
