/*
 * Confirms blocking one member of a group and then hands the work to BlockContactSpinnerDialog.
 * newInstance() stores the group id, the member and the Alexa-communications flag in the
 * arguments. onCreate() reads them back into fields, which the inherited title, message and button
 * setters then use. The confirm button formats the progress, success and failure texts with the
 * member's full name, shows the spinner and closes this dialog.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;

/**
 * Dialog to confirm blocking a member of a Group. On confirming, a {@link BlockContactSpinnerDialog}
 * blocks the member.
 */
public class BlockMemberDialogFragment extends GroupActionDialogFragment {

    public static final String TAG = BlockMemberDialogFragment.class.getName();

    /**
     * Filled in onCreate(); every setter below relies on onCreate() having already run.
     */
    public String groupId;
    public GalleryFeaturedMember member;
    public boolean isAlexaCommunicationsGroup;

    public static BlockMemberDialogFragment newInstance(String groupId, GalleryFeaturedMember member,
                                                        boolean isAlexaCommunicationsGroup) {
        final Bundle args = new Bundle();
        args.putString("group_id_key", groupId);
        args.putParcelable("member_key", member);
        args.putBoolean("alexa_communications_group_key", isAlexaCommunicationsGroup);
        BlockMemberDialogFragment fragment = new BlockMemberDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        groupId = args.getString("group_id_key");
        member = args.getParcelable("member_key");
        isAlexaCommunicationsGroup = args.getBoolean("alexa_communications_group_key");
    }

    public final String getMemberName() {
        // Assumes the member, its profile and its names are all non-null.
        return member.getProfile().getNames().getFullName();
    }

    @Override
    public void setTitleText(TextView titleTextView) {
        titleTextView.setText(getString(R.string.adrive_gallery_block_member_title, getMemberName()));
    }

    @Override
    public void setMessageText(TextView messageTextView) {
        // Alexa communications groups get their own wording; both variants insert the member's
        // name.
        messageTextView.setText(getString(isAlexaCommunicationsGroup
                ? R.string.adrive_gallery_block_member_alexa_message
                : R.string.adrive_gallery_block_member_message, getMemberName()));
    }

    @Override
    public void setNegativeButton(Button negativeButton) {
        negativeButton.setOnClickListener(view -> dismiss());
    }

    @Override
    public void setPositiveButton(Button positiveButton) {
        positiveButton.setText(R.string.adrive_gallery_block_member_action);
        positiveButton.setOnClickListener(view -> {
            final String fullName = getMemberName();
            // The texts are built now, so the spinner needs only the two ids. It is shown on the
            // activity's fragment manager rather than this fragment's, so it outlives the
            // dismiss() that follows.
            BlockContactSpinnerDialog.newInstance(groupId, member.getCustomerId(),
                    getString(R.string.adrive_gallery_block_member_progress),
                    getString(R.string.adrive_gallery_block_member_success_message, fullName),
                    getString(R.string.adrive_gallery_block_member_failure_message, fullName))
                    .show(requireActivity().getSupportFragmentManager(), TAG);
            dismiss();
        });
    }
}
