/*
 * Checks how the group-delete spinner dialog and the dialog manager end their work. `show`
 * displays the dialog, then swaps in group ids and a client manager whose client only records each
 * delete's callback, and starts one delete per id. The tests then call those callbacks by hand, in
 * a chosen order and screen state, and idle the main looper after each so posted work runs. The
 * third test uses the app's dialog manager: a task queued while a persistent dialog is up must not
 * create its dialog until that dialog is dismissed.
 */
package com.amazon.gallery.thor.app.groups.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.DeleteGroupRequest;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogSyncTask;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class DeleteGroupSpinnerDialogTest {

    // Callbacks in the order the deletes were started. JUnit creates a new instance for each test,
    // so the list starts empty in each.
    private final List<AsyncHandler<DeleteGroupRequest, Void>> handlers = new ArrayList<>();

    /** Shows the dialog, then sends its deletes through a client that only keeps their callbacks. */
    private DeleteGroupSpinnerDialog show(ActivityController<BeanAwareActivity> controller, String... groupIds) {
        // The dialog starts with no ids; the real ids are set only after it is shown.
        final DeleteGroupSpinnerDialog dialog = DeleteGroupSpinnerDialog.newInstance(Collections.emptyList());
        dialog.show(controller.get().getSupportFragmentManager(), DeleteGroupSpinnerDialog.TAG);
        // Idling commits the fragment transaction, so the dialog is attached before its fields are
        // replaced.
        shadowOf(Looper.getMainLooper()).idle();
        // A mutable copy, so the dialog can change the list without touching the varargs array.
        dialog.groupIds = new ArrayList<>(Arrays.asList(groupIds));
        dialog.cloudDriveServiceClientManager = new CloudDriveServiceClientManager(null, null) {
            @Override
            public synchronized AmazonCloudDriveExtendedClient getForegroundCdsClient() {
                return new AmazonCloudDriveExtendedClient(null, null, null) {
                    @Override
                    public Future<Void> deleteGroupAsync(DeleteGroupRequest request, AsyncHandler<DeleteGroupRequest, Void> handler) {
                        handlers.add(handler);
                        // No future is returned and no callback fires by itself; a delete ends
                        // only when the test calls its handler.
                        return null;
                    }
                };
            }
        };
        // One delete per id in order, so `handlers.get(i)` belongs to `groupIds[i]`.
        for (String groupId : groupIds) {
            dialog.deleteGroup(groupId);
        }
        return dialog;
    }

    @Test
    public void aCancelledDeleteStillLetsTheLastOnePublishTheResult() {
        ProgramHost.start();
        // `setup()` takes the activity through create, start and resume, so the dialog has a live
        // fragment manager.
        final ActivityController<BeanAwareActivity> controller = Robolectric.buildActivity(BeanAwareActivity.class).setup();
        show(controller, "a", "b");
        final List<ActionStatusEvent> events = new ArrayList<>();
        // Subscribed after the deletes started, so only events from the callbacks below are
        // caught.
        GlobalBusHelper.getInstance().subscribe(ActionStatusEvent.class, events::add);

        // The first delete is cancelled; the second then fails, so both deletes end without
        // success.
        handlers.get(0).onCanceled(new DeleteGroupRequest());
        shadowOf(Looper.getMainLooper()).idle();
        handlers.get(1).onError(new DeleteGroupRequest(), new Exception("offline"));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one status event for the two deletes: the cancel must not publish its own, and
        // it must not stop the last delete from publishing.
        assertEquals(1, events.size());
    }

    @Test
    public void aDeleteEndingWhileTheScreenIsStoppedDismissesTheDialog() {
        ProgramHost.start();
        final ActivityController<BeanAwareActivity> controller = Robolectric.buildActivity(BeanAwareActivity.class).setup();
        show(controller, "a");
        // The screen is stopped before the delete ends, so the dialog has to be dismissed while
        // its activity is stopped.
        controller.pause().stop();

        handlers.get(0).onError(new DeleteGroupRequest(), new Exception("offline"));
        shadowOf(Looper.getMainLooper()).idle();

        // No fragment under the tag means the dialog was removed.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(DeleteGroupSpinnerDialog.TAG));
    }

    @Test
    public void aDialogQueuedWhileAReplacingOneIsUpWaitsUntilItIsDismissed() {
        ProgramHost.start();
        final ActivityController<BeanAwareActivity> controller = Robolectric.buildActivity(BeanAwareActivity.class).setup();
        // The component exists only after `ProgramHost.start()`.
        final DialogManager dialogManager = PhotosApplication.getAppComponent().getDialogManager();
        final PersistentDialogFragment first = new PersistentDialogFragment();
        dialogManager.dismissActiveDialogsAndShowDialog(controller.get(), first);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain dialog on the task's activity is enough to tell whether and when the task
        // creates it.
        final ShowDialogSyncTask second = new ShowDialogSyncTask(controller.get()) {
            @Override
            public Dialog createDialog() {
                return new Dialog(mActivity);
            }
        };
        second.queue();
        shadowOf(Looper.getMainLooper()).idle();
        // Still null: the queued task has not created its dialog while the first one is up.
        assertNull(second.dialog);

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the first dialog lets the queued task create and show its dialog.
        assertTrue(second.dialog.isShowing());
    }
}
