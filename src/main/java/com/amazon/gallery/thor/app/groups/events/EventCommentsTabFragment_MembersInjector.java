/*
 * Static setters that write each injected collaborator straight into one of
 * EventCommentsTabFragment's public fields. These are the fields the fragment reads after its
 * inject(this) call. isPostEnabled and the action status observer are not set here, because the
 * fragment assigns them itself after injection.
 */
package com.amazon.gallery.thor.app.groups.events;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.comment.MessagingView;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public final class EventCommentsTabFragment_MembersInjector {
    public static void injectPostsView(EventCommentsTabFragment instance, PostsView postsView) {
        instance.postsView = postsView;
    }

    public static void injectMessagingView(EventCommentsTabFragment instance, MessagingView messagingView) {
        instance.messagingView = messagingView;
    }

    public static void injectGlobalBusHelper(EventCommentsTabFragment instance, GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }

    public static void injectNavigator(EventCommentsTabFragment instance, ReactionNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectGroup(EventCommentsTabFragment instance, GalleryGroup group) {
        instance.group = group;
    }

    public static void injectGroupVersionPoller(EventCommentsTabFragment instance, GroupVersionPoller groupVersionPoller) {
        instance.groupVersionPoller = groupVersionPoller;
    }
}
