/*
 * Supplies the selection actions of an activity; each action is built on its first request and
 * then reused. createAction is the older static entry point and is not supported on
 * Fire TV.
 */
package com.amazon.gallery.framework.kindle.action;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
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
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction;
import com.amazon.gallery.framework.gallery.actions.RenameAction;
import com.amazon.gallery.framework.gallery.actions.SaveAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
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

public class ActionFactory {
    public Lazy<SendShareAction> sendShareAction;
    public Lazy<EditMediaItemAction> editMediaItemAction;
    public Lazy<DeleteMediaAction> deleteMediaItemAction;
    public Lazy<DeleteTagAction> deleteTagAction;
    public Lazy<AddPhotoAction> addPhotoAction;
    public Lazy<AddToAlbumAction> addToAlbumAction;
    public Lazy<CreateAlbumAction> createAlbumAction;
    public Lazy<LaunchCreateAlbumAction> launchCreateAlbumAction;
    public Lazy<CreateSlideshowAction> createSlideshowAction;
    public Lazy<LaunchCreateSlideshowAction> launchCreateSlideshowAction;
    public Lazy<SetCoverPhotoAction> setCoverPhotoAction;
    public Lazy<ShareToEmailAction> shareToEmailAction;
    public Lazy<DownloadAction> downloadAction;
    public Lazy<SaveAction> saveAction;
    public Lazy<RemoveMediaFromAlbumAction> removeAction;
    public Lazy<MediaUploadAction> mediaUploadAction;
    public Lazy<TagUploadAction> tagUploadAction;
    public Lazy<InfoAction> infoAction;
    public Lazy<ImageRewindAction> imageRewindAction;
    public Lazy<HideAction> hideAction;
    public Lazy<UnHideAction> unHideAction;
    public Lazy<ShareAlbumAction> shareAlbumAction;
    public Lazy<LockscreenAction> lockscreenAction;
    public PrepareMediaItemsHelper prepareMediaItemsHelper;
    public Lazy<StartSlideshowAction> startSlideshowAction;
    public Lazy<RenameAction> renameAction;
    public Lazy<FaceMergeAction> faceMergeAction;
    public Lazy<ConvertFolderToAlbumAction> convertFolderToAlbumAction;
    public Lazy<AlbumInfoAction> albumInfoAction;
    public Lazy<FamilyAddAction> familyAddAction;
    public Lazy<FamilyRemoveAction> familyRemoveAction;
    public Lazy<EditTagsMediaItemAction> editTagsMediaItemAction;
    public Lazy<NodeFaceRemoveAction> nodeFaceRemoveAction;
    public Lazy<NodeFaceMoveAction> nodeFaceMoveAction;
    public Lazy<NodeFaceAddAction> nodeFaceAddAction;
    public Lazy<BulkEditTagsMediaItemAction> bulkEditTagsMediaItemAction;
    public Lazy<SimpleChooserAction> choosePhotosAction;
    public Lazy<AddToGroupAction> addToGroupAction;
    public Lazy<ShowGroupToAddAction> showGroupToAddAction;
    public Lazy<ChooseGroupToAddAction> chooseGroupToAddAction;
    public Lazy<RemoveFromGroupAction> removeFromGroupAction;
    public Lazy<AddTagToGroupAction> addTagToGroupAction;
    public Lazy<ShowGroupToAddTagAction> showGroupToAddTagAction;
    public Lazy<RemoveTagFromGroupAction> removeTagFromGroupAction;
    public Lazy<GroupAddToAlbumAction> groupAddToAlbumAction;
    public Lazy<GroupRemoveMediaFromAlbumAction> groupRemoveMediaFromAlbumAction;
    public Lazy<GroupAlbumRenameAction> groupRenameAction;
    public Lazy<GroupShareAlbumAction> groupShareAlbumAction;
    public Lazy<GroupAlbumSetCoverPhotoAction> groupSetCoverPhotoAction;
    public Lazy<GroupSendShareAction> groupSendShareAction;
    public Lazy<ReportAbuseAction> reportAbuseAction;
    public Lazy<DirectShareAction> directShareAction;
    public Lazy<OrderPrintsAction> orderPrintsAction;
    public Lazy<FTUEPromptAction> ftuePromptAction;
    public Lazy<ThisDayCollageDoneAction> thisDayCollageDoneAction;
    public Lazy<ThisDayCollageDeselectAllAction> thisDayCollageDeselectAllAction;

    public ActionFactory(final BeanAwareActivity activity) {
        // Fields are filled by the activity's component, so createAction is only usable once
        // construction ends.
        activity.getActivityComponent().inject(this);
    }

    public static <T extends MediaItemAction> MediaItemAction createAction() {
        throw new RuntimeException("not supported on fire tv");
    }

