/*
 * Static helpers that each write one injected field of a TagContentResultsFetcher directly. The
 * fields are package-private, so only code in this package can set them this way. Each helper
 * overwrites its field with whatever value it is given.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Context;

import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class TagContentResultsFetcher_MembersInjector {

    public static void injectCdsManager(TagContentResultsFetcher instance, CloudDriveServiceClientManager cdsManager) {
        instance.cdsManager = cdsManager;
    }

    public static void injectAppContext(TagContentResultsFetcher instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectFamilyMembersCache(TagContentResultsFetcher instance, FamilyMembersCache familyMembersCache) {
        instance.familyMembersCache = familyMembersCache;
    }
}
