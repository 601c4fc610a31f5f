/*
 * Assigns dependencies onto an ActionFactory's fields, one static method per field, and each
 * method stores its argument directly with no check, copy or side effect. Nearly every dependency
 * arrives wrapped in dagger.Lazy, so the action behind it is not built until the factory calls
 * get() on that wrapper, and Lazy hands back the same instance on later get() calls.
 * PrepareMediaItemsHelper is the one value passed as a plain object rather than a Lazy. The
 * methods share no state and each writes its own field, so they can run in any order, and calling
 * one a second time replaces the value it stored before.
 */
package com.amazon.gallery.framework.kindle.action;

import com.amazon.gallery.framework.gallery.actions.AlbumInfoAction;
import com.amazon.gallery.framework.gallery.actions.ConvertFolderToAlbumAction;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction;
import com.amazon.gallery.framework.gallery.actions.DownloadAction;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptAction;
import com.amazon.gallery.framework.gallery.actions.FaceMergeAction;
import com.amazon.gallery.framework.gallery.actions.HideAction;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction;
import com.amazon.gallery.framework.gallery.actions.RenameAction;
import com.amazon.gallery.framework.gallery.actions.SaveAction;
import com.amazon.gallery.framework.gallery.actions.SendShareAction;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction;
import com.amazon.gallery.framework.gallery.actions.ShareToEmailAction;
import com.amazon.gallery.framework.gallery.actions.SimpleChooserAction;
import com.amazon.gallery.framework.gallery.actions.UnHideAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction;
import com.amazon.gallery.thor.albums.AddPhotoAction;
import com.amazon.gallery.thor.albums.AddToAlbumAction;
import com.amazon.gallery.thor.albums.CreateAlbumAction;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction;
import com.amazon.gallery.thor.app.groups.actions.AddTagToGroupAction;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupAction;
import com.amazon.gallery.thor.app.groups.actions.ChooseGroupToAddAction;
import com.amazon.gallery.thor.app.groups.actions.GroupAddToAlbumAction;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumRenameAction;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumSetCoverPhotoAction;
import com.amazon.gallery.thor.app.groups.actions.GroupRemoveMediaFromAlbumAction;
import com.amazon.gallery.thor.app.groups.actions.GroupSendShareAction;
import com.amazon.gallery.thor.app.groups.actions.GroupShareAlbumAction;
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction;

import dagger.Lazy;

/**
 * Has no state of its own; it is used only through its static methods, which all take the target
 * factory first and the value to store second, and which write straight into ActionFactory fields
 * that must therefore be visible from this package.
 */
public final class ActionFactory_MembersInjector {
  /**
   * Stores only the lazy provider for SendShareAction; the action itself is created on the
   * factory's first get(), so any failure in building it shows up at that later call rather than
   * during injection.
   */
  public static void injectSendShareAction(
      ActionFactory instance, Lazy<SendShareAction> sendShareAction) {
    instance.sendShareAction = sendShareAction;
  }

  /**
   * EditMediaItemAction needs no import because it lives in this package; as with every method
   * here, a null argument is stored as-is because nothing is checked before the assignment.
   */
  public static void injectEditMediaItemAction(
      ActionFactory instance, Lazy<EditMediaItemAction> editMediaItemAction) {
    instance.editMediaItemAction = editMediaItemAction;
  }

  /**
   * The method and field names say MediaItem, but the stored type is DeleteMediaAction, so code
   * reading deleteMediaItemAction gets a Lazy of that delete action.
   */
  public static void injectDeleteMediaItemAction(
      ActionFactory instance, Lazy<DeleteMediaAction> deleteMediaItemAction) {
    instance.deleteMediaItemAction = deleteMediaItemAction;
  }

  /**
   * Tag deletion is kept in a separate field from media deletion, so each of the two actions is
   * built lazily on its own and asking for one never builds the other.
   */
  public static void injectDeleteTagAction(
      ActionFactory instance, Lazy<DeleteTagAction> deleteTagAction) {
    instance.deleteTagAction = deleteTagAction;
  }

  public static void injectAddPhotoAction(
      ActionFactory instance, Lazy<AddPhotoAction> addPhotoAction) {
    instance.addPhotoAction = addPhotoAction;
  }

