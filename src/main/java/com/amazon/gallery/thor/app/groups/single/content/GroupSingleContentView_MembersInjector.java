/*
 * Each static setter assigns its argument unchanged, with no checks, to the matching public field
 * of a GroupSingleContentView: search configuration, group presenter, group or comment ingress
 * helper.
 */
package com.amazon.gallery.thor.app.groups.single.content;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;

public final class GroupSingleContentView_MembersInjector {
    /**
     * A value set here is replaced in loadContent when a photos or albums view's intent carries a
     * filter extra.
     */
    public static void injectSearchConfiguration(GroupSingleContentView instance, SearchConfiguration searchConfiguration) {
        instance.searchConfiguration = searchConfiguration;
    }

    public static void injectGroupPresenter(GroupSingleContentView instance, GroupGalleryContentPresenter groupPresenter) {
        instance.groupPresenter = groupPresenter;
    }

    /**
     * loadContent reads the group id from this field in each of its loading paths, so it must be
     * set before content loads.
     */
    public static void injectGroup(GroupSingleContentView instance, GalleryGroup group) {
        instance.group = group;
    }

    public static void injectGroupCommentIngressHelper(GroupSingleContentView instance, GroupCommentIngressHelper groupCommentIngressHelper) {
        instance.groupCommentIngressHelper = groupCommentIngressHelper;
    }
}
