/*
 * Asks the user to confirm removing one member from a group, both passed in through the arguments.
 * onCreateView checks both and dismisses when either is missing. initDialog binds the layout, puts
 * the member's full name into the heading, loads the avatar image or text placeholder, and
 * enlarges the scroll area after layout so the content fits. Delete hands the group id, the
 * member's customer id and the progress, success and failure texts to a DeleteMemberSpinnerDialog
 * and then dismisses; cancel only dismisses. The image target kept from the avatar load is cleared
 * when the view is destroyed.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.bumptech.glide.request.target.Target;

/**
 * This fragment shows a dialog to confirm and initiate Group Member removal. The removal itself is handled by a
 * {@link DeleteMemberSpinnerDialog}.
 */
public class DeleteMemberDialogFragment extends AbstractCustomViewDialogFragment {

  public static final String TAG = DeleteMemberDialogFragment.class.getName();

  /**
   * Built in onCreateView, sized to the avatar diameter in pixels.
   */
  public GroupMemberImageLoader imageLoader;
  public String groupId;
  public GalleryFeaturedMember member;
  public ViewGroup avatarPhotoGroup;
  public TextView deleteMemberHeadingMessage;
  public TextView deleteMemberMessage;
  public ViewGroup messageScrollViewGroup;
  public ViewGroup buttonsViewGroup;

  // kept so the Glide request can be cleared in onDestroyView
  public ImageView imageView;
  /**
   * Returned by loadImageOrText in initDialog; null until then.
   */
  public Target<Bitmap> target;

  public static DeleteMemberDialogFragment newInstance(String groupId, GalleryFeaturedMember member) {
    final Bundle args = new Bundle();
    DeleteMemberDialogFragment deleteMemberDialogFragment = new DeleteMemberDialogFragment();
    args.putString("group_id_key", groupId);
    args.putParcelable("member_key", member);
    deleteMemberDialogFragment.setArguments(args);
    return deleteMemberDialogFragment;
  }

  @Override
  public int getDialogLayoutId() {
    return R.layout.delete_member_dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Bundle args = getArguments();
    final int avatarSize = getResources().getDimensionPixelSize(R.dimen.group_settings_members_dialog_avatar_diameter);
    // The loader is created before the argument checks, so it exists even when the dialog
    // dismisses right away.
    imageLoader = new GroupMemberImageLoader(avatarSize);
    groupId = args.getString("group_id_key");
    member = args.getParcelable("member_key");
    // A null or empty id and a missing member both end with dismiss and no view, so initDialog
    // never sees them unset.
    if (groupId == null || groupId.isEmpty()) {
      GLogger.e(TAG, "groupId not found");
      dismiss();
      return null;
    }
    if (member == null) {
      GLogger.e(TAG, "no member to delete");
      dismiss();
      return null;
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // Both fields stay null when onCreateView returned early, so the clear is skipped in that
    // case.
    if (imageView != null && target != null) {
      GlideUtils.safeClear(imageView, target);
    }

    // The image request is cleared before the base class tears the view down.
    super.onDestroyView();
  }

  @Override
  public void initDialog(View rootView) {
    Button deleteButton = rootView.findViewById(R.id.delete_button);
    Button cancelButton = rootView.findViewById(R.id.cancel_button);
    avatarPhotoGroup = rootView.findViewById(R.id.member_avatar_group);
    deleteMemberHeadingMessage = rootView.findViewById(R.id.dialog_heading_message);
    // The full name fills the heading's format argument; the same name is read again for the
    // spinner texts.
    deleteMemberHeadingMessage.setText(getResources()
        .getString(R.string.adrive_gallery_remove_member_heading_message, member.getProfile().getNames().getFullName()));
    deleteMemberMessage = rootView.findViewById(R.id.dialog_message);
    messageScrollViewGroup = rootView.findViewById(R.id.scroll_view_group);
    buttonsViewGroup = rootView.findViewById(R.id.buttons_view_group);

    // Once layout is complete, sum up the heights of the dialog content and make the scroll view
    // at least that tall.
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        LinearLayout.LayoutParams avatarGroupLayoutParams = (LinearLayout.LayoutParams) avatarPhotoGroup.getLayoutParams();
        // Text heights come from line height times line count, not from measured height. Example:
        // padding 16+16, avatar 96, margins 8+8, heading 2×20, message 3×18 and buttons 48 give a
        // total of 286.
        int messageScrollViewGroupHeight = messageScrollViewGroup.getPaddingTop()
            + messageScrollViewGroup.getPaddingBottom()
            + avatarPhotoGroup.getHeight()
            + avatarGroupLayoutParams.topMargin
            + avatarGroupLayoutParams.bottomMargin
            + (deleteMemberHeadingMessage.getLineHeight() * deleteMemberHeadingMessage.getLineCount())
            + deleteMemberHeadingMessage.getPaddingTop()
            + deleteMemberHeadingMessage.getPaddingBottom()
            + (deleteMemberMessage.getLineHeight() * deleteMemberMessage.getLineCount())
            + deleteMemberMessage.getPaddingTop()
            + deleteMemberMessage.getPaddingBottom()
            + buttonsViewGroup.getMeasuredHeight();

        // The minimum height is only raised when the content sum exceeds the current height; it is
        // never lowered here.
        if (messageScrollViewGroupHeight > messageScrollViewGroup.getHeight()) {
            messageScrollViewGroup.setMinimumHeight(messageScrollViewGroupHeight);
        }
    };

    deleteMemberHeadingMessage.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    cancelButton.setOnClickListener(view -> dismiss());

    deleteButton.setOnClickListener((view) ->
    {
      String fullName = this.member.getProfile().getNames().getFullName();
      // The spinner receives fully formatted texts and the customer id, and is shown through the
      // activity's fragment manager, so it survives the dismissal below.
      DeleteMemberSpinnerDialog.newInstance(groupId, this.member.getCustomerId(),
        ActionStatusEvent.ActionSource.DELETE_MEMBER,
        getString(R.string.adrive_gallery_remove_member_progress),
        getString(R.string.adrive_gallery_remove_member_success_message, fullName),
        getString(R.string.adrive_gallery_remove_member_failure_message, fullName))
        .show(getLifecycleActivity().getSupportFragmentManager(), TAG);
      // Dismissal comes after show, leaving the spinner dialog in place of this one.
      dismiss();
    });

    imageView = rootView.findViewById(R.id.member_avatar);
    // The returned target is kept so onDestroyView can clear this request.
    target = imageLoader.loadImageOrText(member, imageView,
        (TextView) rootView.findViewById(R.id.avatar_placeholder_text), null, false, 0);
  }
}
