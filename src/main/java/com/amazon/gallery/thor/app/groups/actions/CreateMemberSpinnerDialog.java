/*
 * Shows a non-cancellable progress dialog while the user joins a group. The arguments hold the
 * group id, share token and invite tag; onActivityCreated injects dependencies and starts
 * createMember, and onDestroy cancels the chain. The member request and the group fetch run one
 * after the other on an io thread, and the result is handled on the main thread, either opening
 * the group view or showing an error.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * A dialog fragment that creates a group member from the share token and invite tag, then loads the
 * group and opens its view.
 */
public class CreateMemberSpinnerDialog extends PersistentDialogFragment {
    public static final String TAG = CreateMemberSpinnerDialog.class.getName();

    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    /**
     * Holds the whole join-then-fetch chain, so disposing it cancels both steps.
     */
    public Disposable groupsDisposable;

    /**
     * The inputs go into the fragment arguments, so they are restored with the fragment.
     */
    public static CreateMemberSpinnerDialog newInstance(@NonNull final String groupId, @NonNull final String shareToken, @NonNull final String inviteTag) {
        CreateMemberSpinnerDialog fragment = new CreateMemberSpinnerDialog();
        Bundle args = new Bundle();
        populateBundle(args, groupId, shareToken, inviteTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getLifecycleActivity()).getActivityComponent().inject(this);
        // Runs on every onActivityCreated, after injection so that groupsDAO is set.
        createMember(getArguments());
    }

    /**
     * All three values are written as given, with no null check.
     */
    public static void populateBundle(
            Bundle bundle,
            final String groupId,
            final String shareToken,
            final String inviteTag) {
        bundle.putString("groupId", groupId);
        bundle.putString("shareToken", shareToken);
        bundle.putString("inviteTag", inviteTag);
    }

    public final void createMember(final Bundle args) {
        groupsDisposable = groupsDAO.createMember(
                args.getString("groupId"),
                args.getString("shareToken"),
                args.getString("inviteTag"))
                .flatMap(createMemberResponse -> groupsDAO.getGroup(args.getString("groupId")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getGroupResponse -> {
                    GalleryGroup galleryGroup = GalleryGroup.fromGroup(getGroupResponse);

                    // The host activity is finished before the view is started, and the same
                    // activity serves as the context for the intent.
                    getLifecycleActivity().finish();
                    startActivity(GroupsIntentUtil.getViewIntent(
                            getLifecycleActivity(),
                            galleryGroup));
                }, throwable -> {
                    // A failure in either request lands here. dismissAllowingStateLoss closes the
                    // dialog even if the activity has already saved its state, and then a long
                    // toast shows a generic error.
                    this.dismissAllowingStateLoss();
                    Toast.makeText(getLifecycleActivity(),
                            getLifecycleActivity().getResources().getText(R.string.adrive_gallery_group_generic_error),
                            Toast.LENGTH_LONG)
                    .show();
                    GLogger.ex(TAG, "Failed to create member or get group", throwable);
                });
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AppCompatProgressDialog.Builder builder =
                new AppCompatProgressDialog.Builder(getLifecycleActivity());
        builder.setMessage(getString(R.string.adrive_gallery_create_member_spinner_dialog_join_group));
        // Not cancellable, so it closes only when this class dismisses it or the host activity
        // finishes.
        builder.setCancellable(false);
        return builder.build();
    }

    /**
     * Disposing the chain stops the callbacks from calling getActivity on a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        if (groupsDisposable != null && !groupsDisposable.isDisposed()) {
            groupsDisposable.dispose();
        }
        super.onDestroy();
    }

}
