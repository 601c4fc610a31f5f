/*
 * Turns a saved preference set of folder paths into the AUTO_SAVE property on the matching local
 * folder tags, then drops the preference so the move happens only once. migrate reads the set,
 * looks up candidate tags by path prefix through the given TagDao, keeps only exact path matches
 * not already flagged, saves them in one call with observers notified, and removes the key.
 */
package com.amazon.gallery.framework.data.dao.sqlite.migration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Moves the auto-save folder settings of older versions, a set of folder paths in the default
 * preferences, onto the folders' tags (the AUTO_SAVE property), once.
 */
public class AutoSaveFolderSettingsMigrator {
    /**
     * Preference key that migrate reads and then removes; while it is present, a migration is
     * still pending.
     */
    static final String OLD_AUTO_SAVE_FOLDERS_KEY = "auto_save_folder_paths";

    public Context context;
    public AuthenticationManager authenticationManager;
    public GalleryDBConnectionManager dbConnectionManager;

    /**
     * @return whether settings were moved
     */
    public boolean migrate(TagDao tagDao) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Set<String> folderPaths = preferences.getStringSet(OLD_AUTO_SAVE_FOLDERS_KEY, null);
        // With no stored set, or no signed-in account, returns false and leaves the key in place
        // so a later call can still migrate.
        if (folderPaths == null || authenticationManager.getAccountId() == null) {
            return false;
        }
        final List<Tag> migrated = new ArrayList<>();
        for (String path : folderPaths) {
            for (Tag tag : tagDao.getTagsByPathPrefix(TagType.LOCAL_FOLDER, path)) {
                // The prefix query also returns subfolders (path /a/b also matches /a/b2), so only
                // an exact path match counts; tags that already have the property are skipped so
                // they are not saved again.
                if (path.equals(tag.getLocalPath()) && !tag.hasProperty(TagProperty.AUTO_SAVE)) {
                    tag.setProperty(TagProperty.AUTO_SAVE);
                    migrated.add(tag);
                }
            }
        }
        // One save for all changed tags, so they are written and reported together; nothing is
        // written when no tag changed.
        if (!migrated.isEmpty()) {
            tagDao.save(migrated, true);
        }
        // Removed even when no tag matched, so paths of folders without tags are dropped too;
        // apply writes the preference change in the background.
        preferences.edit().remove(OLD_AUTO_SAVE_FOLDERS_KEY).apply();
        return true;
    }
}