  /**
   * Adding to an album here is distinct from injectGroupAddToAlbumAction, which fills
   * groupAddToAlbumAction with the group variant.
   */
  public static void injectAddToAlbumAction(
      ActionFactory instance, Lazy<AddToAlbumAction> addToAlbumAction) {
    instance.addToAlbumAction = addToAlbumAction;
  }

  public static void injectCreateAlbumAction(
      ActionFactory instance, Lazy<CreateAlbumAction> createAlbumAction) {
    instance.createAlbumAction = createAlbumAction;
  }

  /**
   * Pairs with injectCreateAlbumAction; the two fields hold separate Lazy wrappers, so getting one
   * never constructs the other.
   */
  public static void injectLaunchCreateAlbumAction(
      ActionFactory instance, Lazy<LaunchCreateAlbumAction> launchCreateAlbumAction) {
    instance.launchCreateAlbumAction = launchCreateAlbumAction;
  }

  public static void injectCreateSlideshowAction(
      ActionFactory instance, Lazy<CreateSlideshowAction> createSlideshowAction) {
    instance.createSlideshowAction = createSlideshowAction;
  }

  /**
   * Pairs with injectCreateSlideshowAction in the same way the album launch and create actions
   * pair above, each in its own field.
   */
  public static void injectLaunchCreateSlideshowAction(
      ActionFactory instance, Lazy<LaunchCreateSlideshowAction> launchCreateSlideshowAction) {
    instance.launchCreateSlideshowAction = launchCreateSlideshowAction;
  }

  /**
   * The non-group cover photo action; the group one goes to groupSetCoverPhotoAction through
   * injectGroupSetCoverPhotoAction.
   */
  public static void injectSetCoverPhotoAction(
      ActionFactory instance, Lazy<SetCoverPhotoAction> setCoverPhotoAction) {
    instance.setCoverPhotoAction = setCoverPhotoAction;
  }

  public static void injectShareToEmailAction(
      ActionFactory instance, Lazy<ShareToEmailAction> shareToEmailAction) {
    instance.shareToEmailAction = shareToEmailAction;
  }

  public static void injectDownloadAction(
      ActionFactory instance, Lazy<DownloadAction> downloadAction) {
    instance.downloadAction = downloadAction;
  }

  public static void injectSaveAction(
      ActionFactory instance, Lazy<SaveAction> saveAction) {
    instance.saveAction = saveAction;
  }

  /**
   * The field is named removeAction yet holds RemoveMediaFromAlbumAction, the album removal, which
   * is separate from the group variant stored by injectGroupRemoveMediaFromAlbumAction.
   */
  public static void injectRemoveAction(
      ActionFactory instance, Lazy<RemoveMediaFromAlbumAction> removeAction) {
    instance.removeAction = removeAction;
  }

  /**
   * MediaUploadAction and TagUploadAction, set by the next method, are both in this package and go
   * to separate fields, so either can be built without the other.
   */
  public static void injectMediaUploadAction(
      ActionFactory instance, Lazy<MediaUploadAction> mediaUploadAction) {
    instance.mediaUploadAction = mediaUploadAction;
  }

  public static void injectTagUploadAction(
      ActionFactory instance, Lazy<TagUploadAction> tagUploadAction) {
    instance.tagUploadAction = tagUploadAction;
  }

  public static void injectInfoAction(
      ActionFactory instance, Lazy<InfoAction> infoAction) {
    instance.infoAction = infoAction;
  }

  /**
   * Each action type has its own field here, so the image rewind action is built only if the
   * factory asks that Lazy for it.
   */
  public static void injectImageRewindAction(
      ActionFactory instance, Lazy<ImageRewindAction> imageRewindAction) {
    instance.imageRewindAction = imageRewindAction;
  }

  /**
   * Hide and unhide are two separate actions in two fields, each built through its own Lazy.
   */
  public static void injectHideAction(
      ActionFactory instance, Lazy<HideAction> hideAction) {
    instance.hideAction = hideAction;
  }

  public static void injectUnHideAction(
      ActionFactory instance, Lazy<UnHideAction> unHideAction) {
    instance.unHideAction = unHideAction;
  }

  public static void injectShareAlbumAction(
      ActionFactory instance, Lazy<ShareAlbumAction> shareAlbumAction) {
    instance.shareAlbumAction = shareAlbumAction;
  }

  /**
   * LockscreenAction is another same-package type, which is why it appears without an import.
   */
  public static void injectLockscreenAction(
      ActionFactory instance, Lazy<LockscreenAction> lockscreenAction) {
    instance.lockscreenAction = lockscreenAction;
  }

