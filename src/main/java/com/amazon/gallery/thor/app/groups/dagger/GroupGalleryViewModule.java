/*
 * Assembles the views, adapters, controllers, selection trackers and context bars for group
 * screens: the list of groups, a picker of groups to add to, a chooser of photos and albums to add
 * to a group, and a single group's timeline and albums. Each method builds one object from the
 * arguments it receives, so an object passed to several methods is shared by everything built from
 * it. For example, one selection tracker is handed to a context bar, to a selection controller and
 * to the selection checker inside a view factory. Grid cells are built in layers: a cover or
 * element factory inflates the cell, an item view factory fills it, and a badgeable wrapper adds
 * badges and selection checks. The class keeps no fields; the built objects hold references only
 * to each other.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.DefaultGalleryTagCoverHelper;
import com.amazon.gallery.framework.gallery.widget.GalleryTagCoverHelper;
import com.amazon.gallery.framework.gallery.widget.GridTagViewFactory;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.RecyclerViewFactory;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.TagImageLoader;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.widget.AlbumBadgePositionHelper;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.GroupViewBadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.CompositeViewController;
import com.amazon.gallery.framework.ui.controller.ItemSelectionController;
import com.amazon.gallery.framework.ui.controller.TimelineSelectionController;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.ItemSelectionChecker;
import com.amazon.gallery.framework.ui.selection.MediaItemSelectionResolver;
import com.amazon.gallery.framework.ui.selection.MediaItemTimelineConverter;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupMediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;
import com.amazon.gallery.thor.app.groups.GroupTagContextBar;
import com.amazon.gallery.thor.app.groups.GroupTagSelectionController;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;
import com.amazon.gallery.thor.app.groups.comment.ErrorDialogShower;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.empty.GroupDpsPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupsContentEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupsEmptyView;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.list.ActivityLauncher;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupBadgeChecker;
import com.amazon.gallery.thor.app.groups.list.GroupBadgeableItemViewFactory;
import com.amazon.gallery.thor.app.groups.list.GroupCoverViewFactory;
import com.amazon.gallery.thor.app.groups.list.GroupItemViewFactory;
import com.amazon.gallery.thor.app.groups.list.GroupNavigationController;
import com.amazon.gallery.thor.app.groups.list.SharingTabAdapter;
import com.amazon.gallery.thor.app.groups.list.alexa.AlexaShareListView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.GroupCompositeTimelineViewController;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaItemNavigationController;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagCoverViewFactory;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagNavigationController;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.MultiSelectTitleUpdater;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class GroupGalleryViewModule {

    /**
     * Builds the cells of the group list by wrapping a GroupItemViewFactory, which uses the given
     * cover factory, in a GroupBadgeableItemViewFactory with a new GroupBadgeChecker. It builds
     * the same layers as provideShowGroupToAddViewFactory, but no selection checker is attached
     * here.
     */
    public ViewFactory<GalleryGroup> provideGroupViewFactory(GalleryActivity activity,
                                                             GroupCoverViewFactory elementFactory) {

        return new GroupBadgeableItemViewFactory<>(activity, new GroupItemViewFactory(activity, elementFactory),
                new GroupBadgeChecker());
    }

    public GroupAdapter provideGroupAdapter(ViewFactory<GalleryGroup> viewFactory,
                                            ViewController<GalleryGroup> viewController,
                                            ActivityLauncher<Intent> activityLauncher,
                                            GalleryActivity activity,
                                            AlexaShareListView alexaShareListView) {

        // Returns the SharingTabAdapter subtype, passing false where provideShowGroupToAddAdapter
        // passes true to GroupAdapter. Only this adapter also receives the activity launcher and
        // the share list view.
        return new SharingTabAdapter(viewFactory, viewController, false, activityLauncher, activity, alexaShareListView);
    }

    /**
     * Chooses the chooser's context menu from the group carried in the activity's intent. A group
     * that the share helper reports as a share group gets add_to_group_context_menu. Any other
     * group, or an intent with no group, gets add_to_group_next_context_menu.
     */
    public AddToGroupTimelineContextBar provideAddToGroupContextBar(GalleryActivity activity,
                                                                    MediaItemDao mediaItemDao,
                                                                    TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                    GroupAlexaShareHelper groupAlexaShareHelper) {

        GalleryGroup galleryGroup = GroupsIntentUtil.getGroupFromIntent(activity.getIntent());
        // The null check runs first, so a missing group never reaches the share helper and falls
        // through to the "next" menu.
        int res = galleryGroup != null && groupAlexaShareHelper.isAlexaShareGroup(galleryGroup) ?
                  R.menu.add_to_group_context_menu : R.menu.add_to_group_next_context_menu;

        return new AddToGroupTimelineContextBar(activity, res, new MultiSelectTitleUpdater(activity),
                mediaItemDao, selectionTracker);
    }

    public TimelineViewController<MediaItem> provideAddToGroupChooserViewController(AddToGroupTimelineContextBar contextBar,
                                                                                   TimelineSelectionTracker<MediaItem> trackingSelectionController,
                                                                                   Profiler profiler) {

        // Links the add-to-group context bar with the timeline tracker, so selection changes and
        // the bar's state are driven from one tracker. The trailing flag is false here, whereas
        // the single group timeline controller passes true.
        return new TimelineSelectionController<>(contextBar, trackingSelectionController, profiler, false);
    }

    public DividerMediaItemAdapter provideAddToGroupChooserGalleryMediaItemAdapter(GalleryActivity galleryActivity,
                                                                                   ViewFactory<MediaItem> viewFactory,
                                                                                   MediaItemDao mediaItemDao,
                                                                                   TimelineViewController<MediaItem> timelineViewController,
                                                                                   AddToGroupTimelineContextBar contextBar,
                                                                                   AccountStateManager accountStateManager,
                                                                                   TimelineSelectionTracker<MediaItem> trackingSelectionController,
                                                                                   ShareActionHelper shareActionHelper){

        // Chooser dividers use the full month name pattern "MMMM d, yyyy" in the device's default
        // locale, while the group timeline adapters use the abbreviated "MMM" form. A new
        // formatter is made on each call, so no SimpleDateFormat, which is not synchronized, is
        // shared between adapters.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
        return new DividerMediaItemAdapter(galleryActivity, viewFactory, mediaItemDao, timelineViewController,
                contextBar, accountStateManager, trackingSelectionController, dateFormat, shareActionHelper);
    }

    public ViewFactory<MediaItem> provideAddToGroupChooserBadgeableItemViewFactory(GalleryActivity galleryActivity,
                                                                                   MediaItemCoverViewFactory elementFactory,
                                                                                   MediaItemBadgeChecker mediaItemBadgeChecker,
                                                                                   AddToGroupTimelineContextBar contextBar,
                                                                                   TimelineSelectionState<MediaItem> selectionState) {


        // Cells come from a RecyclerViewFactory over the media cover factory, with no image type,
        // and are wrapped for badges using the given checker.
        BadgeableItemViewFactory<MediaItem> viewFactory = new BadgeableItemViewFactory(galleryActivity,
                new RecyclerViewFactory(galleryActivity, elementFactory), mediaItemBadgeChecker);
        // The selection checker reads the same context bar and selection state that the chooser's
        // controller and adapter are given, so cell drawing and the context bar agree on what is
        // selected.
        viewFactory.setSelectionChecker(new ItemSelectionChecker(contextBar, selectionState));
        return (ViewFactory<MediaItem>)viewFactory;
    }

    public AddToGroupTagContextBar provideAddToGroupTagContextBar(GalleryActivity activity,
                                                                  SelectionTracker<Tag> selectionTracker,
                                                                  ActionFactory actionFactory) {

        // The album chooser always uses the "next" menu. Unlike provideAddToGroupContextBar, it
        // does not check the group in the intent.
        return new AddToGroupTagContextBar(activity, R.menu.add_to_group_next_context_menu,
                new MultiSelectTitleUpdater(activity), selectionTracker, actionFactory);
    }

    public ViewController<Tag> provideAddToGroupTagViewController(AddToGroupTagContextBar contextBar,
                                                                  SelectionTracker<Tag> selectionTracker,
                                                                  Profiler profiler) {

        // Uses the plain item selection controller for albums, with the same false flag as the
        // group picker, and shares the selection tracker with the context bar above.
        return new ItemSelectionController<>(contextBar, selectionTracker, profiler, false);
    }

    public ViewFactory<Tag> provideAddToGroupTagViewFactory(TagBadgeChecker tagBadgeChecker,
                                                            MediaItemDao mediaItemDao,
                                                            AddToGroupTagContextBar contextBar,
                                                            ImageLoader<Tag> imageLoader,
                                                            SelectionState<Tag> selectionState,
                                                            GalleryActivity activity) {

        // Album covers here are inflated from the common tag_cover_view layout, whereas
        // provideGroupTagViewFactory uses the GroupTagCoverViewFactory it receives.
        GalleryTagCoverHelper coverHelper =
                new DefaultGalleryTagCoverHelper(new TagCoverViewFactory(activity, R.layout.tag_cover_view));

        // Passing isGroupTag as false means the cell factory gets a null image type instead of
        // ImageLoader.ImageType.GroupTag.
        return createViewFactoryHelper(tagBadgeChecker, mediaItemDao, contextBar, coverHelper,
                GridTagViewFactory.TagSize.LARGE, imageLoader, selectionState, activity, false);
    }

    public DividerTagAdapter provideAddToGroupTagAdapter(ViewFactory<Tag> viewFactory,
                                                         TagDao tagDao,
                                                         ViewController<Tag> viewController,
                                                         AccountStateManager accountStateManager) {

        // Combines the album view factory and controller with the tag DAO and account state into
        // the divider-based album list.
        return new DividerTagAdapter(viewFactory, tagDao, viewController, accountStateManager);
    }

    public ImageLoader<Tag> provideGroupTagImageLoader() {
        // A new TagImageLoader is created on each call, so album grids built from separate calls
        // do not share a loader.
        return new TagImageLoader();
    }

    /**
     * Shared by both album view factories: it builds the album cell stack, then sets the selection
     * checker, the rebind equality check and the cell bounding size on the result. The method is
     * final, so subclasses cannot change how the two album grids are assembled. With isGroupTag
     * true the cell factory loads images as ImageLoader.ImageType.GroupTag; with false it gets
     * null.
     */
    public final BadgeableItemViewFactory<Tag> createViewFactoryHelper(TagBadgeChecker tagBadgeChecker,
                                                                       MediaItemDao mediaItemDao,
                                                                       ContextBar contextBar,
                                                                       GalleryTagCoverHelper tagCoverHelper,
                                                                       GridTagViewFactory.TagSize tagSize,
                                                                       ImageLoader<Tag> imageLoader,
                                                                       SelectionState<Tag> selectionState,
                                                                       GalleryActivity activity,
                                                                       boolean isGroupTag) {

        //Inflates the album cover layout for the respective cell.
        CoverViewInterface<Tag> coverFactory = tagCoverHelper.getTagCoverViewFactory();

        //fills the cell view with content.
        GridTagViewFactory cellArtist = new GridTagViewFactory(activity, coverFactory,
                imageLoader, mediaItemDao, tagSize, isGroupTag ? ImageLoader.ImageType.GroupTag : null);

        // The second constructor argument is null and the cell factory is passed third. An
        // AlbumBadgePositionHelper is supplied here, which the media item and group factories in
        // this module do not pass.
        BadgeableItemViewFactory<Tag> viewFactory = new BadgeableItemViewFactory<>(activity,
                null, cellArtist, tagBadgeChecker, new AlbumBadgePositionHelper());

        // The context bar may be either the add-to-group album bar or the group album bar,
        // depending on which provider called this helper.
        viewFactory.setSelectionChecker(new ItemSelectionChecker(contextBar, selectionState));

        viewFactory.setEqualityCheck((oldElement, newElement) -> {
            // A null old element never counts as equal, so a freshly bound cell always redraws.
            // Equality is decided by visiblyEqual, not equals, so only changes that show on screen
            // trigger a rebind.
            return oldElement != null && oldElement.visiblyEqual(newElement);
        });

        // The lookup is sized for the chosen TagSize, and the bounding size is read at position 0.
        // As a result, every cell gets the width and height the lookup reports for the first
        // position.
        GridTagViewFactory.TagGridImageSizeLookUp lookUp = new GridTagViewFactory.TagGridImageSizeLookUp(activity, tagSize);
        viewFactory.setBoundingSize(lookUp.getWidth(0), lookUp.getHeight(0));
        return viewFactory;
    }

    public GroupContextBar provideShowGroupToAddContextBar(GalleryActivity activity,
                                                           GroupSelectionTracker selectionTracker) {

        // The group picker's bar uses group-specific title and plural selection strings and the
        // show_group_to_add_menu. Unlike the other bars built here, its last flag is true.
        return new GroupContextBar(activity, R.menu.show_group_to_add_menu, new MultiSelectTitleUpdater(activity,
                R.string.adrive_gallery_groups_context_bar_title, R.plurals.adrive_gallery_groups_context_bar_selection),
                selectionTracker, true);
    }

    public ViewFactory<GalleryGroup> provideShowGroupToAddViewFactory(GalleryActivity activity,
                                                                      GroupCoverViewFactory elementFactory,
                                                                      GroupContextBar contextBar,
                                                                      SelectionState<GalleryGroup> selectionState) {

        // Builds the same layers as provideGroupViewFactory, group item factory inside a badgeable
        // wrapper with a new GroupBadgeChecker, but adds a selection checker below.
        BadgeableItemViewFactory<GalleryGroup> viewFactory = new GroupBadgeableItemViewFactory<>(activity,
                new GroupItemViewFactory(activity, elementFactory), new GroupBadgeChecker());

        // The checker reads the picker's context bar and selection state. provideGroupState
        // returns the GroupSelectionTracker itself, so the checker and the controller below can
        // see the same selection.
        viewFactory.setSelectionChecker(new ItemSelectionChecker(contextBar, selectionState));

        return (ViewFactory<GalleryGroup>) viewFactory;
    }

    public ViewController<GalleryGroup> provideShowGroupToAddController(GroupContextBar contextBar,
                                                                        GroupSelectionTracker selectionTracker,
                                                                        Profiler profiler) {

        // Shares the GroupSelectionTracker with provideShowGroupToAddContextBar, so selecting a
        // group updates the tracker that the bar was built with.
        return new ItemSelectionController<>(contextBar, selectionTracker, profiler, false);
    }

    public GroupAdapter provideShowGroupToAddAdapter(ViewFactory<GalleryGroup> viewFactory,
                                                     ViewController<GalleryGroup> viewController,
                                                     GalleryActivity galleryActivity) {
        // The picker passes true for the adapter flag, where the sharing tab adapter passes false.
        return new GroupAdapter(viewFactory, viewController,true, galleryActivity);
    }

    /**
     * Adapts the activity to the ActivityLauncher interface, so callers start intents without
     * holding the Activity type. Each launch forwards the intent straight to startActivity on the
     * captured activity.
     */
    public ActivityLauncher<Intent> provideIntentLauncher(Activity galleryActivity) {

        return new ActivityLauncher<Intent>() {
            @Override
            public void launch(Intent intent) {
                galleryActivity.startActivity(intent);
            }
        };
    }

    public GroupTimelineSelectionTracker provideGroupMediaItemTimelineSelectionTracker(GroupMediaSortHelper groupMediaSortHelper,
                                                                                       GalleryActivity galleryActivity,
                                                                                       MediaItemDao mediaItemDao,
                                                                                       Profiler profiler,
                                                                                       GlobalBusHelper globalBusHelper) {

        // Builds a new timeline converter and a new selection resolver on each call. The resolver
        // is given the activity's content resolver together with the media item DAO, and the sort
        // helper, profiler and bus helper go to the tracker.
        return new GroupTimelineSelectionTracker(new MediaItemTimelineConverter(), groupMediaSortHelper,
                new MediaItemSelectionResolver(galleryActivity.getContentResolver(), mediaItemDao), profiler, globalBusHelper);
    }

    public MediaItemTimelineContextBar provideGroupMediaItemsViewContextBar(GalleryActivity galleryActivity,
                                                                            MediaItemDao mediaItemDao,
                                                                            FeatureChecker featureChecker,
                                                                            GroupTimelineSelectionTracker timelineRepresentationTracker) {


        // The menu resource comes from the feature checker, not a fixed id as in the add-to-group
        // bars. The returned bar is the group subtype, built on the group timeline tracker.
        int res = featureChecker.getContextMenuResource();
        return new GroupMediaItemTimelineContextBar(galleryActivity, res, new MultiSelectTitleUpdater(galleryActivity), mediaItemDao, timelineRepresentationTracker);
    }

    public TimelineViewController<MediaItem> provideGroupMediaItemsTimelineViewController(GalleryActivity galleryActivity,
                                                                                          MediaItemTimelineContextBar contextBar,
                                                                                          GroupTimelineSelectionTracker timelineSelectionTracker,
                                                                                          Profiler profiler) {

        // The same activity object fills both constructor parameters of the navigation controller.
        GroupMediaItemNavigationController mediaItemNavigationController
                = new GroupMediaItemNavigationController(galleryActivity, galleryActivity);

        // The selection controller here passes true for its last flag, unlike the add-to-group
        // chooser controller, which passes false.
        TimelineSelectionController<MediaItem> timelineSelectionController
                = new TimelineSelectionController<>(contextBar, timelineSelectionTracker, profiler, true);

        // Combines selection and navigation into one timeline controller, with the selection
        // controller passed first and the navigation controller second.
        return new GroupCompositeTimelineViewController<>(timelineSelectionController, mediaItemNavigationController);
    }

    public ViewFactory<MediaItem> provideGroupMediaItemsViewFactory(GalleryActivity galleryActivity,
                                                                    MediaItemCoverViewFactory elementFactory,
                                                                    MediaItemBadgeChecker mediaItemBadgeChecker,
                                                                    MediaItemTimelineContextBar contextBar,
                                                                    GroupTimelineSelectionTracker timelineSelectionTracker) {

        // Cells load images as ImageLoader.ImageType.GroupMedia, whereas the chooser's
        // RecyclerViewFactory is built without an image type.
        RecyclerViewFactory recyclerViewFactory =
                new RecyclerViewFactory(galleryActivity, elementFactory, ImageLoader.ImageType.GroupMedia);
        GroupViewBadgeableItemViewFactory<MediaItem> viewFactory
                = new GroupViewBadgeableItemViewFactory<>(galleryActivity, recyclerViewFactory, mediaItemBadgeChecker);
        // The group timeline tracker serves as the selection state for the checker. It is the same
        // tracker given to the context bar and the selection controller, so all three read one
        // selection.
        viewFactory.setSelectionChecker(new ItemSelectionChecker(contextBar, timelineSelectionTracker));

        return (ViewFactory<MediaItem>) viewFactory;
    }

    public GroupPagedHeaderMediaItemAdapter provideGroupMediaItemsPagedHeaderMediaItemAdapter(GalleryActivity activity,
                                                                                              ViewFactory<MediaItem> viewFactory,
                                                                                              MediaItemDao mediaItemDao,
                                                                                              TimelineViewController<MediaItem> itemViewController,
                                                                                              MediaItemTimelineContextBar contextBar,
                                                                                              AccountStateManager accountStateManager,
                                                                                              GroupTimelineSelectionTracker timelineTracker,
                                                                                              GroupMembersRepository membersRepository,
                                                                                              GroupMemberImageLoader groupMemberImageLoader,
                                                                                              GalleryGroup galleryGroup,
                                                                                              ShareActionHelper shareActionHelper) {

        // Group timeline headers use the abbreviated month pattern "MMM d, yyyy" in the default
        // locale. A new formatter is created for each adapter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        return new GroupPagedHeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, itemViewController,
                contextBar, accountStateManager, timelineTracker, membersRepository,  groupMemberImageLoader,
            galleryGroup, dateFormat, shareActionHelper);
    }

    /**
     * Always returns the plain empty view, whatever the group's kind. provideGroupPhotosEmptyView
     * is the variant that looks at the kind.
     */
    public GroupPhotosEmptyView provideDefaultGroupPhotosEmptyView(GalleryGroup group,
                                                                    GalleryActivity activity,
                                                                    GroupViewMetricsHelper metricsHelper) {
        return new GroupPhotosEmptyView(activity, group, metricsHelper);
    }

    public GroupPhotosEmptyView provideGroupPhotosEmptyView(GalleryGroup group, GalleryActivity activity, GroupViewMetricsHelper metricsHelper) {

        // The string of the DEVICE constant is compared with group.getKind() from the constant
        // side, so a null kind yields false and gets the plain empty view instead of throwing.
        if (GalleryGroup.GroupKind.DEVICE.toString().equals(group.getKind())) {
            return new GroupDpsPhotosEmptyView(activity, group, metricsHelper);

        } else {
            return new GroupPhotosEmptyView(activity, group, metricsHelper);
        }
    }

    /**
     * A new member image loader is created on each call.
     */
    public GroupMemberImageLoader provideGroupMemberImageLoader() {
        return new GroupMemberImageLoader();
    }

    /**
     * Builds an adapter with the same constructor arguments and date pattern as
     * provideGroupMediaItemsPagedHeaderMediaItemAdapter. The two methods differ only in name.
     */
    public GroupPagedHeaderMediaItemAdapter providePickerGroupMediaItemsPagedHeaderMediaItemAdapter(GalleryActivity activity,
                                                                                                    ViewFactory<MediaItem> viewFactory,
                                                                                                    MediaItemDao mediaItemDao,
                                                                                                    TimelineViewController<MediaItem> itemViewController,
                                                                                                    MediaItemTimelineContextBar contextBar,
                                                                                                    AccountStateManager accountStateManager,
                                                                                                    GroupTimelineSelectionTracker timelineTracker,
                                                                                                    GroupMembersRepository membersRepository,
                                                                                                    GroupMemberImageLoader groupMemberImageLoader,
                                                                                                    GalleryGroup galleryGroup,
                                                                                                    ShareActionHelper shareActionHelper) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        return new GroupPagedHeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, itemViewController,
                contextBar, accountStateManager, timelineTracker, membersRepository,  groupMemberImageLoader,
            galleryGroup, dateFormat, shareActionHelper);
    }

    public ViewController<Tag> provideTagViewController(GroupTagSelectionController tagSelectionController,
                                                        GroupTagNavigationController tagNavigationController) {

        // Combines the group album selection controller and navigation controller into one
        // ViewController, selection passed first.
        return new CompositeViewController<>(tagSelectionController, tagNavigationController);
    }

    public TagContextBar provideGroupTagContextBar(GalleryActivity activity, SelectionTracker<Tag> selectionTracker) {

        // Group albums use the collection_cab_list_menu and a bar tied to the album selection
        // tracker that the view factory and controller also read.
        return new GroupTagContextBar(activity, R.menu.collection_cab_list_menu, selectionTracker);
    }

    public ViewFactory<Tag> provideGroupTagViewFactory(GroupTagCoverViewFactory groupTagCoverViewFactory,
                                                       TagBadgeChecker tagBadgeChecker,
                                                       MediaItemDao mediaItemDao,
                                                       TagContextBar contextBar,
                                                       ImageLoader<Tag> imageLoader,
                                                       SelectionState<Tag> selectionState,
                                                       GalleryActivity activity){

        // Covers come from the GroupTagCoverViewFactory supplied by the caller, not from the fixed
        // tag_cover_view layout used by the chooser.
        GalleryTagCoverHelper coverHelper = new DefaultGalleryTagCoverHelper(groupTagCoverViewFactory);

        // Passing isGroupTag as true makes the cell factory load album images as
        // ImageLoader.ImageType.GroupTag.
        return createViewFactoryHelper(tagBadgeChecker, mediaItemDao, contextBar, coverHelper,
                GridTagViewFactory.TagSize.LARGE, imageLoader, selectionState, activity, true);
    }

    public PagedGalleryMediaItemAdapter provideGroupCollectionMediaItemAdapter(GalleryActivity galleryActivity,
                                                                               ViewFactory<MediaItem> viewFactory,
                                                                               MediaItemDao mediaItemDao,
                                                                               TimelineViewController<MediaItem> itemViewController,
                                                                               DiffUtil.ItemCallback<MediaItem> diffCallback){

        // On the tablet flavor the threshold is a third of the screen height in pixels, rounded
        // down by integer division. For example, a display 1920 pixels high gives 640. Otherwise
        // the threshold is Integer.MAX_VALUE - 1.
        DisplayMetrics displayMetrics = galleryActivity.getResources().getDisplayMetrics();
        // Only Fire tablets get a real threshold; elsewhere it is effectively unbounded.
        int threshold = BuildFlavors.isFireTablet() ? displayMetrics.heightPixels / 3 : Integer.MAX_VALUE - 1;

        // The computed threshold is the adapter's last argument; the diff callback given by the
        // caller decides which items count as changed.
        return new PagedGalleryMediaItemAdapter(galleryActivity, viewFactory, mediaItemDao, itemViewController,
                diffCallback, threshold);
    }

    public GroupMembersRepository provideGroupMembersRepository(GroupsDAO groupsDAO, GalleryGroup galleryGroup) {
        // Each call creates a new empty membership map for its repository, so two repositories
        // built by this method never share membership entries.
        HashMap<String, GalleryFeaturedMember> groupMemberships = new HashMap<>();
        return new GroupMembersRepository(groupsDAO, galleryGroup, groupMemberships);
    }

    public StringInflater provideStringInflater(Context context) {
        // Resolves ids through Context.getString on the captured context, so an id not found in
        // the resources throws Resources.NotFoundException rather than returning null.
        return new StringInflater() {
            @Override
            public String inflate(int stringId) {
                return context.getString(stringId);
            }
        };
    }

    public Finisher provideFinisher(Activity activity) {
        // Forwards finish straight to the captured activity, so callers can end the screen without
        // depending on Activity.
        return new Finisher() {
            @Override
            public void finish() {
                activity.finish();
            }
        };
    }

    public ErrorDialogShower provideErrorDialogShower(FragmentManager fragmentManager) {
        // Shows the given dialog fragment with the captured FragmentManager under the tag the
        // caller passes.
        return (dialogFragment, tag) -> dialogFragment.show(fragmentManager, tag);
    }

    public GroupSelectionTracker provideGroupTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        // Creates a new tracker on each call. Within one screen, selection works as shared state
        // only if that single instance is passed to every method that takes a
        // GroupSelectionTracker or SelectionState<GalleryGroup>.
        return new GroupSelectionTracker(profiler, globalBusHelper);
    }

    public GroupsEmptyView provideGroupsContentEmptyView(GalleryActivity activity) {
        // The empty view for group content is built from the activity alone, with no group or
        // metrics helper.
        return new GroupsContentEmptyView(activity);
    }

    public GroupViewMetricsHelper provideViewMetricsHelper(Profiler profiler) {
        // The metrics helper only needs the profiler, and the empty views above take it to report
        // their metrics.
        return new GroupViewMetricsHelper(profiler);
    }

    public SelectionState<GalleryGroup> provideGroupState(GroupSelectionTracker tracker) {
        // Returns the tracker itself as the selection state, so reads always see what the tracker
        // records. This relies on GroupSelectionTracker implementing SelectionState<GalleryGroup>.
        return tracker;
    }

    public ViewController<GalleryGroup> provideGroupViewController(GroupNavigationController navigationController) {
        // The navigation controller is used directly as the group view controller, with no
        // composite or selection layer around it.
        return navigationController;
    }
}
