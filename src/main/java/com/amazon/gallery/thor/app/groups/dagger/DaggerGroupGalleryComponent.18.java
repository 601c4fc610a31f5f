package com.amazon.gallery.thor.app.groups.dagger;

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
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/*
 * Wires up the group gallery component: injects the action providers into the
 * action factory, and the action factory and app-level dependencies into the
 * context bars, the action bar and the tag cover view factory.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * One provider field per action. Each feeds a single Lazy slot in injectActionFactory and must
   * be set before that method is called.
   */
  public EditMediaItemAction_Factory editMediaItemActionProvider;

  public SendShareAction_Factory sendShareActionProvider;

  public DeleteMediaAction_Factory deleteMediaActionProvider;

  public DeleteTagAction_Factory deleteTagActionProvider;

  /**
   * Source of the app-wide dependencies. Every value taken from it is null-checked before being
   * injected, except in the action bar, which reads nothing from it.
   */
  public AppComponent appComponent;

  public AddPhotoAction_Factory addPhotoActionProvider;

  public AddToAlbumAction_Factory addToAlbumActionProvider;

  public CreateAlbumAction_Factory createAlbumActionProvider;

  public LaunchCreateAlbumAction_Factory launchCreateAlbumActionProvider;

  public CreateSlideshowAction_Factory createSlideshowActionProvider;

  public LaunchCreateSlideshowAction_Factory launchCreateSlideshowActionProvider;

  public SetCoverPhotoAction_Factory setCoverPhotoActionProvider;

  public ShareToEmailAction_Factory shareToEmailActionProvider;

  public DownloadAction_Factory downloadActionProvider;

  public SaveAction_Factory saveActionProvider;

  public RemoveMediaFromAlbumAction_Factory removeMediaFromAlbumActionProvider;

  public MediaUploadAction_Factory mediaUploadActionProvider;

  public TagUploadAction_Factory tagUploadActionProvider;

  public InfoAction_Factory infoActionProvider;

  public ImageRewindAction_Factory imageRewindActionProvider;

  public HideAction_Factory hideActionProvider;

  public UnHideAction_Factory unHideActionProvider;

  public ShareAlbumAction_Factory shareAlbumActionProvider;

  public LockscreenAction_Factory lockscreenActionProvider;

  public StartSlideshowAction_Factory startSlideshowActionProvider;

  public RenameAction_Factory renameActionProvider;

  public FaceMergeAction_Factory faceMergeActionProvider;

  public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;

  public AlbumInfoAction_Factory albumInfoActionProvider;

  public FamilyAddAction_Factory familyAddActionProvider;

  public FamilyRemoveAction_Factory familyRemoveActionProvider;

  public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;

  public NodeFaceRemoveAction_Factory nodeFaceRemoveActionProvider;

  public NodeFaceMoveAction_Factory nodeFaceMoveActionProvider;

  public NodeFaceAddAction_Factory nodeFaceAddActionProvider;

  public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;

  public SimpleChooserAction_Factory simpleChooserActionProvider;

  public AddToGroupAction_Factory addToGroupActionProvider;

  public ShowGroupToAddAction_Factory showGroupToAddActionProvider;

  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;

  public RemoveFromGroupAction_Factory removeFromGroupActionProvider;

  public AddTagToGroupAction_Factory addTagToGroupActionProvider;

  public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;

  public RemoveTagFromGroupAction_Factory removeTagFromGroupActionProvider;

  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;

  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;

  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;

  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;

  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;

  public GroupSendShareAction_Factory groupSendShareActionProvider;

  public ReportAbuseAction_Factory reportAbuseActionProvider;

  public DirectShareAction_Factory directShareActionProvider;

  public OrderPrintsAction_Factory orderPrintsActionProvider;

  public FTUEPromptAction_Factory fTUEPromptActionProvider;

  public ThisDayCollageDoneAction_Factory thisDayCollageDoneActionProvider;

  public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;

  /**
   * Supplies the ActionFactory handed to both context bars and the action bar. It must be set
   * before any of those inject methods run.
   */
  public Provider<ActionFactory> provideActionFactoryProvider;

  /**
   * Fills every action slot of the given ActionFactory and returns that same instance. Each slot
   * draws from its own provider field, so every one of those fields must be set before this runs,
   * or DoubleCheck.lazy is handed a null provider.
   */
  public final ActionFactory injectActionFactory(ActionFactory instance) {
    // Each action is wrapped in DoubleCheck.lazy, so no action is built while the factory is
    // injected. An action is created on the first get() of its Lazy and that same instance is
    // returned on every later get() of that Lazy. Passing the raw provider instead would change
    // both when actions are built and how many get built.
    ActionFactory_MembersInjector.injectSendShareAction(
        instance, DoubleCheck.lazy(sendShareActionProvider));

    ActionFactory_MembersInjector.injectEditMediaItemAction(
        instance, DoubleCheck.lazy(editMediaItemActionProvider));

    ActionFactory_MembersInjector.injectDeleteMediaItemAction(
        instance, DoubleCheck.lazy(deleteMediaActionProvider));

    ActionFactory_MembersInjector.injectDeleteTagAction(
        instance, DoubleCheck.lazy(deleteTagActionProvider));

    ActionFactory_MembersInjector.injectAddPhotoAction(
        instance, DoubleCheck.lazy(addPhotoActionProvider));

    ActionFactory_MembersInjector.injectAddToAlbumAction(
        instance, DoubleCheck.lazy(addToAlbumActionProvider));

    ActionFactory_MembersInjector.injectCreateAlbumAction(
        instance, DoubleCheck.lazy(createAlbumActionProvider));

    ActionFactory_MembersInjector.injectLaunchCreateAlbumAction(
        instance, DoubleCheck.lazy(launchCreateAlbumActionProvider));

    ActionFactory_MembersInjector.injectCreateSlideshowAction(
        instance, DoubleCheck.lazy(createSlideshowActionProvider));

    ActionFactory_MembersInjector.injectLaunchCreateSlideshowAction(
        instance, DoubleCheck.lazy(launchCreateSlideshowActionProvider));

    ActionFactory_MembersInjector.injectSetCoverPhotoAction(
        instance, DoubleCheck.lazy(setCoverPhotoActionProvider));

    ActionFactory_MembersInjector.injectShareToEmailAction(
        instance, DoubleCheck.lazy(shareToEmailActionProvider));

    ActionFactory_MembersInjector.injectDownloadAction(
        instance, DoubleCheck.lazy(downloadActionProvider));

    ActionFactory_MembersInjector.injectSaveAction(
        instance, DoubleCheck.lazy(saveActionProvider));

    // Fed by the remove-media-from-album provider; the injector's method name is shorter than the
    // provider's.
    ActionFactory_MembersInjector.injectRemoveAction(
        instance, DoubleCheck.lazy(removeMediaFromAlbumActionProvider));

    ActionFactory_MembersInjector.injectMediaUploadAction(
        instance, DoubleCheck.lazy(mediaUploadActionProvider));

    ActionFactory_MembersInjector.injectTagUploadAction(
        instance, DoubleCheck.lazy(tagUploadActionProvider));

    ActionFactory_MembersInjector.injectInfoAction(
        instance, DoubleCheck.lazy(infoActionProvider));

    ActionFactory_MembersInjector.injectImageRewindAction(
        instance, DoubleCheck.lazy(imageRewindActionProvider));

    ActionFactory_MembersInjector.injectHideAction(
        instance, DoubleCheck.lazy(hideActionProvider));

    ActionFactory_MembersInjector.injectUnHideAction(
        instance, DoubleCheck.lazy(unHideActionProvider));

    ActionFactory_MembersInjector.injectShareAlbumAction(
        instance, DoubleCheck.lazy(shareAlbumActionProvider));

    ActionFactory_MembersInjector.injectLockscreenAction(
        instance, DoubleCheck.lazy(lockscreenActionProvider));

    // This is the one eager dependency in the method. The helper is fetched from the app component
    // right away rather than through a Lazy, so a null here fails during injection, not when an
    // action is first used.
    PrepareMediaItemsHelper prepareMediaItemsHelper = appComponent.getPrepareMediaItemsHelper();
    // Throws NullPointerException with this message if the app component hands back null. That
    // stops a null helper from being stored in the action factory and failing later, far from its
    // source.
    Preconditions.checkNotNull(prepareMediaItemsHelper, "Cannot return null from a non-@Nullable component method");
    ActionFactory_MembersInjector.injectPrepareMediaItemsHelper(
        instance, prepareMediaItemsHelper);

    ActionFactory_MembersInjector.injectStartSlideshowAction(
        instance, DoubleCheck.lazy(startSlideshowActionProvider));

    ActionFactory_MembersInjector.injectRenameAction(
        instance, DoubleCheck.lazy(renameActionProvider));

    ActionFactory_MembersInjector.injectFaceMergeAction(
        instance, DoubleCheck.lazy(faceMergeActionProvider));

    ActionFactory_MembersInjector.injectConvertFolderToAlbumAction(
        instance, DoubleCheck.lazy(convertFolderToAlbumActionProvider));

    ActionFactory_MembersInjector.injectAlbumInfoAction(
        instance, DoubleCheck.lazy(albumInfoActionProvider));

    ActionFactory_MembersInjector.injectFamilyAddAction(
        instance, DoubleCheck.lazy(familyAddActionProvider));

    ActionFactory_MembersInjector.injectFamilyRemoveAction(
        instance, DoubleCheck.lazy(familyRemoveActionProvider));

    ActionFactory_MembersInjector.injectEditTagsMediaItemAction(
        instance, DoubleCheck.lazy(editTagsMediaItemActionProvider));

    ActionFactory_MembersInjector.injectNodeFaceRemoveAction(
        instance, DoubleCheck.lazy(nodeFaceRemoveActionProvider));

    ActionFactory_MembersInjector.injectNodeFaceMoveAction(
        instance, DoubleCheck.lazy(nodeFaceMoveActionProvider));

    ActionFactory_MembersInjector.injectNodeFaceAddAction(
        instance, DoubleCheck.lazy(nodeFaceAddActionProvider));

    ActionFactory_MembersInjector.injectBulkEditTagsMediaItemAction(
        instance, DoubleCheck.lazy(bulkEditTagsMediaItemActionProvider));

    // The choose-photos slot is filled from the simple chooser provider.
    ActionFactory_MembersInjector.injectChoosePhotosAction(
        instance, DoubleCheck.lazy(simpleChooserActionProvider));

    ActionFactory_MembersInjector.injectAddToGroupAction(
        instance, DoubleCheck.lazy(addToGroupActionProvider));

    ActionFactory_MembersInjector.injectShowGroupToAddAction(
        instance, DoubleCheck.lazy(showGroupToAddActionProvider));

    ActionFactory_MembersInjector.injectChooseGroupToAddAction(
        instance, DoubleCheck.lazy(chooseGroupToAddActionProvider));

    ActionFactory_MembersInjector.injectRemoveFromGroupAction(
        instance, DoubleCheck.lazy(removeFromGroupActionProvider));

    ActionFactory_MembersInjector.injectAddTagToGroupAction(
        instance, DoubleCheck.lazy(addTagToGroupActionProvider));

    ActionFactory_MembersInjector.injectShowGroupToAddTagAction(
        instance, DoubleCheck.lazy(showGroupToAddTagActionProvider));

    ActionFactory_MembersInjector.injectRemoveTagFromGroupAction(
        instance, DoubleCheck.lazy(removeTagFromGroupActionProvider));

    ActionFactory_MembersInjector.injectGroupAddToAlbumAction(
        instance, DoubleCheck.lazy(groupAddToAlbumActionProvider));

    ActionFactory_MembersInjector.injectGroupRemoveMediaFromAlbumAction(
        instance, DoubleCheck.lazy(groupRemoveMediaFromAlbumActionProvider));

    // The group rename slot is filled from the group album rename provider.
    ActionFactory_MembersInjector.injectGroupRenameAction(
        instance, DoubleCheck.lazy(groupAlbumRenameActionProvider));

    ActionFactory_MembersInjector.injectGroupShareAlbumAction(
        instance, DoubleCheck.lazy(groupShareAlbumActionProvider));

    // The group set-cover-photo slot is filled from the group album set-cover-photo provider.
    ActionFactory_MembersInjector.injectGroupSetCoverPhotoAction(
        instance, DoubleCheck.lazy(groupAlbumSetCoverPhotoActionProvider));

    ActionFactory_MembersInjector.injectGroupSendShareAction(
        instance, DoubleCheck.lazy(groupSendShareActionProvider));

    ActionFactory_MembersInjector.injectReportAbuseAction(
        instance, DoubleCheck.lazy(reportAbuseActionProvider));

    ActionFactory_MembersInjector.injectDirectShareAction(
        instance, DoubleCheck.lazy(directShareActionProvider));

    ActionFactory_MembersInjector.injectOrderPrintsAction(
        instance, DoubleCheck.lazy(orderPrintsActionProvider));

    ActionFactory_MembersInjector.injectFtuePromptAction(
        instance, DoubleCheck.lazy(fTUEPromptActionProvider));

    ActionFactory_MembersInjector.injectThisDayCollageDoneAction(
        instance, DoubleCheck.lazy(thisDayCollageDoneActionProvider));

    ActionFactory_MembersInjector.injectThisDayCollageDeselectAllAction(
        instance, DoubleCheck.lazy(thisDayCollageDeselectAllActionProvider));

    return instance;
  }

  /**
   * Sets the action factory, the account state manager and the demo manager on the bar, in that
   * order, and returns the same instance.
   */
  public final MediaItemContextBar injectMediaItemContextBar(MediaItemContextBar instance) {
    // A fresh get() is made on every injection. Whether each context bar shares one ActionFactory
    // depends on how provideActionFactoryProvider is bound, not on this method.
    MediaItemContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    // The account state manager must be non-null; a null aborts injection before the context bar
    // receives any of its later fields.
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    // Same null rule for the demo manager. If this check fails, the bar is left holding an action
    // factory and account state manager but no demo manager.
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    MediaItemContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  public final TagContextBar injectTagContextBar(TagContextBar instance) {
    // The tag context bar gets the same three dependencies, in the same order and with the same
    // null checks, as the media item context bar.
    TagContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectAccountStateManager(instance, accountStateManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    TagContextBar_MembersInjector.injectPhotosDemoManager(instance, demoManager);
    return instance;
  }

  public final ThorActionBar injectThorActionBar(ThorActionBar instance) {
    // The action bar needs only the action factory. It takes nothing from the app component, so it
    // cannot fail on a null component result.
    ThorActionBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    return instance;
  }

  /**
   * Sets launch time metrics, network connectivity and a share action helper on the view factory,
   * in that order, and returns the same instance.
   */
  public final TagCoverViewFactory injectTagCoverViewFactory(TagCoverViewFactory instance) {
    // Launch time metrics must be non-null; the check runs before anything is injected into the
    // view factory.
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    // Network connectivity follows the same non-null rule. A failure here leaves the view factory
    // with launch time metrics set but no connectivity.
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    TagCoverViewFactory_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
    // Unlike the other app-level dependencies, this value gets no null check here.
    TagCoverViewFactory_MembersInjector.injectShareActionHelper(instance, getShareActionHelper());
    return instance;
  }

}