  /**
   * Unlike every other method here, the helper arrives unwrapped, so the caller must already have
   * built it and the factory keeps that very object instead of a deferred provider.
   */
  public static void injectPrepareMediaItemsHelper(
      ActionFactory instance, PrepareMediaItemsHelper prepareMediaItemsHelper) {
    instance.prepareMediaItemsHelper = prepareMediaItemsHelper;
  }

  public static void injectStartSlideshowAction(
      ActionFactory instance, Lazy<StartSlideshowAction> startSlideshowAction) {
    instance.startSlideshowAction = startSlideshowAction;
  }

  public static void injectRenameAction(
      ActionFactory instance, Lazy<RenameAction> renameAction) {
    instance.renameAction = renameAction;
  }

  public static void injectFaceMergeAction(
      ActionFactory instance, Lazy<FaceMergeAction> faceMergeAction) {
    instance.faceMergeAction = faceMergeAction;
  }

  /**
   * The parameter is wrapped onto two lines only for length; the body is the same single
   * assignment as every other method here.
   */
  public static void injectConvertFolderToAlbumAction(
      ActionFactory instance,
      Lazy<ConvertFolderToAlbumAction> convertFolderToAlbumAction) {
    instance.convertFolderToAlbumAction = convertFolderToAlbumAction;
  }

  public static void injectAlbumInfoAction(
      ActionFactory instance, Lazy<AlbumInfoAction> albumInfoAction) {
    instance.albumInfoAction = albumInfoAction;
  }

  public static void injectFamilyAddAction(
      ActionFactory instance, Lazy<FamilyAddAction> familyAddAction) {
    instance.familyAddAction = familyAddAction;
  }

  public static void injectFamilyRemoveAction(
      ActionFactory instance, Lazy<FamilyRemoveAction> familyRemoveAction) {
    instance.familyRemoveAction = familyRemoveAction;
  }

  /**
   * Single-selection tag editing; the bulk variant is a separate type in its own field, set by
   * injectBulkEditTagsMediaItemAction.
   */
  public static void injectEditTagsMediaItemAction(
      ActionFactory instance,
      Lazy<EditTagsMediaItemAction> editTagsMediaItemAction) {
    instance.editTagsMediaItemAction = editTagsMediaItemAction;
  }

  public static void injectNodeFaceRemoveAction(
      ActionFactory instance, Lazy<NodeFaceRemoveAction> nodeFaceRemoveAction) {
    instance.nodeFaceRemoveAction = nodeFaceRemoveAction;
  }

  public static void injectNodeFaceMoveAction(
      ActionFactory instance, Lazy<NodeFaceMoveAction> nodeFaceMoveAction) {
    instance.nodeFaceMoveAction = nodeFaceMoveAction;
  }

  public static void injectNodeFaceAddAction(
      ActionFactory instance, Lazy<NodeFaceAddAction> nodeFaceAddAction) {
    instance.nodeFaceAddAction = nodeFaceAddAction;
  }

  public static void injectBulkEditTagsMediaItemAction(
      ActionFactory instance,
      Lazy<BulkEditTagsMediaItemAction> bulkEditTagsMediaItemAction) {
    instance.bulkEditTagsMediaItemAction = bulkEditTagsMediaItemAction;
  }

  /**
   * The method and field say choosePhotos, but the stored type is SimpleChooserAction.
   */
  public static void injectChoosePhotosAction(
      ActionFactory instance, Lazy<SimpleChooserAction> choosePhotosAction) {
    instance.choosePhotosAction = choosePhotosAction;
  }

  /**
   * From here on, the group actions each take their own field: adding media, showing and choosing
   * a group, removing, and the tag-to-group set that follows.
   */
  public static void injectAddToGroupAction(
      ActionFactory instance, Lazy<AddToGroupAction> addToGroupAction) {
    instance.addToGroupAction = addToGroupAction;
  }

  public static void injectShowGroupToAddAction(
      ActionFactory instance, Lazy<ShowGroupToAddAction> showGroupToAddAction) {
    instance.showGroupToAddAction = showGroupToAddAction;
  }

  public static void injectChooseGroupToAddAction(
      ActionFactory instance, Lazy<ChooseGroupToAddAction> chooseGroupToAddAction) {
    instance.chooseGroupToAddAction = chooseGroupToAddAction;
  }

