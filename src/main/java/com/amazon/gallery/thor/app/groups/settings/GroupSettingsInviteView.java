/*
 * Drives the invite link widgets for one group. attach fills in the group name, shows the refresh
 * control only to the group owner, wires it to queue the change-link dialog and starts fetching
 * the current link. While registered, a ChangeGroupInvitationLinkEvent from the global bus
 * triggers a refresh that shows progress and replaces the link. Results are observed on the ui
 * scheduler, and errors are logged and reported through a snackbar message published on the bus.
 * Each request's Disposable is kept until detach, and the bus handler uses widgets set by attach,
 * so the fragment calls attach, then register and unregister around resume, then detach.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingsInviteView {

    public static final String TAG = GroupSettingsInviteView.class.getName();

    public final GalleryGroup group;
    public final GroupSettingsInvitePresenter presenter;
    public final Clipboard clipboard;
    public final Resources resources;
    public final GroupViewMetricsHelper groupViewMetricsHelper;
    public final Scheduler uiScheduler;
    /**
     * Holds one Disposable for each fetch and refresh started since the last detach; it only grows
     * until detach disposes and clears it.
     */
    public final List<Disposable> disposables;
    public DialogManager dialogManager;

    public ContentLoadingProgressBar refreshLinkProgress;
    public TextSwitcher shareLinkText;
    public View refreshClickable;
    public View groupLinkClickable;

    /**
     * Null until register first runs. register passes the current value to newIfDisposed and
     * stores what it returns; unregister disposes it.
     */
    public PausableDisposableObserver<ChangeGroupInvitationLinkEvent> changeGroupInvitationLinkObserver;

    public GroupSettingsInviteView(GalleryGroup group, GroupSettingsInvitePresenter presenter,
                                   Clipboard clipboard, Resources resources,
                                   GroupViewMetricsHelper groupViewMetricsHelper,
                                   DialogManager dialogManager, Scheduler uiScheduler) {
        this.group = group;
        this.presenter = presenter;
        this.clipboard = clipboard;
        this.resources = resources;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.uiScheduler = uiScheduler;
        this.disposables = new ArrayList<>();
        this.dialogManager = dialogManager;
    }

    public void attach(FragmentActivity fragmentActivity, TextSwitcher shareLinkText,
                TextView groupName, View groupLinkClickable, View copyText,
                ContentLoadingProgressBar refreshLinkProgress, View refreshClickable) {
        this.refreshClickable = refreshClickable;
        this.refreshLinkProgress = refreshLinkProgress;
        this.shareLinkText = shareLinkText;
        this.groupLinkClickable = groupLinkClickable;

        groupName.setText(group.getName());

        // INVISIBLE rather than GONE keeps the button's space in the layout for members who do not
        // own the group.
        refreshClickable.setVisibility(GalleryFeaturedMember.isCurrentUserOwnGroup(group) ? View.VISIBLE : View.INVISIBLE); // hide if the current user is a member

        // Deadline used by updateShareLink: a link that arrives within 500 ms of this point is
        // shown at once, and a later one is animated in.
        long loadFinishDelay = 500 + System.currentTimeMillis();

        // The refresh control does not refresh directly. It dismisses open and pending dialogs and
        // queues GroupChangeInvitationLinkDialogFragment, and the refresh itself runs in
        // onChangeGroupInvitationLinkEvent.
        refreshClickable.setOnClickListener(view -> {
            dialogManager.dismissActiveAndPendingDialogs();
            new ShowDialogFragmentSyncTask(fragmentActivity) {
                @Override
                public PersistentDialogFragment createDialogFragment() {
                    return GroupChangeInvitationLinkDialogFragment.newInstance();
                }
            }.queue();
        });

        // Until the first fetch finishes, the copy label stays hidden and refresh stays disabled;
        // both result paths call fetchLoadingDone to undo this.
        copyText.setVisibility(View.INVISIBLE);
        refreshClickable.setEnabled(false);

        // observeOn moves the callbacks onto the ui scheduler because both of them touch views.
        // The Disposable is kept so detach can stop delivery after the views are gone.
        disposables.add(presenter.fetchShareUrl()
                .observeOn(uiScheduler)
                .subscribe(link -> {
                            fetchLoadingDone(copyText, refreshClickable, groupLinkClickable);
                            // The deadline captured before the fetch started decides whether the
                            // text animates.
                            updateShareLink(link, loadFinishDelay, shareLinkText, groupLinkClickable);
                        },
                        e -> {
                            // Error logged and shown to user in a snackbar.
                            fetchLoadingDone(copyText, refreshClickable, groupLinkClickable);
                            GLogger.ex(TAG, "Error fetching share link.", e);
                            showSnackBar(resources.getString(R.string.adrive_gallery_group_settings_invite_link_fetch_error));
                        }));
    }

    public void register() {
        // The factory subscribes this view's handler to ChangeGroupInvitationLinkEvent on the
        // global bus.
        changeGroupInvitationLinkObserver = PausableDisposableObserver.newIfDisposed(
                changeGroupInvitationLinkObserver, () -> GlobalBusHelper.getInstance()
                        .subscribe(ChangeGroupInvitationLinkEvent.class,
                                this::onChangeGroupInvitationLinkEvent));
    }

    public void unregister() {
        // Only the bus subscription is disposed here; refresh requests already running keep going
        // until detach.
        changeGroupInvitationLinkObserver.dispose();
    }

    /**
     * Runs through the bus subscription made in register. It records the change-link metric, then
     * shows progress and disables refresh until the new link or an error arrives.
     */
    public final void onChangeGroupInvitationLinkEvent(ChangeGroupInvitationLinkEvent event) {
        groupViewMetricsHelper.trackChangeGroupInviteLink();
        // Same 500 ms window as in attach, measured from the moment the refresh starts.
        long loadFinishDelay = System.currentTimeMillis() + 500;

        //Show the refresh progress and disable refresh button
        refreshLinkProgress.show();
        refreshClickable.setEnabled(false);

        disposables.add(presenter.refreshShareUrl()
                .observeOn(uiScheduler)
                .subscribe(link -> {
                            // On both success and error, the progress bar is hidden and refresh is
                            // re-enabled before the snackbar, and on success before the new link.
                            refreshLoadingDone(refreshLinkProgress, refreshClickable);
                            showSnackBar(resources.getString(R.string.adrive_gallery_group_settings_invite_link_changed));
                            updateShareLink(link, loadFinishDelay, shareLinkText, groupLinkClickable);
                        },
                        e -> {
                            // Error logged and shown to user in a snackbar.
                            refreshLoadingDone(refreshLinkProgress, refreshClickable);
                            GLogger.ex(TAG, "Error refreshing share link.", e);
                            showSnackBar(resources.getString(R.string.adrive_gallery_group_settings_invite_link_refresh_error));
                        }));
    }

    /**
     * Shared end of the initial fetch on success and failure alike. The refresh path uses
     * refreshLoadingDone instead and leaves the copy label untouched.
     */
    public void fetchLoadingDone(View copyText, View refreshClickable, View groupLinkClickable) {
        copyText.setVisibility(View.VISIBLE);

        //Re-enable the refresh button and the link
        refreshClickable.setEnabled(true);
        groupLinkClickable.setEnabled(true);
    }

    public void refreshLoadingDone(ContentLoadingProgressBar refreshLinkProgress, View refreshClickable) {
        //Hide the refresh progress and re-enable refresh button
        refreshLinkProgress.hide();
        refreshClickable.setEnabled(true);
    }

    /**
     * Example: if the fetch started at t=10000 ms, the deadline is 10500. A response at 10300 goes
     * through setCurrentText and appears without animation, while one at 10800 blanks the current
     * text and then setText switches to the link with the switcher's animation.
     */
    public final void updateShareLink(String link, long deadline, TextSwitcher shareLinkText, View groupLinkClickable) {
        if (System.currentTimeMillis() > deadline) {
            // Blanking the current view first makes the animated switch go from empty to the link
            // instead of from the text shown before.
            shareLinkText.setCurrentText("");
            shareLinkText.setText(link);
        } else {
            shareLinkText.setCurrentText(link);
        }

        // The listener is replaced on every update, so copying always uses the most recent link,
        // including one from a refresh.
        groupLinkClickable.setOnClickListener(view -> {
            clipboard.copy(link);
            // The copy metric is tagged with the "settings" label and the current ViewContext.
            groupViewMetricsHelper.trackCopyInvitationLink("settings", ViewContext.get());
            showSnackBar(resources.getString(R.string.adrive_gallery_group_settings_invite_link_copied));
        });
    }

    /**
     * Disposes every fetch and refresh still held, so no callback touches the widgets after the
     * fragment's view is destroyed. The list is then emptied so a later attach starts fresh; the
     * bus subscription is left to unregister.
     */
    public void detach() {
        // Dispose all calls to the presenter in case the view is detached
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    public final void showSnackBar(String message) {
        // No snackbar is drawn here. The message is published on the global bus as a
        // SnackbarMessageMailEvent, and the host activity's mailbox is registered for such events
        // while the activity is resumed.
        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(message));
    }
}
