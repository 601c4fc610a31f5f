package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.tags.Tag;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Before albums are added to a group, checks whether any of them hold items that other family
 * members put in the family vault. Those items are not shared with the group, so the user is warned
 * first and the add goes on only after the warning is accepted.
 */
public class AddToGroupFamilyAlertHelper {

    public static final String TAG = AddToGroupFamilyAlertHelper.class.getName();

    public final MediaItemDao mediaItemDao;
    public final TagDao tagDao;
    public final FamilySharedPrefs familySharedPrefs;
    public final Logger logger;

    public AddToGroupFamilyAlertHelper(MediaItemDao mediaItemDao, TagDao tagDao,
                                       FamilySharedPrefs familySharedPrefs, Logger logger) {
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.familySharedPrefs = familySharedPrefs;
        this.logger = logger;
    }

    /**
     * Runs onAdd at once when none of the albums hold family content (or the check fails), and
     * otherwise after the user confirms the warning dialog.
     */
    public void addToGroupByNodeIdsWithCheck(final Activity activity, final List<String> tagNodeIds,
                                             final Runnable onAdd) {
        Single.fromCallable(() -> hasFamilyContent(tagNodeIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasFamilyContent -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (hasFamilyContent) {
                        showFamilyContentAlert(activity, onAdd);
                    } else {
                        onAdd.run();
                    }
                }, throwable -> {
                    logger.e(TAG, "Error checking albums for family content", throwable);
                    if (!activity.isFinishing()) {
                        onAdd.run();
                    }
                });
    }

    /**
     * True when any item of the given albums is owned by another family member.
     */
    public boolean hasFamilyContent(List<String> tagNodeIds) {
        if (tagNodeIds == null) {
            return false;
        }
        for (String nodeId : tagNodeIds) {
            Tag tag = tagDao.getTagByNodeId(nodeId);
            if (tag == null) {
                continue;
            }
            for (MediaItem mediaItem : mediaItemDao.getItemsByTag(tag)) {
                if (!MediaItemUtil.belongsToCurrentUser(mediaItem, familySharedPrefs)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showFamilyContentAlert(Activity activity, final Runnable onAdd) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.adrive_gallery_add_single_tag_to_group_family_content_warning)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onAdd.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
