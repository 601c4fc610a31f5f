/*
 * Drives the join-group landing flow. onCreate reads the group id, share token and invite tag from
 * the launching intent, requires the first two, injects dependencies and starts a background
 * lookup of the group. A successful lookup means the user is already a member, who is then sent
 * straight to the group. onCreateView wires the exit and join buttons, and onActivityCreated asks
 * GroupShareLandingView to load the banner by share token. Both subscriptions are stored so
 * onDestroy can dispose them.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GroupShareLandingFragment extends Fragment {

    public final String TAG = GroupShareLandingFragment.class.getName();
    /**
     * The host activity, captured in onCreate and used by the button handlers and the membership
     * callback.
     */
    public FragmentActivity activity;
    public String groupId;
    public String shareToken;
    /**
     * May be null; it is passed unchanged to the join dialog.
     */
    public String inviteTag;
    public Disposable getGroupInfoDisposable;
    public Disposable getGroupDisposable;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public GroupShareLandingView groupShareLandingView;

    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();

        final Intent startingIntent = activity.getIntent();
        groupId = startingIntent.getStringExtra("com.amazon.bueller.photos.group_id");
        shareToken = startingIntent.getStringExtra("com.amazon.bueller.photos.share_token");
        inviteTag = startingIntent.getStringExtra("invite_tag");

        // Throws IllegalArgumentException when either value is null or empty; the invite tag is
        // not checked.
        Preconditions.checkArgument((groupId != null && !groupId.isEmpty() && (shareToken != null && !shareToken.isEmpty())), "A shareToken and groupId must be provided.");

        ((BeanAwareActivity)activity).getActivityComponent().inject(this);

        // Injection must happen first because this call uses groupsDAO and groupViewMetricsHelper.
        // The lookup starts before super.onCreate.
        moveOnIfMember();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_group_share_landing, container, false);
        final Button exitBtn = v.findViewById(R.id.exit);
        // Exit records a canceled join, finishes the host activity and opens the home screen.
        exitBtn.setOnClickListener(view -> {
            groupViewMetricsHelper.trackJoinGroupCanceled();
            activity.finish();
            startActivity(IntentUtil.getHomeIntent());
        });

        final Button joinBtn = v.findViewById(R.id.join_group);
        // Join shows a spinner dialog built from groupId, shareToken and inviteTag, tagged with
        // the activity's class name. The accepted metric is recorded right after show.
        joinBtn.setOnClickListener(view -> {
            CreateMemberSpinnerDialog createMemberSpinnerDialog = CreateMemberSpinnerDialog.newInstance(
                    groupId,
                    shareToken,
                    inviteTag
            );

            createMemberSpinnerDialog.show(activity.getSupportFragmentManager(), activity.getClass().getName());
            groupViewMetricsHelper.trackJoinGroupAccepted();
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The banner view looks up views in the activity, so it is attached after the activity is
        // created. The returned Disposable is kept for onDestroy.
        getGroupInfoDisposable = groupShareLandingView.attach(activity, shareToken);
    }

    public final void moveOnIfMember() {
        // Work runs on the io scheduler, and results are delivered on the main thread, where
        // finishing and starting activities happens.
        getGroupDisposable = groupsDAO.getGroup(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getGroupResponse -> {
                            // Any successful response counts as membership; the response itself is
                            // not inspected.
                            groupViewMetricsHelper.trackAlreadyMember();
                            activity.finish();
                            startActivity(GroupsIntentUtil.getGroupIntent(activity, groupId));
                        }, error -> {
                            // This is thrown when attempting to get a group that doesn't exist or that the user doesn't have access to.
                            // Since the landing page is for both the error path and the success path, nothing needs to be done here.
                        }
                );
    }

    @Override
    public void onDestroy() {
        // Disposing stops callbacks that would touch a destroyed fragment. Each check allows for a
        // subscription that never started or has already ended.
        if (getGroupInfoDisposable != null && !getGroupInfoDisposable.isDisposed()) {
            getGroupInfoDisposable.dispose();
        }
        if (getGroupDisposable != null && !getGroupDisposable.isDisposed()) {
            getGroupDisposable.dispose();
        }
        super.onDestroy();
    }
}
