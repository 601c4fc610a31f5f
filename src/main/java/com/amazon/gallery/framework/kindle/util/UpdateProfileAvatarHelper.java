/*
 * Changes the current user's profile avatar. setProfileAvatar runs the work behind a blocking
 * spinner dialog. updateProfileAvatar first sets the avatar node preference on the cloud drive
 * service and reads the caller's new avatar link back from the family listing. Then, if hasCache
 * is set, it stores both the node ID and the link in the local family member record. The cloud
 * step must come first because the cache step needs the link it returns. The listener hears only
 * of success; failures end with a log line or nothing.
 */
package com.amazon.gallery.framework.kindle.util;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.clouddrive.extended.model.SetPreferenceRequest;
import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

//todo: very similar to UpdateProfileNameHelper
public class UpdateProfileAvatarHelper {

    public static final String TAG = UpdateProfileAvatarHelper.class.getSimpleName();
    public final Context context;
    public final CloudDriveServiceClientManager cdsManager;
    public final boolean hasCache;
    public final AbstractSettingsFragment.OnProfileUpdatedListener listener;

    public UpdateProfileAvatarHelper(Context context,
                                     CloudDriveServiceClientManager cdsManager,
                                     boolean hasCache,
                                     AbstractSettingsFragment.OnProfileUpdatedListener listener) {
        this.context = context;
        this.cdsManager = cdsManager;
        this.hasCache = hasCache;
        this.listener = listener;
    }

    public void setProfileAvatar(final String newAvatarNodeId) {
        new BlockingSpinnerDialog(
                context,
                new Runnable() {
                    @Override
                    public void run() {
                        // The listener is called only when every step succeeds, and it receives
                        // hasCache, which tells it whether the local record was also written.
                        if (updateProfileAvatar(newAvatarNodeId)) {
                            listener.onUpdated(hasCache);
                        }
                    }
                },
                context.getString(R.string.adrive_gallery_pick_avatar_updating))
                .execute();
    }

    /**
     * A null link from the service or a missing local row gives false. A false from the cache step
     * comes after the remote preference has already changed, so the two can differ.
     */
    public final boolean updateProfileAvatar(final String newAvatarNodeId) {
        String newProfileAvatarImgUri = updateAvatarInCDS(newAvatarNodeId);
        if (newProfileAvatarImgUri == null) {
            return false;
        }

        if (hasCache) {
            if (!updateAvatarInCache(newAvatarNodeId, newProfileAvatarImgUri)) {
                return false;
            }
        }

        return true;
    }

    public final String updateAvatarInCDS(String newAvatarNodeId) {
        try {
            // Simple call to CDS to set new profile avatar
            SetPreferenceRequest avatarNodeRequest = new SetPreferenceRequest(SetPreferenceRequest.PreferenceType.PERSONAL,
                    "AVATAR_NODE",
                    newAvatarNodeId);
            // Setting the preference returns nothing useful here, so a second foreground call
            // fetches the family listing to learn the new avatar link.
            cdsManager.getForegroundCdsClient()
                    .setPreference(avatarNodeRequest);

            // Checking CDS again to get new profile avatar image URI
            GetFamilyResponse newMembers = cdsManager.getForegroundCdsClient()
                    .getFamily(new GetFamilyRequest());
            // Picks the member whose customer ID equals the response's caller ID. If no member
            // matches, the loop ends and null is returned, which updateProfileAvatar treats as
            // failure.
            for (CustomerInfo member : newMembers.getMembers()) {
                if (member.getCustomerId()
                        .equals(newMembers.getCallerId())) {
                    return member.getAvatarTempLink();
                }
            }
        } catch (InterruptedException e) {
            // Both interruption and service errors are logged and fall through to the null return.
            GLogger.ex(TAG, "Failed to update profile avatar", e);
        } catch (CloudDriveException e) {
            GLogger.ex(TAG, "Failed to update profile avatar", e);
        }
        return null;
    }

    public final boolean updateAvatarInCache(String newAvatarNodeId, String newProfileAvatarImgUri) {
        // Each call builds a fresh FamilyMemberUtil over the context's content resolver.
        FamilyMemberUtil familyMemberUtils = new FamilyMemberUtil(context.getContentResolver());

        // find SQLite current user record
        FamilyMember curUserRecord = familyMemberUtils.getCurUserFamilyMember();
        // Without a current-user row there is nothing to update, so the method reports false.
        if (curUserRecord == null) {
            return false;
        }

        // update to DB
        curUserRecord.setAvatarNodeId(newAvatarNodeId);
        curUserRecord.setAvatarTempLink(newProfileAvatarImgUri);
        // The result of updateFamilyMember is not checked; reaching this line counts as success.
        familyMemberUtils.updateFamilyMember(curUserRecord);
        return true;
    }
}
