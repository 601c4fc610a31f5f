/*
 * Shows the invite link part of the group settings screen. onCreateView inflates the layout and
 * collects the link switcher, group name, copy label, refresh button, clickable link area and
 * refresh progress bar. onActivityCreated then checks that the host is a
 * GroupSettingsInviteActivity, injects the invite view from the host's component and hands those
 * widgets to it. The invite view's bus registration follows resume and pause, and its pending
 * requests are dropped when the fragment's view is destroyed.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.google.common.base.Preconditions;

public class GroupSettingsInviteFragment extends Fragment {

    public TextSwitcher groupLink;
    public TextView groupName;
    public View copyText;
    public View refreshButton;
    public View groupLinkClickable;
    public ContentLoadingProgressBar refreshLinkProgress;

    /**
     * Injected in onActivityCreated and null before that; the later lifecycle callbacks rely on
     * onActivityCreated having run first.
     */
    public GroupSettingsInviteView groupSettingsInviteView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_group_settings_invite, container, false);
        groupLink = inflateView.findViewById(R.id.group_link_text);
        groupName = inflateView.findViewById(R.id.group_name);
        copyText = inflateView.findViewById(R.id.group_link_copy);
        refreshButton = inflateView.findViewById(R.id.refresh_link);
        groupLinkClickable = inflateView.findViewById(R.id.group_link_clickable);
        refreshLinkProgress = inflateView.findViewById(R.id.refresh_share_link_progress);

        return inflateView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // checkState throws IllegalStateException with this message for any other host activity,
        // and the cast on the next line depends on it passing.
        Preconditions.checkState(getActivity() instanceof GroupSettingsInviteActivity,
                "Cannot attach " + getActivity().getClass().toString() + ". " +
                        "Attaching activity must be a " + GroupSettingsInviteActivity.class.toString());
        ((GroupSettingsInviteActivity) getActivity()).getComponent().inject(this);

        // attach must follow inject because it is called on the injected view; the widgets were
        // found in onCreateView.
        groupSettingsInviteView.attach(getActivity(), groupLink, groupName, groupLinkClickable, copyText,
                refreshLinkProgress, refreshButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        groupSettingsInviteView.register();
    }

    @Override
    public void onPause() {
        groupSettingsInviteView.unregister();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // detach is tied to onDestroyView rather than onDestroy because the widgets given to
        // attach belong to this fragment's view.
        groupSettingsInviteView.detach();
        super.onDestroyView();
    }
}