    /**
     * Matching uses exact class identity, so a type with no action here is rejected with
     * IllegalArgumentException.
     */
    public <T, K extends SelectionAction<T>> K createAction(final Class<K> type) {
        // Compared as plain classes, since not every action type here is known to be a
        // SelectionAction subtype at compile time.
        final Class<?> actionType = type;
        final Lazy<?> action;
        if (actionType == SendShareAction.class) {
            action = this.sendShareAction;
        } else if (actionType == EditMediaItemAction.class) {
            action = this.editMediaItemAction;
        } else if (actionType == DeleteMediaAction.class) {
            action = this.deleteMediaItemAction;
        } else if (actionType == DeleteTagAction.class) {
            action = this.deleteTagAction;
        } else if (actionType == AddPhotoAction.class) {
            action = this.addPhotoAction;
        } else if (actionType == AddToAlbumAction.class) {
            action = this.addToAlbumAction;
        } else if (actionType == CreateAlbumAction.class) {
            action = this.createAlbumAction;
        } else if (actionType == LaunchCreateAlbumAction.class) {
            action = this.launchCreateAlbumAction;
        } else if (actionType == CreateSlideshowAction.class) {
            action = this.createSlideshowAction;
        } else if (actionType == LaunchCreateSlideshowAction.class) {
            action = this.launchCreateSlideshowAction;
        } else if (actionType == SetCoverPhotoAction.class) {
            action = this.setCoverPhotoAction;
        } else if (actionType == ShareToEmailAction.class) {
            action = this.shareToEmailAction;
        } else if (actionType == DownloadAction.class) {
            action = this.downloadAction;
        } else if (actionType == SaveAction.class) {
            action = this.saveAction;
        } else if (actionType == RemoveMediaFromAlbumAction.class) {
            action = this.removeAction;
        } else if (actionType == MediaUploadAction.class) {
            action = this.mediaUploadAction;
        } else if (actionType == TagUploadAction.class) {
            action = this.tagUploadAction;
        } else if (actionType == InfoAction.class) {
            action = this.infoAction;
        } else if (actionType == ImageRewindAction.class) {
            action = this.imageRewindAction;
        } else if (actionType == HideAction.class) {
            action = this.hideAction;
        } else if (actionType == UnHideAction.class) {
            action = this.unHideAction;
        } else if (actionType == ShareAlbumAction.class) {
            action = this.shareAlbumAction;
        } else if (actionType == LockscreenAction.class) {
            action = this.lockscreenAction;
        } else if (actionType == StartSlideshowAction.class) {
            action = this.startSlideshowAction;
        } else if (actionType == RenameAction.class) {
            action = this.renameAction;
        } else if (actionType == FaceMergeAction.class) {
            action = this.faceMergeAction;
        } else if (actionType == ConvertFolderToAlbumAction.class) {
            action = this.convertFolderToAlbumAction;
        } else if (actionType == AlbumInfoAction.class) {
            action = this.albumInfoAction;
        } else if (actionType == FamilyAddAction.class) {
            action = this.familyAddAction;
        } else if (actionType == FamilyRemoveAction.class) {
            action = this.familyRemoveAction;
        } else if (actionType == EditTagsMediaItemAction.class) {
            action = this.editTagsMediaItemAction;
        } else if (actionType == NodeFaceRemoveAction.class) {
            action = this.nodeFaceRemoveAction;
        } else if (actionType == NodeFaceMoveAction.class) {
            action = this.nodeFaceMoveAction;
        } else if (actionType == NodeFaceAddAction.class) {
            action = this.nodeFaceAddAction;
        } else if (actionType == BulkEditTagsMediaItemAction.class) {
            action = this.bulkEditTagsMediaItemAction;
        } else if (actionType == SimpleChooserAction.class) {
            action = this.choosePhotosAction;
        } else if (actionType == AddToGroupAction.class) {
            action = this.addToGroupAction;
        } else if (actionType == ShowGroupToAddAction.class) {
            action = this.showGroupToAddAction;
        } else if (actionType == ChooseGroupToAddAction.class) {
            action = this.chooseGroupToAddAction;
        } else if (actionType == RemoveFromGroupAction.class) {
            action = this.removeFromGroupAction;
        } else if (actionType == AddTagToGroupAction.class) {
            action = this.addTagToGroupAction;
        } else if (actionType == ShowGroupToAddTagAction.class) {
            action = this.showGroupToAddTagAction;
        } else if (actionType == RemoveTagFromGroupAction.class) {
            action = this.removeTagFromGroupAction;
        } else if (actionType == GroupAddToAlbumAction.class) {
            action = this.groupAddToAlbumAction;
        } else if (actionType == GroupRemoveMediaFromAlbumAction.class) {
            action = this.groupRemoveMediaFromAlbumAction;
        } else if (actionType == GroupAlbumRenameAction.class) {
            action = this.groupRenameAction;
        } else if (actionType == GroupShareAlbumAction.class) {
            action = this.groupShareAlbumAction;
        } else if (actionType == GroupAlbumSetCoverPhotoAction.class) {
            action = this.groupSetCoverPhotoAction;
        } else if (actionType == GroupSendShareAction.class) {
            action = this.groupSendShareAction;
        } else if (actionType == ReportAbuseAction.class) {
            action = this.reportAbuseAction;
        } else if (actionType == DirectShareAction.class) {
            action = this.directShareAction;
        } else if (actionType == OrderPrintsAction.class) {
            action = this.orderPrintsAction;
        } else if (actionType == FTUEPromptAction.class) {
            action = this.ftuePromptAction;
        } else if (actionType == ThisDayCollageDoneAction.class) {
            action = this.thisDayCollageDoneAction;
        } else if (actionType == ThisDayCollageDeselectAllAction.class) {
            action = this.thisDayCollageDeselectAllAction;
        } else {
            throw new IllegalArgumentException("Action type not supported: " + type.getSimpleName());
        }
        return type.cast(action.get());
    }
}
