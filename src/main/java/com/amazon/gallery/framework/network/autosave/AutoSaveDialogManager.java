/*
 * Keeps, for each tag set, the tags waiting for a new-tag dialog, with a copy in shared
 * preferences so they persist across restarts. The map is filled at construction from preferences
 * for the local and removable tag sets. addNewTagsForDialog grows a set, saves it and publishes a
 * ShowNewTagDialogEvent, while clearTagsToShowInDialog empties both copies. A removable-storage
 * listener registered here resets the removable set's preferences when media is unmounted.
 */
package com.amazon.gallery.framework.network.autosave;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.events.ShowNewTagDialogEvent;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageStateListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Class that maintains and emits events that are used to display dialogs related to AutoSave.
 */
public class AutoSaveDialogManager {

    public final SharedPreferences sharedPreferences;
    /**
     * Holds exactly the two constant tag sets; lookups match on tagSetKey through AutoSaveTagSet's
     * equals and hashCode.
     */
    public final HashMap<AutoSaveTagSet, Set<Tag>> mapOfTagsToShow;

    public AutoSaveDialogManager(Context context, TagDao tagDao, RemovableStorageManager removableStorageManager) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        removableStorageManager.addListener(new AutoSaveRemovableStorageStateListener());
        mapOfTagsToShow = new HashMap<>();
        mapOfTagsToShow.put(AutoSaveTagSet.LOCAL_TAGS, AutoSaveTagSet.LOCAL_TAGS.loadPendingTags(sharedPreferences, tagDao));
        mapOfTagsToShow.put(AutoSaveTagSet.REMOVABLE_TAGS, AutoSaveTagSet.REMOVABLE_TAGS.loadPendingTags(sharedPreferences, tagDao));
    }

    public boolean shouldDisplayNewTagDialog(AutoSaveTagSet tagSet) {
        return tagSet.shouldDisplayNewTagDialog(sharedPreferences);
    }

    public void addNewTagsForDialog(AutoSaveTagSet tagSet, Set<Tag> tagsToAdd) {
        if (tagsToAdd.isEmpty()) {
            return;
        }

        final Set<Tag> tagsToShowInDialog = getTagsToShowInDialog(tagSet);
        // This mutates the set held in the map, and the merged whole set is then saved, so the
        // memory and preference copies stay equal.
        tagsToShowInDialog.addAll(tagsToAdd);
        tagSet.savePendingTags(sharedPreferences, tagsToShowInDialog);
        // The event carries only the new tags, so listeners show just those rather than everything
        // pending.
        final ShowNewTagDialogEvent event = new ShowNewTagDialogEvent(tagsToAdd, tagSet);
        GlobalBusHelper.getInstance().publish(event);
    }

    public Set<Tag> getTagsToShowInDialog(AutoSaveTagSet tagSet) {
        final Set<Tag> tags = mapOfTagsToShow.get(tagSet);
        // Any tag set other than the two loaded in the constructor fails here.
        if (tags == null) {
            throw new IllegalStateException(
                String.format(Locale.US, "AutoSave Dialog Manager not setup for tag set %s", tagSet));
        }
        return tags;
    }

    public void clearTagsToShowInDialog(AutoSaveTagSet tagSet) {
        tagSet.clearPendingTags(sharedPreferences);
        getTagsToShowInDialog(tagSet).clear();
    }

    /**
     * Listener that disables Autosave for removable media if its unmounted.
     */
    public class AutoSaveRemovableStorageStateListener implements RemovableStorageStateListener {
        private AutoSaveRemovableStorageStateListener() {}

        @Override
        public void onMediaMounted() {
            // no op
        }

        @Override
        public void onMediaUnmounted() {
            // On unmount, auto-upload of future removable tags is switched off and the dialog is
            // re-enabled, so the user is asked again next time.
            AutoSaveTagSet.REMOVABLE_TAGS.setAutoUploadFutureTags(sharedPreferences, false);
            AutoSaveTagSet.REMOVABLE_TAGS.setDisplayNewTagDialog(sharedPreferences, true);
        }

        @Override
        public void onMediaBadRemoval() {
            // no op
        }
    }
}
