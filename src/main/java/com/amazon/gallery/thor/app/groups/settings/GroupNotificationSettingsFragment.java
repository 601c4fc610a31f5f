/*
 * Hosts the group notification preference screen. onAttach requires an AppCompatActivity, reads
 * the group from its intent and injects the mailbox and the settings view through a group
 * component. onCreateView hands the settings view its child views and a callback that publishes
 * snackbar messages on the global bus. The mailbox is registered while the fragment is resumed,
 * and on view teardown the settings view is detached before the mailbox is destroyed.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

/**
 * Attaches a {@link GroupNotificationSettingsView} to present users with group preference settings (Notifications on/off).
 */
public class GroupNotificationSettingsFragment extends Fragment {

    @Inject
    public MessageMailbox mailbox;

    @Inject
    public GroupNotificationSettingsView groupNotificationSettingsView;

    @Override
    public void onAttach(Context context) {
        // Fails with an IllegalStateException when the host is not an AppCompatActivity, before
        // the cast below can throw.
        Preconditions.checkState(getActivity() instanceof AppCompatActivity,
                GroupNotificationSettingsFragment.class.getName() +
                        " must be attached to an " + AppCompatActivity.class.getName());
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final GalleryGroup group = GroupsIntentUtil.getNonNullGroupFromIntent(activity.getIntent());
        super.onAttach(context);

        // Injection runs during attach, so both injected fields are set before onCreateView uses
        // the settings view.
        DaggerGroupComponent
                .builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(activity))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group_notification_settings, container, false);
        groupNotificationSettingsView.attach(
                (GroupPreferenceSettingsView) rootView.findViewById(R.id.preference_root),
                (TextView) rootView.findViewById(R.id.group_name),
                (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_view),
                rootView.findViewById(R.id.mute_info),
                (messageResId, isError) -> GlobalBusHelper.getInstance().publish(
                        new MessageMailbox.SnackbarMessageMailEvent(getString(messageResId), isError))
        );
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; onPause unregisters it.
        mailbox.registerMailbox();
    }

    @Override
    public void onPause() {
        mailbox.unregisterMailbox();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches before the mailbox is destroyed and before the base class tears down the view.
        groupNotificationSettingsView.detach();
        mailbox.destroyMailbox();
        super.onDestroyView();
    }
}
