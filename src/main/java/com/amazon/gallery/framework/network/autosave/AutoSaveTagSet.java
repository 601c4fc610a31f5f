/*
 * Describes one group of auto-save tags by a key from which three shared-preference keys are
 * derived: a flag for showing the new-tag dialog, a flag for auto-uploading future tags, and a
 * string set of pending tag IDs. Two shared instances, for local and removable tags, exist as
 * constants. Equality and hashing use only the key, so instances work as map keys. Pending tags
 * are saved as object-ID strings and loaded back through TagDao, skipping IDs that no longer
 * resolve.
 */
package com.amazon.gallery.framework.network.autosave;

import android.content.SharedPreferences;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Represents a set of Tags handled by AutoSave, together with the SharedPreferences keys used for it.
 */
public class AutoSaveTagSet {

    public static final String TAG = AutoSaveTagSet.class.getName();

    public static final AutoSaveTagSet LOCAL_TAGS = new AutoSaveTagSet("tag",
        R.string.adrive_gallery_common_auto_save_multiple_dialog_title);
    public static final AutoSaveTagSet REMOVABLE_TAGS = new AutoSaveTagSet("removable_tag",
        R.string.adrive_gallery_common_auto_save_removable_multiple_dialog_title);

    public final String tagSetKey;

    /** Key to SharedPreferences that determines whether a new Tag Dialog should be displayed */
    public final String shouldDisplayNewTagDialogKey;
    /** Key to SharedPreferences that determines whether new Tags should be auto saved */
    public final String shouldUploadFutureTagskey;
    /** Key to SharedPreferences that holds the list of Tags that should be displayed in a dialog */
    public final String tagsToShowInDialogKey;
    /** String ID for the title of the Dialog to be shown */
    public final int dialogTitleId;

    /**
     * Keys are built from the tag set key. For "removable_tag" they become
     * display_new_removable_tag_dialog, auto_save_all_future_removable_tags and
     * new_removable_tags_for_dialog.
     */
    public AutoSaveTagSet(String tagSetKey, int dialogTitleId) {
        this.tagSetKey = tagSetKey;
        this.shouldDisplayNewTagDialogKey =
            String.format(Locale.US, "display_new_%s_dialog", tagSetKey);
        this.shouldUploadFutureTagskey =
            String.format(Locale.US, "auto_save_all_future_%ss", tagSetKey);
        this.tagsToShowInDialogKey =
            String.format(Locale.US, "new_%ss_for_dialog", tagSetKey);
        this.dialogTitleId = dialogTitleId;
    }

    public boolean shouldDisplayNewTagDialog(SharedPreferences sharedPreferences) {
        // Defaults to true, so the dialog shows until the user opts out.
        return sharedPreferences.getBoolean(shouldDisplayNewTagDialogKey, true);
    }

    public void setDisplayNewTagDialog(final SharedPreferences sharedPrefs,
                                       final boolean displayNewTagDialog) {
        sharedPrefs.edit().putBoolean(shouldDisplayNewTagDialogKey, displayNewTagDialog).apply();
    }

    public boolean shouldAutoUploadFutureTags(SharedPreferences sharedPreferences) {
        // Also defaults to true when nothing has been stored.
        return sharedPreferences.getBoolean(shouldUploadFutureTagskey, true);
    }

    public void setAutoUploadFutureTags(final SharedPreferences sharedPrefs,
                                        boolean autoUploadFutureElTags) {
        sharedPrefs.edit().putBoolean(shouldUploadFutureTagskey, autoUploadFutureElTags).apply();
    }

    public void savePendingTags(final SharedPreferences sharedPrefs,
                                final Collection<Tag> newTags) {
        // Each call replaces the whole stored set, so callers pass the full pending set, not just
        // the additions.
        final Set<String> tagsToSave = new HashSet<>(newTags.size());

        for (final Tag tag : newTags) {
            // Stores the object ID's string form, which loadPendingTags turns back into an
            // ObjectID.
            tagsToSave.add(tag.getObjectId().toString());
        }

        sharedPrefs.edit().putStringSet(tagsToShowInDialogKey, tagsToSave).apply();
    }

    public Set<Tag> loadPendingTags(final SharedPreferences sharedPrefs, final TagDao tagDao) {
        final Set<String> pendingTagStringSet = sharedPrefs.getStringSet(tagsToShowInDialogKey, Collections.<String> emptySet());
        if (pendingTagStringSet.isEmpty()) {
            // A new mutable set is returned in every case, because AutoSaveDialogManager later
            // adds to and clears the returned set.
            return new HashSet<>();
        }

        final Set<Tag> pendingTags = new HashSet<>(pendingTagStringSet.size());
        for (final String objectIdString : pendingTagStringSet) {
            final Tag tag = tagDao.getTagById(ObjectID.parseString(objectIdString));
            // Tags no longer found by TagDao are skipped, but their IDs stay in preferences until
            // the next save or clear.
            if (tag != null) {
                pendingTags.add(tag);
            }
        }

        return pendingTags;
    }

    public void clearPendingTags(final SharedPreferences sharedPrefs) {
        // The key is removed rather than set to an empty set; loadPendingTags treats a missing key
        // as empty.
        sharedPrefs.edit().remove(tagsToShowInDialogKey).apply();
    }

    public int getDialogTitleId() {
        return dialogTitleId;
    }

    public void initializeDefaultPreferences(SharedPreferences sharedPreferences) {
        // Writes only when the key is absent, so a stored user choice is never overwritten; the
        // value written matches the getter's default.
        if (!sharedPreferences.contains(shouldDisplayNewTagDialogKey)) {
            final boolean defaultPreferenceValue = true;
            GLogger.i(TAG, "Initializing %s to %b", shouldDisplayNewTagDialogKey,
                defaultPreferenceValue);
            sharedPreferences.edit().putBoolean(shouldDisplayNewTagDialogKey, defaultPreferenceValue).apply();
        }
    }

    @Override
    public String toString() {
        return tagSetKey;
    }

    @Override
    public int hashCode() {
        // Uses only tagSetKey, matching equals, so two instances with the same key but different
        // title IDs are equal.
        return tagSetKey.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        if (!(o instanceof AutoSaveTagSet)) {
            return false;
        }

        AutoSaveTagSet other = (AutoSaveTagSet) o;
        return tagSetKey.equals(other.tagSetKey);
    }
}
