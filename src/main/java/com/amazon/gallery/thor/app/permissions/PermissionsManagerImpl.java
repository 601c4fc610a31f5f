/*
 * Brokers runtime permission requests for one AppCompatActivity, with each caller passing a
 * permission list and a callback. If every permission is already held, the callback fires at once.
 * Otherwise callbacks are pooled per exact list in permissionRequests, so only the first caller of
 * a list triggers either a rationale dialog or the system prompt. The system result returns
 * through onRequestPermissionResult, which finds the pending list by the returned names, publishes
 * a PermissionsChangeEvent and notifies every pooled callback. Declining or cancelling the
 * rationale dialog, or an empty system result, removes the pending entry and reports a denial to
 * its callbacks.
 */
package com.amazon.gallery.thor.app.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PermissionsChangeEvent;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogSyncTask;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PermissionsManagerImpl implements PermissionsManager {

  public static final String TAG = PermissionsManagerImpl.class.getName();

  /**
   * Results carrying any other request code are only logged and otherwise ignored.
   */
  private static final int REQUEST_CODE = 123;

  public static final ImmutableList<String> WRITE_STORAGE_PERMISSIONS = writeStoragePermissions();

  /**
   * On Android 10 (Q) and later the list also holds ACCESS_MEDIA_LOCATION, so write-storage checks
   * and requests cover both permissions there.
   */
  public static ImmutableList<String> writeStoragePermissions() {
    final ImmutableList.Builder<String> listBuilder = ImmutableList.builder();
    listBuilder.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      listBuilder.add(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }
    return listBuilder.build();
  }

  public enum MetricsEvent {
    DontAskAgainDenial
  }

  /**
   * Pending callbacks keyed by the exact list requested; an entry lives from the first request
   * until a result or rationale denial removes it. Lists with the same names in another order are
   * different keys.
   */
  public final Map<ImmutableList<String>, List<PermissionCallback>> permissionRequests;
  public final AppCompatActivity activity;

  /**
   * Kept so that a result arriving with no permission names can still fail the callbacks of the
   * request that was actually sent.
   */
  private ImmutableList<String> lastSystemRequest;

  public final ComponentProfiler componentProfiler;
  public final GlobalBusHelper globalBusHelper;

  public PermissionsManagerImpl(AppCompatActivity activity, Profiler profiler, GlobalBusHelper globalBusHelper) {
    this.activity = activity;
    permissionRequests = new HashMap<>();
    componentProfiler = new ComponentProfiler(profiler, PermissionsManagerImpl.class);
    this.globalBusHelper = globalBusHelper;
  }

  @Override
  public void requestPermission(String permission, PermissionCallback callback) {
    requestPermissions(ImmutableList.of(permission), callback);
  }

  public final void requestPermissions(ImmutableList<String> permissions, PermissionCallback callback) {
    // Nothing is stored or asked when all are held; the callback gets false because no system
    // prompt was involved.
    if (FluentIterable.from(permissions).allMatch(this::hasPermission)) {
      callback.onPermissionGranted(false);
      return;
    }

    List<PermissionCallback> callbacks = permissionRequests.get(permissions);
    // A request for the same list is already in flight, so this caller just joins it and no second
    // dialog or prompt is shown.
    if (permissionRequests.containsKey(permissions)) {
      callbacks.add(callback);
    } else {
      callbacks = new CopyOnWriteArrayList<>();
      callbacks.add(callback);
      permissionRequests.put(permissions, callbacks);
      // If any permission calls for an explanation, the dialog runs first and its positive button
      // makes the system request.
      if (shouldShowRequestPermissionRationale(activity, permissions)) {
        showRationaleDialog(permissions);
      } else {
        requestPermissions(permissions);
      }
    }
  }

  @Override
  public void onRequestPermissionResult(final int requestCode,
      final String[] permissions,
      final int[] grantResults) {

    // An empty permissions array gives no names to match, so the last system request is treated as
    // denied.
    if (permissions.length <= 0) {
      GLogger.w(TAG, "Received permissions result with an empty permissions list!");
      if (requestCode == REQUEST_CODE && lastSystemRequest != null) {
        onRationaleDenied(lastSystemRequest);
      }

    } else if (requestCode == REQUEST_CODE) {
      onRequestPermissionsResult(permissions, grantResults);

    } else {
      GLogger.w(TAG, "Received permission result with unknown requestCode");
    }
  }

  /**
   * Checks if the app has the passed in permission.
   *
   * @param permission Permission to check.
   * @return true if granted, false otherwise.
   */
  @Override
  public boolean hasPermission(String permission) {
    return hasPermission(activity, permission);
  }

  @Override
  public boolean hasWriteStoragePermissions() {
    return FluentIterable.from(getWriteStoragePermissions()).allMatch(this::hasPermission);
  }

  @Override
  public void requestWriteStoragePermissions(PermissionCallback callback) {
    requestPermissions(getWriteStoragePermissions(), callback);
  }

  @Override
  public ImmutableList<String> getWriteStoragePermissions() {
    return WRITE_STORAGE_PERMISSIONS;
  }

  public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
    // The returned names are wrapped in an ImmutableList to find the pending entry, which only
    // matches if they come back in the order requested; with no entry nothing is published or
    // called.
    final List<PermissionCallback> callbacks = permissionRequests.remove(ImmutableList.copyOf(permissions));
    if (callbacks != null && !callbacks.isEmpty()) {
      final FluentIterable<Integer> grantedResults = FluentIterable.from(Ints.asList(grantResults)).filter(
          input -> input != null && input == PackageManager.PERMISSION_GRANTED);
      final FluentIterable<Integer> deniedResults = FluentIterable.from(Ints.asList(grantResults)).filter(
          input -> input != null && input == PackageManager.PERMISSION_DENIED);
      // Only an all-granted array counts as granted. For example, [GRANTED, DENIED] for
      // WRITE_EXTERNAL_STORAGE and ACCESS_MEDIA_LOCATION takes the denied branch. The bus event
      // names only the first permission.
      if ((grantedResults.size() == grantResults.length) && deniedResults.isEmpty()) {
        GLogger.i(TAG, "Permissions %s were granted", Arrays.toString(permissions));
        globalBusHelper.publish(new PermissionsChangeEvent(permissions[0], true));
        for (PermissionCallback callback : callbacks) {
          callback.onPermissionGranted(true);
        }
      } else {
        GLogger.i(TAG, "Permissions %s were denied", Arrays.toString(permissions));
        globalBusHelper.publish(new PermissionsChangeEvent(permissions[0], false));
        for (PermissionCallback callback : callbacks) {
          // A denial where the system no longer suggests a rationale for the first permission is
          // treated as "don't ask again": callbacks get false and a DontAskAgainDenial metric is
          // tracked per callback; otherwise they get true.
          if (!deniedResults.isEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
            callback.onPermissionDenied(false);
            componentProfiler.trackEvent(MetricsEvent.DontAskAgainDenial, MetricsHelper
                .createMetricsExtra(MetricsEvent.DontAskAgainDenial.name(), permissions[0],
                    activity.getClass().getSimpleName(), "Automatic"));
          } else {
            callback.onPermissionDenied(true);
          }
        }
      }
    }
  }

  /**
   * Whether or not the system recommends showing the permission explanation.
   */
  public final boolean shouldShowRequestPermissionRationale(Activity activity,
      ImmutableList<String> permissions) {
    // StoragePermissonActivity shows its own primer, so for lists containing
    // WRITE_EXTERNAL_STORAGE it skips this dialog and goes straight to the system prompt.
    if ((activity instanceof StoragePermissonActivity)
        && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return false;
    }

    // One permission needing an explanation is enough to show the dialog.
    return FluentIterable.from(permissions).anyMatch(this::shouldShowRequestPermissionRationale);
  }

  public final boolean shouldShowRequestPermissionRationale(String permission) {
    return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission);
  }

  public static boolean hasPermission(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public final void requestPermissions(final ImmutableList<String> permissions) {
    // Recorded before the prompt so an empty result can be mapped back to this list.
    lastSystemRequest = permissions;
    ActivityCompat.requestPermissions(this.activity, permissions.toArray(new String[0]), REQUEST_CODE);
  }

  public final void showRationaleDialog(final ImmutableList<String> permissions) {
    // The message comes from the first permission alone; getRationale throws unless that is
    // read/write storage or contacts. The pending entry stays in the map while the dialog is up,
    // so repeat requests for the list join it.
    final ShowDialogSyncTask dialogTask = new ShowDialogSyncTask(this.activity) {
      @Override
      public Dialog createDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
        builder.setMessage(getRationale(permissions.get(0)));

        builder.setPositiveButton(
            this.mActivity.getResources().getString(R.string.adrive_gallery_common_dialog_positive), (dialog, which) -> requestPermissions(permissions));
        builder.setNegativeButton(
            this.mActivity.getResources().getString(R.string.adrive_gallery_common_dialog_negative), (dialog, which) -> onRationaleDenied(permissions));

        return builder.create();
      }
    };

    // Cancelling the dialog is handled the same as pressing the negative button.
    dialogTask.useCancelListener((dialog) -> onRationaleDenied(permissions));
    dialogTask.queue();
  }

  public final void onRationaleDenied(final ImmutableList<String> permissions) {
    // Removing the entry lets a later request for this list start over; if it was already removed,
    // nothing is reported.
    List<PermissionCallback> callbacks = permissionRequests.remove(permissions);
    if (callbacks == null) {
      return;
    }
    for (PermissionCallback callback : callbacks) {
      // Rationale denials report true, never the false used for a "don't ask again" denial.
      callback.onPermissionDenied(true);
    }
  }

  public final String getRationale(final String permission) {

    // Both storage permissions share one message; any other permission throws.
    switch (permission) {
      case android.Manifest.permission.READ_EXTERNAL_STORAGE:
      case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
        return this.activity.getResources().getString(
          R.string.adrive_gallery_common_missing_permission_read_external_storage_message);

      case android.Manifest.permission.READ_CONTACTS:
        return this.activity.getResources().getString(
          R.string.adrive_gallery_common_missing_permission_read_contacts_storage_message);

      default:
        throw new IllegalArgumentException("No rationale exists for permission!");
    }
  }
}
