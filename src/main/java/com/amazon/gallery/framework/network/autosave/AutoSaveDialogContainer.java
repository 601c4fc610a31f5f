/*
 * Shows auto-save "new tag" dialogs inside a FragmentActivity and must be driven by the activity's
 * onResume and onPause. On resume it subscribes to two global bus events, then queues dialogs for
 * tags that AutoSaveDialogManager still holds as pending for the local and removable tag sets. On
 * pause it disposes both subscriptions. Each dialog goes through ShowDialogSyncTask, and either
 * button clears the pending tags, stores the user's choice in shared preferences and may enable
 * auto save for the shown tags. A flag read once at construction decides whether the new-feature
 * notification event is acted on.
 */
package com.amazon.gallery.framework.network.autosave;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogSyncTask;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.NewFeatureNotification;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.events.ShowNewFeatureNotificationIfUpgradedFromTruthEvent;
import com.amazon.gallery.framework.network.autosave.events.ShowNewTagDialogEvent;
import com.amazon.gallery.thor.app.authentication.AospPreferences;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * Class that contains the common functionality to display AutoSave dialogs for different activities.
 */
public class AutoSaveDialogContainer {
    public static final String TAG = AutoSaveDialogContainer.class.getName();

    public final FragmentActivity activity;
    public final SharedPreferences sharedPreferences;
    public final AutoSaveDialogManager autoSaveDialogManager;
    public final boolean upgradedFromTruth;

    public PausableDisposableObserver<ShowNewFeatureNotificationIfUpgradedFromTruthEvent> newFeatureNotificationObserver;
    public PausableDisposableObserver<ShowNewTagDialogEvent> newTagDialogObserver;

    public AutoSaveDialogContainer(FragmentActivity activity) {
        PhotosApplication.getAppComponent().inject(this);

        this.activity = activity;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        autoSaveDialogManager = PhotosApplication.getAppComponent().getAutoSaveDialogManager();
        // Read only once here, so a later change to the stored flag is not seen by this instance.
        upgradedFromTruth = new AospPreferences(activity).getUpgradedFromTruth();
    }

    public void onResume() {
        // Both observers are disposed in onPause, so each resume subscribes again through the
        // supplied lambda.
        newFeatureNotificationObserver = PausableDisposableObserver.newIfDisposed(newFeatureNotificationObserver,
            () -> GlobalBusHelper.getInstance().subscribe(ShowNewFeatureNotificationIfUpgradedFromTruthEvent.class,
                this::onShowNewFeatureNotificationIfUpgradedFromTruthEvent));
        newTagDialogObserver = PausableDisposableObserver.newIfDisposed(newTagDialogObserver,
            () -> GlobalBusHelper.getInstance().subscribe(ShowNewTagDialogEvent.class,
                this::onShowNewTagDialogEvent));

        // Bus events published while paused reach no observer here, so tags that became pending in
        // the meantime are picked up from the manager on resume.
        queuePendingDialog(AutoSaveTagSet.LOCAL_TAGS);
        queuePendingDialog(AutoSaveTagSet.REMOVABLE_TAGS);
    }

    public void onPause() {
        // Both observers are null if onPause runs before the first onResume.
        if (newFeatureNotificationObserver != null) {
            newFeatureNotificationObserver.dispose();
        }

        if (newTagDialogObserver != null) {
            newTagDialogObserver.dispose();
        }
    }

    public final void queuePendingDialog(final AutoSaveTagSet tagSet) {
        final Set<Tag> tags = autoSaveDialogManager.getTagsToShowInDialog(tagSet);
        // An empty set means nothing is pending, and no dialog is queued.
        if (!tags.isEmpty()) {
            GLogger.i(TAG, "Displaying pending new Tag dialog.");
            queueDialog(tags, tagSet);
        }
    }

    public final void queueDialog(final Set<Tag> tags, final AutoSaveTagSet tagSet) {
        GLogger.i(TAG, "Queuing new Tag dialog for %d tags.", tags.size());

        // The set is copied because queuePendingDialog passes the manager's live set, which
        // clearTagsToShowInDialog empties when a button is pressed; the copy keeps the dialog's
        // tags unchanged.
        final Set<Tag> tagsToShow = new HashSet<>(tags);
        new ShowDialogSyncTask(activity) {
            @Override
            public Dialog createDialog() {
                return createNewTagDialog(mActivity, tagsToShow, tagSet);
            }
        }.queue();
    }

