package com.amazon.gallery.thor.cds;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Turns the cloud's folder rows into the account's tags; the account's cloud drive root is shown
 * under the given directory name.
 */
public class TagCursorConverter {
    public final Context context;
    public final AuthenticationManager authenticationManager;
    public final TagDao tagDao;
    public final String cloudDriveDirName;

    public TagCursorConverter(final Context context, final AuthenticationManager authenticationManager,
                              final TagDao tagDao, final String cloudDriveDirName) {
        this.context = context;
        this.authenticationManager = authenticationManager;
        this.tagDao = tagDao;
        this.cloudDriveDirName = cloudDriveDirName;
    }
}
