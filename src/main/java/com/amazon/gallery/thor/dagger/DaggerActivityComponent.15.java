package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.actions.AlbumInfoAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ConvertFolderToAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DownloadAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FaceMergeAction_Factory;
import com.amazon.gallery.framework.gallery.actions.HideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction_Factory;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.RenameAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SaveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SendShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareToEmailAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SimpleChooserAction_Factory;
import com.amazon.gallery.framework.gallery.actions.UnHideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction_Factory;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory_MembersInjector;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.ActionFactory_MembersInjector;
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.InfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction_Factory;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction_Factory;
import com.amazon.gallery.framework.kindle.action.TagUploadAction_Factory;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.albums.AddPhotoAction_Factory;
import com.amazon.gallery.thor.albums.AddToAlbumAction_Factory;
import com.amazon.gallery.thor.albums.CreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction_Factory;
import com.amazon.gallery.thor.app.activity.ThorActionBar;
import com.amazon.gallery.thor.app.activity.ThorActionBar_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.actions.AddTagToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ChooseGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAddToAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumRenameAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumSetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupRemoveMediaFromAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupSendShareAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupShareAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar_MembersInjector;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Per-activity component that wires the action factory and the action and context bars, drawing
 * shared services from appComponent. Every field is public and assigned from outside this class,
 * so each provider must be set before any inject method runs, or the first use throws a
 * NullPointerException.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent component. Every getter called on it below is checked for null right away, so a null
   * return fails at injection time instead of later inside the injected object.
   */
  public AppComponent appComponent;
  /**
   * Only the context bars and the action bar read this provider. Whether they share one
   * ActionFactory or each get a new one depends on how it was built, which is decided where it is
   * assigned.
   */
  public Provider<ActionFactory> provideActionFactoryProvider;
  public HideAction_Factory hideActionProvider;
  public UnHideAction_Factory unHideActionProvider;
  public RenameAction_Factory renameActionProvider;
  public InfoAction_Factory infoActionProvider;
  public DownloadAction_Factory downloadActionProvider;
  public DeleteTagAction_Factory deleteTagActionProvider;
  public DeleteMediaAction_Factory deleteMediaActionProvider;
  public SaveAction_Factory saveActionProvider;
  public RemoveMediaFromAlbumAction_Factory removeMediaFromAlbumActionProvider;
  public StartSlideshowAction_Factory startSlideshowActionProvider;
  public LockscreenAction_Factory lockscreenActionProvider;
  public ShareToEmailAction_Factory shareToEmailActionProvider;
  public DirectShareAction_Factory directShareActionProvider;
  public ReportAbuseAction_Factory reportAbuseActionProvider;
  public GroupSendShareAction_Factory groupSendShareActionProvider;
  public ShowGroupToAddAction_Factory showGroupToAddActionProvider;
  public AddToGroupAction_Factory addToGroupActionProvider;
  public RemoveFromGroupAction_Factory removeFromGroupActionProvider;
  public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;
  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;
  public AddTagToGroupAction_Factory addTagToGroupActionProvider;
  public RemoveTagFromGroupAction_Factory removeTagFromGroupActionProvider;
  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;
  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;
  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;
  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;
  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;
  public ImageRewindAction_Factory imageRewindActionProvider;
  public FTUEPromptAction_Factory fTUEPromptActionProvider;
  public OrderPrintsAction_Factory orderPrintsActionProvider;
  public ShareAlbumAction_Factory shareAlbumActionProvider;
  public MediaUploadAction_Factory mediaUploadActionProvider;
  public TagUploadAction_Factory tagUploadActionProvider;
  public EditMediaItemAction_Factory editMediaItemActionProvider;
  public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;
  public SendShareAction_Factory sendShareActionProvider;
  public AddPhotoAction_Factory addPhotoActionProvider;
  public AddToAlbumAction_Factory addToAlbumActionProvider;
  public CreateAlbumAction_Factory createAlbumActionProvider;
  public LaunchCreateAlbumAction_Factory launchCreateAlbumActionProvider;
  public CreateSlideshowAction_Factory createSlideshowActionProvider;
  public LaunchCreateSlideshowAction_Factory launchCreateSlideshowActionProvider;
  public SetCoverPhotoAction_Factory setCoverPhotoActionProvider;
  public FaceMergeAction_Factory faceMergeActionProvider;
  public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;
  public AlbumInfoAction_Factory albumInfoActionProvider;
  public FamilyAddAction_Factory familyAddActionProvider;
  public FamilyRemoveAction_Factory familyRemoveActionProvider;
  public NodeFaceRemoveAction_Factory nodeFaceRemoveActionProvider;
  public NodeFaceMoveAction_Factory nodeFaceMoveActionProvider;
  public NodeFaceAddAction_Factory nodeFaceAddActionProvider;
  public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;
  public SimpleChooserAction_Factory simpleChooserActionProvider;
  public ThisDayCollageDoneAction_Factory thisDayCollageDoneActionProvider;
  public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;

  /**
   * Fills every action slot of an ActionFactory and returns the same instance. Each action goes in
   * as a DoubleCheck.lazy wrapper, so no action is built during injection. One is built the first
   * time its Lazy.get() runs, and that Lazy then returns the same object on every later call. An
   * action the user never picks is never built.
   */
  public final ActionFactory injectActionFactory(ActionFactory instance) {
    // Each call wraps its own provider in a new Lazy. Two factories injected here therefore do not
    // share action instances, even when they use the same provider.
    ActionFactory_MembersInjector.injectSendShareAction(instance, DoubleCheck.lazy(sendShareActionProvider));
    ActionFactory_MembersInjector.injectEditMediaItemAction(instance, DoubleCheck.lazy(editMediaItemActionProvider));
    // The slot name and the provider name differ here (DeleteMediaItem against deleteMedia). Match
    // by provider type when editing, not by name.
    ActionFactory_MembersInjector.injectDeleteMediaItemAction(instance, DoubleCheck.lazy(deleteMediaActionProvider));
    ActionFactory_MembersInjector.injectDeleteTagAction(instance, DoubleCheck.lazy(deleteTagActionProvider));
    ActionFactory_MembersInjector.injectAddPhotoAction(instance, DoubleCheck.lazy(addPhotoActionProvider));
    ActionFactory_MembersInjector.injectAddToAlbumAction(instance, DoubleCheck.lazy(addToAlbumActionProvider));
    ActionFactory_MembersInjector.injectCreateAlbumAction(instance, DoubleCheck.lazy(createAlbumActionProvider));
    ActionFactory_MembersInjector.injectLaunchCreateAlbumAction(instance, DoubleCheck.lazy(launchCreateAlbumActionProvider));
    ActionFactory_MembersInjector.injectCreateSlideshowAction(instance, DoubleCheck.lazy(createSlideshowActionProvider));
    ActionFactory_MembersInjector.injectLaunchCreateSlideshowAction(instance, DoubleCheck.lazy(launchCreateSlideshowActionProvider));
    ActionFactory_MembersInjector.injectSetCoverPhotoAction(instance, DoubleCheck.lazy(setCoverPhotoActionProvider));
    ActionFactory_MembersInjector.injectShareToEmailAction(instance, DoubleCheck.lazy(shareToEmailActionProvider));
    ActionFactory_MembersInjector.injectDownloadAction(instance, DoubleCheck.lazy(downloadActionProvider));
    ActionFactory_MembersInjector.injectSaveAction(instance, DoubleCheck.lazy(saveActionProvider));
    // The injector slot is called RemoveAction, but it receives the remove-from-album provider.
    ActionFactory_MembersInjector.injectRemoveAction(instance, DoubleCheck.lazy(removeMediaFromAlbumActionProvider));
    ActionFactory_MembersInjector.injectMediaUploadAction(instance, DoubleCheck.lazy(mediaUploadActionProvider));
    ActionFactory_MembersInjector.injectTagUploadAction(instance, DoubleCheck.lazy(tagUploadActionProvider));
    ActionFactory_MembersInjector.injectInfoAction(instance, DoubleCheck.lazy(infoActionProvider));
    ActionFactory_MembersInjector.injectImageRewindAction(instance, DoubleCheck.lazy(imageRewindActionProvider));
    ActionFactory_MembersInjector.injectHideAction(instance, DoubleCheck.lazy(hideActionProvider));
    ActionFactory_MembersInjector.injectUnHideAction(instance, DoubleCheck.lazy(unHideActionProvider));
    ActionFactory_MembersInjector.injectShareAlbumAction(instance, DoubleCheck.lazy(shareAlbumActionProvider));
    ActionFactory_MembersInjector.injectLockscreenAction(instance, DoubleCheck.lazy(lockscreenActionProvider));
    // This is the only dependency of the ActionFactory that is handed over eagerly instead of
    // through a Lazy. It is fetched from the parent when injection runs, so the parent must
    // already be able to supply it at that point.
    PrepareMediaItemsHelper prepareMediaItemsHelper = appComponent.getPrepareMediaItemsHelper();
    // Fails fast with this message if the parent returns null. Without the check, the null would
    // surface later inside ActionFactory, far from its cause.
    Preconditions.checkNotNull(prepareMediaItemsHelper, "Cannot return null from a non-@Nullable component method");
    ActionFactory_MembersInjector.injectPrepareMediaItemsHelper(instance, prepareMediaItemsHelper);
    ActionFactory_MembersInjector.injectStartSlideshowAction(instance, DoubleCheck.lazy(startSlideshowActionProvider));
    ActionFactory_MembersInjector.injectRenameAction(instance, DoubleCheck.lazy(renameActionProvider));
    ActionFactory_MembersInjector.injectFaceMergeAction(instance, DoubleCheck.lazy(faceMergeActionProvider));
    ActionFactory_MembersInjector.injectConvertFolderToAlbumAction(instance, DoubleCheck.lazy(convertFolderToAlbumActionProvider));
    ActionFactory_MembersInjector.injectAlbumInfoAction(instance, DoubleCheck.lazy(albumInfoActionProvider));
    ActionFactory_MembersInjector.injectFamilyAddAction(instance, DoubleCheck.lazy(familyAddActionProvider));
    ActionFactory_MembersInjector.injectFamilyRemoveAction(instance, DoubleCheck.lazy(familyRemoveActionProvider));
    ActionFactory_MembersInjector.injectEditTagsMediaItemAction(instance, DoubleCheck.lazy(editTagsMediaItemActionProvider));
    ActionFactory_MembersInjector.injectNodeFaceRemoveAction(instance, DoubleCheck.lazy(nodeFaceRemoveActionProvider));
    ActionFactory_MembersInjector.injectNodeFaceMoveAction(instance, DoubleCheck.lazy(nodeFaceMoveActionProvider));
    ActionFactory_MembersInjector.injectNodeFaceAddAction(instance, DoubleCheck.lazy(nodeFaceAddActionProvider));
    ActionFactory_MembersInjector.injectBulkEditTagsMediaItemAction(instance, DoubleCheck.lazy(bulkEditTagsMediaItemActionProvider));
    // The injector slot is called ChoosePhotosAction, but it receives the simple chooser provider.
    ActionFactory_MembersInjector.injectChoosePhotosAction(instance, DoubleCheck.lazy(simpleChooserActionProvider));
    ActionFactory_MembersInjector.injectAddToGroupAction(instance, DoubleCheck.lazy(addToGroupActionProvider));
    ActionFactory_MembersInjector.injectShowGroupToAddAction(instance, DoubleCheck.lazy(showGroupToAddActionProvider));
    ActionFactory_MembersInjector.injectChooseGroupToAddAction(instance, DoubleCheck.lazy(chooseGroupToAddActionProvider));
    ActionFactory_MembersInjector.injectRemoveFromGroupAction(instance, DoubleCheck.lazy(removeFromGroupActionProvider));
    ActionFactory_MembersInjector.injectAddTagToGroupAction(instance, DoubleCheck.lazy(addTagToGroupActionProvider));
    ActionFactory_MembersInjector.injectShowGroupToAddTagAction(instance, DoubleCheck.lazy(showGroupToAddTagActionProvider));
    ActionFactory_MembersInjector.injectRemoveTagFromGroupAction(instance, DoubleCheck.lazy(removeTagFromGroupActionProvider));
    ActionFactory_MembersInjector.injectGroupAddToAlbumAction(instance, DoubleCheck.lazy(groupAddToAlbumActionProvider));
    ActionFactory_MembersInjector.injectGroupRemoveMediaFromAlbumAction(instance, DoubleCheck.lazy(groupRemoveMediaFromAlbumActionProvider));
    // The injector slot names drop the "Album" part of the provider names, here and for the set
    // cover photo slot below.
    ActionFactory_MembersInjector.injectGroupRenameAction(instance, DoubleCheck.lazy(groupAlbumRenameActionProvider));
    ActionFactory_MembersInjector.injectGroupShareAlbumAction(instance, DoubleCheck.lazy(groupShareAlbumActionProvider));
    ActionFactory_MembersInjector.injectGroupSetCoverPhotoAction(instance, DoubleCheck.lazy(groupAlbumSetCoverPhotoActionProvider));
    ActionFactory_MembersInjector.injectGroupSendShareAction(instance, DoubleCheck.lazy(groupSendShareActionProvider));
    ActionFactory_MembersInjector.injectReportAbuseAction(instance, DoubleCheck.lazy(reportAbuseActionProvider));
    ActionFactory_MembersInjector.injectDirectShareAction(instance, DoubleCheck.lazy(directShareActionProvider));
    ActionFactory_MembersInjector.injectOrderPrintsAction(instance, DoubleCheck.lazy(orderPrintsActionProvider));
    ActionFactory_MembersInjector.injectFtuePromptAction(instance, DoubleCheck.lazy(fTUEPromptActionProvider));
    ActionFactory_MembersInjector.injectThisDayCollageDoneAction(instance, DoubleCheck.lazy(thisDayCollageDoneActionProvider));
    ActionFactory_MembersInjector.injectThisDayCollageDeselectAllAction(instance, DoubleCheck.lazy(thisDayCollageDeselectAllActionProvider));
    return instance;
  }

  /**
   * Gives the media item context bar an action factory, the account state and the demo manager.
   * All three are resolved eagerly when injection runs, so the parent component and the action
   * factory provider must be ready before the bar is injected.
   */
  public final MediaItemContextBar injectMediaItemContextBar(MediaItemContextBar instance) {
    // Calls get() on every injection. Whether the same factory comes back each time is up to the
    // provider's own scoping.
    MediaItemContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    // The account state manager comes straight from the parent component. It is checked for null
    // so a broken binding fails here rather than inside the bar.
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  /**
   * The action bar needs only the action factory. The same provider also serves both context bars.
   */
  public final ThorActionBar injectThorActionBar(ThorActionBar instance) {
    ThorActionBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    return instance;
  }

  /**
   * Unlike the bars, this method needs no action factory. It takes launch metrics and connectivity
   * from the parent, plus a share helper built by this component.
   */
  public final TagCoverViewFactory injectTagCoverViewFactory(TagCoverViewFactory instance) {
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
    // getShareActionHelper is not null-checked here, unlike the values taken from the parent
    // component. The helper's own construction is responsible for what it returns.
    TagCoverViewFactory_MembersInjector.injectShareActionHelper(instance, getShareActionHelper());
    return instance;
  }

  /**
   * Wires the tag context bar with the same three dependencies as the media item bar, in the same
   * order, and with the same null checks on values from the parent. A change to one bar's wiring
   * will likely need the same change in the other.
   */
  public final TagContextBar injectTagContextBar(TagContextBar instance) {
    TagContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

}