    public final Dialog createNewTagDialog(final Activity activity, final Set<Tag> tags, final AutoSaveTagSet tagSet) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.auto_save_new_tag_dialog, null);
        final CheckBox applyToFutureTagsCheckBox = (CheckBox)dialogView.findViewById(R.id.auto_save_checkbox);

        final OnClickListener onClickListener = new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Pending tags are cleared for either button, so the same tags are not offered
                // again on the next resume.
                autoSaveDialogManager.clearTagsToShowInDialog(tagSet);

                // Positive means upload these tags; negative means do not.
                final boolean autoUpload = (which == DialogInterface.BUTTON_POSITIVE);
                // A checked box applies the choice to future tags and stops the dialog. For
                // example, positive with the box checked stores auto-upload true and display
                // false, so later tags upload without asking.
                final boolean displayNewTagDialog = !applyToFutureTagsCheckBox.isChecked();

                tagSet.setAutoUploadFutureTags(sharedPreferences, autoUpload);
                tagSet.setDisplayNewTagDialog(sharedPreferences, displayNewTagDialog);
                if (autoUpload) {
                    final AutoSaveManager autoSaveManager = PhotosApplication.getAppComponent().getAutoSaveManager();
                    autoSaveManager.enableAutoSaveForTagsAsync(tags, true);
                }

                // The cast requires the Activity passed in to be a FragmentActivity, or it throws
                // ClassCastException.
                NewFeatureNotification.launchNewFeatureNotificationIfNeverSeen((FragmentActivity) activity);

                BeanAwareApplication.getBean(Keys.DIALOG_MANAGER).dismissActiveDialog();
            }
        };

        // With more than one tag, the tag set's own title is used; with one tag, that tag's label
        // is formatted into the title. An empty set would make iterator().next() throw, and both
        // queuePendingDialog and addNewTagsForDialog skip empty sets.
        final String title = (tags.size() > 1) ? activity.getString(tagSet.getDialogTitleId()) :
            activity.getString(R.string.adrive_gallery_common_auto_save_dialog_title, tags.iterator().next().getLabel());
        final String message = (tags.size() > 1) ?
            activity.getString(R.string.adrive_gallery_common_auto_save_multiple_dialog_message) :
            activity.getString(R.string.adrive_gallery_common_auto_save_dialog_message);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(R.string.adrive_gallery_common_auto_save_dialog_positive_button,
            onClickListener);
        alertDialogBuilder.setNegativeButton(R.string.adrive_gallery_common_auto_save_dialog_negative_button,
            onClickListener);

        // Not cancelable, so the dialog can only close through a button that records a choice.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView);

        return alertDialogBuilder.create();
    }

    /**
     * Only the tags newly added in the event are shown, not the whole pending set.
     */
    public final void onShowNewTagDialogEvent(final ShowNewTagDialogEvent event) {
        queueDialog(event.getNewTags(), event.getTagSet());
    }

    public final void onShowNewFeatureNotificationIfUpgradedFromTruthEvent(
        final ShowNewFeatureNotificationIfUpgradedFromTruthEvent event) {
        // runOnUiThread runs the launch on the activity's UI thread, whichever thread delivers the
        // event.
        if (upgradedFromTruth) {
            activity.runOnUiThread(new LaunchNewFeatureRunnable(activity));
        }
    }

    /**
     * A basic Runnable that launches a new feature notification when run.
     * <p>
     * A WeakReference to the activity is used here to avoid leaking the activity.
     */
    public static class LaunchNewFeatureRunnable implements Runnable {
        public final WeakReference<FragmentActivity> activityRef;

        public LaunchNewFeatureRunnable(final FragmentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final FragmentActivity activity = activityRef.get();
            // The activity may be collected before this runs, and then nothing is launched.
            if (activity != null) {
                NewFeatureNotification.launchNewFeatureNotificationIfNeverSeen(activity);
            }
        }
    }
}