  public static void injectRemoveFromGroupAction(
      ActionFactory instance, Lazy<RemoveFromGroupAction> removeFromGroupAction) {
    instance.removeFromGroupAction = removeFromGroupAction;
  }

  /**
   * Adding a tag to a group uses a type separate from AddToGroupAction, so the two are built
   * independently of each other.
   */
  public static void injectAddTagToGroupAction(
      ActionFactory instance, Lazy<AddTagToGroupAction> addTagToGroupAction) {
    instance.addTagToGroupAction = addTagToGroupAction;
  }

  public static void injectShowGroupToAddTagAction(
      ActionFactory instance, Lazy<ShowGroupToAddTagAction> showGroupToAddTagAction) {
    instance.showGroupToAddTagAction = showGroupToAddTagAction;
  }

  public static void injectRemoveTagFromGroupAction(
      ActionFactory instance, Lazy<RemoveTagFromGroupAction> removeTagFromGroupAction) {
    instance.removeTagFromGroupAction = removeTagFromGroupAction;
  }

  public static void injectGroupAddToAlbumAction(
      ActionFactory instance, Lazy<GroupAddToAlbumAction> groupAddToAlbumAction) {
    instance.groupAddToAlbumAction = groupAddToAlbumAction;
  }

  public static void injectGroupRemoveMediaFromAlbumAction(
      ActionFactory instance,
      Lazy<GroupRemoveMediaFromAlbumAction> groupRemoveMediaFromAlbumAction) {
    instance.groupRemoveMediaFromAlbumAction = groupRemoveMediaFromAlbumAction;
  }

  /**
   * The field groupRenameAction holds GroupAlbumRenameAction, although its name leaves out the
   * word Album.
   */
  public static void injectGroupRenameAction(
      ActionFactory instance, Lazy<GroupAlbumRenameAction> groupRenameAction) {
    instance.groupRenameAction = groupRenameAction;
  }

  public static void injectGroupShareAlbumAction(
      ActionFactory instance, Lazy<GroupShareAlbumAction> groupShareAlbumAction) {
    instance.groupShareAlbumAction = groupShareAlbumAction;
  }

  /**
   * The field groupSetCoverPhotoAction holds GroupAlbumSetCoverPhotoAction, again without the word
   * Album in its name.
   */
  public static void injectGroupSetCoverPhotoAction(
      ActionFactory instance,
      Lazy<GroupAlbumSetCoverPhotoAction> groupSetCoverPhotoAction) {
    instance.groupSetCoverPhotoAction = groupSetCoverPhotoAction;
  }

  /**
   * Group sharing keeps its own field, separate from sendShareAction set by injectSendShareAction.
   */
  public static void injectGroupSendShareAction(
      ActionFactory instance, Lazy<GroupSendShareAction> groupSendShareAction) {
    instance.groupSendShareAction = groupSendShareAction;
  }

  public static void injectReportAbuseAction(
      ActionFactory instance, Lazy<ReportAbuseAction> reportAbuseAction) {
    instance.reportAbuseAction = reportAbuseAction;
  }

  public static void injectDirectShareAction(
      ActionFactory instance, Lazy<DirectShareAction> directShareAction) {
    instance.directShareAction = directShareAction;
  }

  public static void injectOrderPrintsAction(
      ActionFactory instance, Lazy<OrderPrintsAction> orderPrintsAction) {
    instance.orderPrintsAction = orderPrintsAction;
  }

  /**
   * The field name is written ftuePromptAction, while the type is FTUEPromptAction.
   */
  public static void injectFtuePromptAction(
      ActionFactory instance, Lazy<FTUEPromptAction> ftuePromptAction) {
    instance.ftuePromptAction = ftuePromptAction;
  }

  /**
   * The two ThisDay collage actions, done here and deselect-all in the next method, are stored in
   * separate fields, so each is built only when the factory asks for it.
   */
  public static void injectThisDayCollageDoneAction(
      ActionFactory instance,
      Lazy<ThisDayCollageDoneAction> thisDayCollageDoneAction) {
    instance.thisDayCollageDoneAction = thisDayCollageDoneAction;
  }

  public static void injectThisDayCollageDeselectAllAction(
      ActionFactory instance,
      Lazy<ThisDayCollageDeselectAllAction> thisDayCollageDeselectAllAction) {
    instance.thisDayCollageDeselectAllAction = thisDayCollageDeselectAllAction;
  }
}
