/*
 * Confirmation dialog for changing a group's invitation link, built by filling in
 * GroupActionDialogFragment's title, message and button hooks. The positive button publishes a
 * data-less ChangeGroupInvitationLinkEvent on the global bus and then dismisses, so the link
 * change itself is left to subscribers; the negative button only dismisses.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.actions.GroupActionDialogFragment;

public class GroupChangeInvitationLinkDialogFragment extends GroupActionDialogFragment {
    /**
     * Takes no arguments, since the dialog holds no per-group state.
     */
    public static GroupChangeInvitationLinkDialogFragment newInstance() {
        return new GroupChangeInvitationLinkDialogFragment();
    }

    @Override
    public void setTitleText(TextView textView) {
        textView.setText(R.string.adrive_gallery_group_settings_invite_change_link_title);
    }

    @Override
    public void setMessageText(TextView textView) {
        textView.setText(R.string.adrive_gallery_group_settings_invite_change_message);
    }

    @Override
    public void setPositiveButton(Button button) {
        button.setOnClickListener(view -> {
            GlobalBusHelper.getInstance().publish(new ChangeGroupInvitationLinkEvent());
            dismiss();
        });
    }

    @Override
    public void setNegativeButton(Button button) {
        button.setOnClickListener(view -> {
            dismiss();
        });
    }

}
