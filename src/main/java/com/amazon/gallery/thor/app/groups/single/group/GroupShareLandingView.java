/*
 * Fills the share landing banner from the share info for a token. attach stores the activity,
 * fetches the share info on the io scheduler and handles the result on the main thread. On success
 * it calls loadBanner; on error it logs, shows a "group does not exist" toast and finishes the
 * activity. loadBanner builds a GalleryGroup from the response, then sets the group name, member
 * names and two cover images on views found in the activity, skipping any view that is absent. The
 * activity and group fields are set by attach and loadBanner, so loadCoverPhoto works only after
 * both have run.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.GetGroupShareInfoResponse;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.extended.model.GroupPrivacyPreferences;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupShareLandingView {
    public static final String TAG = GroupShareLandingView.class.getName();

    public final GroupShareLandingViewModel viewModel;
    public final GroupMemberHelper groupMemberHelper;
    public final GroupImageLoader groupImageLoader;
    public Activity activity;
    /**
     * Set in loadBanner and read by loadCoverPhoto, which hands it to the image loader.
     */
    public GalleryGroup group;
    public Logger logger;

    public GroupShareLandingView(GroupShareLandingViewModel viewModel,
                                 GroupMemberHelper groupMemberHelper,
                                 GroupImageLoader groupImageLoader,
                                 Logger logger) {
        this.viewModel = viewModel;
        this.groupMemberHelper = groupMemberHelper;
        this.groupImageLoader = groupImageLoader;
        this.logger = logger;
    }

    /**
     * The caller owns the returned Disposable and disposes it when its screen is destroyed.
     */
    public Disposable attach(Activity activity, String shareToken) {
        this.activity = activity;

        return this.viewModel.getGroupShareInfo(shareToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> loadBanner(response, shareToken),
                        t -> {
                            logger.e(TAG, "Failed to get group info", t);
                            Toast.makeText(activity, activity.getString(R.string.adrive_gallery_group_does_not_exist), Toast.LENGTH_LONG).show();
                            activity.finish();
                        }
                );
    }

    public final void loadBanner(GetGroupShareInfoResponse response, String shareToken) {
        this.group = GalleryGroup.fromGetGroupShareInfoResponse(response);
        // The token comes from the argument and is copied onto the group built from the response.
        this.group.setShareToken(shareToken);
        final TextView groupName = activity.findViewById(R.id.group_name);
        final TextView memberNames = activity.findViewById(R.id.featured_members_names);
        final ImageView coverPhoto = activity.findViewById(R.id.cover_photo);
        final ImageView backgroundImage = activity.findViewById(R.id.group_cover_background);

        // Computed before the view null checks, so it runs even when the member-names view is
        // absent.
        final String groupMemberDisplayText = groupMemberHelper.getGroupMembersDisplayText(group, 6);

        final Resources resources = activity.getResources();
        if (groupName != null) {
            // A group whose name type is DEFAULT gets a title built from the owner's first name;
            // any other name type shows the group's own name.
            groupName.setText(
                    GalleryGroup.GroupNameType.DEFAULT.toString().equals(group.getNameType()) ?
                            resources.getString(R.string.adrive_gallery_shared_group_public_landing_title, response.getOwnerProfile().getNames().getFirstName()) :
                            group.getName()
            );
        }

        if (memberNames != null) {
            memberNames.setText(groupMemberDisplayText);
        }

        if (coverPhoto != null) {
            // Both images use the same privacy check. A public group loads the group image, and
            // any other group gets a plain grey background.
            loadCoverPhoto(isGroupContentPublic(response.getPrivacyPreferences()), coverPhoto);
        }

        if (backgroundImage != null) {
            loadCoverPhoto(isGroupContentPublic(response.getPrivacyPreferences()), backgroundImage);
        }
    }

    public final boolean isGroupContentPublic(@NonNull GroupPrivacyPreferences response) {
        final List<GroupPreferenceSet> preferenceSets = response.getPreferenceSets();
        // True only when the list is present and the first preference of the first set has the
        // value "PUBLIC"; a null list gives false. The list is expected to hold at least one set
        // with at least one preference.
        return preferenceSets != null
                && "PUBLIC"
                .equals(
                        preferenceSets
                                .get(0)
                                .getPreferences()
                                .get(0)
                                .getValue()
                );
    }

    /**
     * Load either the generic group cover image (public groups only), or a plain color
     *
     * @param isGroupContentPublic Whether or not the content of the group is public
     * @param imageView            Where to load the image
     */
    public final void loadCoverPhoto(boolean isGroupContentPublic, @NonNull ImageView imageView) {
        if (isGroupContentPublic) {
            // Loads from the group stored by loadBanner.
            groupImageLoader.loadImage(group, null, imageView, 0);
        } else {
            // Sets only a background color, resolved from the banner grey resource with no theme.
            imageView.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.amazon_banner_grey, null));
        }
    }
}
