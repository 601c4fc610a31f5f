/*
 * Static setters that copy the injected content view and action factory into VideoFragment's
 * public fields. Each one only assigns, so both fields stay null until their setter is called.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.ui.base.view.VideoContentView;

public final class VideoFragment_MembersInjector {
    public static void injectContentView(VideoFragment videoFragment, VideoContentView contentView) {
        videoFragment.contentView = contentView;
    }

    public static void injectActionFactory(VideoFragment videoFragment, ActionFactory actionFactory) {
        videoFragment.actionFactory = actionFactory;
    }
}
