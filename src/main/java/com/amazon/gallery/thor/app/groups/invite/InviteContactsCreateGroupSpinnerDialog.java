/*
 * Shows a non-cancellable progress dialog while a group is created in the background, then reports
 * the new group or the failure to a callback held by the hosting InviteContactsActivity and
 * dismisses itself. The group name and the optional device onboarding context come from the
 * activity's intent, and the event tag comes from the arguments built by newInstance. Injection
 * happens in onActivityCreated and must come before createGroup, which uses groupsDAO. onDestroy
 * cancels a creation that is still running.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

public class InviteContactsCreateGroupSpinnerDialog extends PersistentDialogFragment {

    /**
     * Holds the pending creation. A non-null value means this instance has already started
     * creating a group.
     */
    public Disposable createGroupDisposable;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public SocialDevicePersonalizationMetricsHelper metricsHelper;

    /**
     * Creates a new {@link InviteContactsCreateGroupSpinnerDialog} that creates a group once its activity is created.
     *
     * @param eventTag tag passed on to the group creation callback, may be null
     * @return the new dialog
     */
    public static InviteContactsCreateGroupSpinnerDialog newInstance(String eventTag) {
        final InviteContactsCreateGroupSpinnerDialog dialog = new InviteContactsCreateGroupSpinnerDialog();
        final Bundle args = populateBundle(eventTag);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * @param eventTag tag to store in the bundle, left out when null
     * @return the bundle to use for populating data during {@link InviteContactsCreateGroupSpinnerDialog#newInstance(String)}
     */
    public static Bundle populateBundle(final String eventTag) {
        final Bundle bundle = new Bundle();
        // A null tag leaves the key absent, so the callback later reads null for event_tag.
        if (eventTag != null) {
            bundle.putString("event_tag", eventTag);
        }
        return bundle;
    }

    /**
     * Implemented by whatever the activity returns from getOnGroupCreateCallback. Its methods are
     * called on the main thread.
     */
    public interface OnGroupCreateCallback {
        void onGroupCreated(GalleryGroup group, String eventType, String pageName);

        void onGroupCreateError(final Throwable e);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be an InviteContactsActivity, and any other host throws
        // ClassCastException here. Injection then fills groupsDAO, which createGroup needs.
        final InviteContactsActivity activity = (InviteContactsActivity) getLifecycleActivity();
        activity.getInviteContactsComponent().inject(this);
        // Skipping when a disposable already exists prevents a second group from being created if
        // this callback runs again on the same instance.
        if (createGroupDisposable == null) {
            createGroup();
        }
    }

    public final void createGroup() {
        // The group name is passed on even when the extra is missing and therefore null.
        final Intent intent = requireActivity().getIntent();
        final String groupName = intent.getStringExtra("com.amazon.bueller.photos.extra_key_new_group_name");
        final DevicePersonalizeOnboardingContextOutput deviceContext = (DevicePersonalizeOnboardingContextOutput)
                requireActivity().getIntent().getSerializableExtra("onboarding_context_output");
        // With a device context the group is created as DEVICE kind with that device's account and
        // type. Without one, all three arguments are null. The work runs on the io scheduler, and
        // results arrive on the main thread, where the fragment can be touched.
        createGroupDisposable = groupsDAO
                .createGroup(
                        Locale.getDefault().toString(), groupName,
                        deviceContext != null ? GalleryGroup.GroupKind.DEVICE : null,
                        deviceContext != null ? deviceContext.getDeviceAccount() : null,
                        deviceContext != null ? deviceContext.getDeviceType() : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> {
                    // Once detached, getActivity and dismiss cannot be used, so a late
                    // result is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    final OnGroupCreateCallback callback =
                            ((InviteContactsActivity) getLifecycleActivity()).getOnGroupCreateCallback();
                    if (callback != null) {
                        final Bundle bundle = getArguments();
                        // A page name is reported only in the device onboarding flow. With no
                        // device context, pageName is null.
                        String pageName = deviceContext == null ? null : MetricPage.FTUESharing.name();
                        // The event tag comes from the arguments; for example,
                        // newInstance("foo_intersect") makes the callback receive "foo_intersect".
                        callback.onGroupCreated(GalleryGroup.fromGroup(group), bundle != null ? bundle.getString("event_tag") : null, pageName);
                    }
                    // Dismisses even when the activity has no callback, so the spinner does not
                    // stay up after a result.
                    dismiss();
                }, e -> {
                    // Uses the same detached check as the success path, so a failure that arrives
                    // after detachment is ignored.
                    if (!isAdded()) {
                        return;
                    }
                    final OnGroupCreateCallback callback =
                            ((InviteContactsActivity) getLifecycleActivity()).getOnGroupCreateCallback();
                    if (callback != null) {
                        callback.onGroupCreateError(e);
                    }
                    dismiss();
                });
    }

    @Override
    public void onDestroy() {
        // Disposing stops a creation still in flight, so neither subscriber branch runs after
        // destruction.
        if (createGroupDisposable != null && !createGroupDisposable.isDisposed()) {
            createGroupDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getLifecycleActivity());
        builder.setMessage(getString(R.string.adrive_gallery_invite_contacts_share_progress_message));
        // Not cancellable, so the user cannot back out while the group is being created.
        builder.setCancellable(false);
        return builder.build();
    }
}
