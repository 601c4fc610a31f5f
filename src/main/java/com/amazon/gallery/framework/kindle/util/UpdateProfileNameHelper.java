/*
 * Renames the current user's profile. startUpdateProfileNameFlow shows a dialog prefilled with the
 * current name, and the positive button sends the typed text through validation. An accepted name
 * is saved behind a blocking spinner dialog. Saving writes the name preference to the cloud drive
 * service and, when hasCache is set, to the local family member record. Success calls the
 * listener; failure shows an error toast posted through a Handler on the main looper.
 */
package com.amazon.gallery.framework.kindle.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.SetPreferenceRequest;
import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public class UpdateProfileNameHelper {

    public static final String TAG = UpdateProfileNameHelper.class.getSimpleName();

    public final Context context;
    public final CloudDriveServiceClientManager cdsManager;
    public final boolean hasCache;
    public final AbstractSettingsFragment.OnProfileUpdatedListener listener;

    public UpdateProfileNameHelper(Context context,
                                   CloudDriveServiceClientManager cdsManager,
                                   boolean hasCache,
                                   AbstractSettingsFragment.OnProfileUpdatedListener listener) {
        this.context = context;
        this.cdsManager = cdsManager;
        this.hasCache = hasCache;
        this.listener = listener;
    }

    public void startUpdateProfileNameFlow(String existProfileName) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View layout = inflater.inflate(R.layout.edit_profile_name_dialog, null);
        final EditText changeNameEditText = (EditText) layout.findViewById(R.id.nameEditText);
        // Prefilling with the current name means a submit without edits equals it, and validation
        // then drops it silently.
        changeNameEditText.append(existProfileName);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(R.string.adrive_gallery_common_dialog_positive,
                        (dialog1, which) -> {
                            // The text is read at click time and not trimmed, so a name made only
                            // of spaces passes the empty check.
                            String changeName = changeNameEditText.getText().toString();
                            onSetProfileNameRequested(existProfileName, changeName);
                        })
                .setNegativeButton(R.string.adrive_gallery_common_dialog_negative, null)
                .create();

        dialog.show();
    }

    public final void onSetProfileNameRequested(String existProfileName, String changeName) {
        if (!validateProfileName(existProfileName, changeName)) {
            return;
        }

        startSetProfileName(changeName);
    }

    /**
     * Rejects an empty name with a too-short toast, and an unchanged name with no message. For
     * example, existing "Ann" with typed "Ann" stops here, while "ann" proceeds because equals is
     * case-sensitive.
     */
    public final boolean validateProfileName(String existProfileName, String changeName) {
        if (changeName.isEmpty()) {
            Toast.makeText(context, R.string.adrive_gallery_profile_name_too_short, Toast.LENGTH_SHORT).show();
            return false;
        }

        return !changeName.equals(existProfileName);
    }

    public final void startSetProfileName(final String newProfileName) {
        new BlockingSpinnerDialog(
                context,
                new Runnable() {
                    @Override
                    public void run() {
                        // On false, the user sees a generic error toast whichever step failed,
                        // service or cache.
                        if (updateProfileName(newProfileName)) {
                            listener.onUpdated(hasCache);
                        } else {
                            showToastOnUiThread(R.string.adrive_gallery_profile_name_update_error);
                        }
                    }
                },
                context.getString(R.string.adrive_gallery_profile_name_updating))
                .execute();
    }

    public final boolean updateProfileName(final String newProfileName) {
        // The cache write runs only after the service call succeeds and is skipped when hasCache
        // is false. Without a cache, the result depends on the service alone.
        return updateNameInCDS(newProfileName) && (!hasCache || updateNameInCache(newProfileName));
    }

    public final boolean updateNameInCDS(String newProfileName) {
        try {
            SetPreferenceRequest request = new SetPreferenceRequest(SetPreferenceRequest.PreferenceType.PERSONAL,
                    "NAME",
                    newProfileName);

            // Success is assumed once setPreference returns without throwing either of the two
            // caught exceptions.
            cdsManager.getForegroundCdsClient()
                    .setPreference(request);
            return true;
        } catch (InterruptedException e) {
            GLogger.ex(TAG, "Failed to update profile name", e);
        } catch (CloudDriveException e) {
            GLogger.ex(TAG, "Failed to update profile name", e);
        }

        return false;
    }

    public final boolean updateNameInCache(String newProfileName) {
        FamilyMemberUtil familyMemberUtils = new FamilyMemberUtil(context.getContentResolver());

        // find SQLite current user record
        FamilyMember curUserRecord = familyMemberUtils.getCurUserFamilyMember();
        // A missing current-user row reports failure, which leads to the error toast even though
        // the service already holds the new name.
        if (curUserRecord == null) {
            return false;
        }

        // update to DB
        curUserRecord.setName(newProfileName);
        familyMemberUtils.updateFamilyMember(curUserRecord);

        return true;
    }

    public final void showToastOnUiThread(final int stringId) {
        // Posting to a Handler on the context's main looper lets this be called from whichever
        // thread runs the spinner's runnable.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
