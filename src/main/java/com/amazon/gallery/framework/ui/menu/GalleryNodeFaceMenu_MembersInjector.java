/*
 * Assigns the given ActionFactory directly to a GalleryNodeFaceMenu's public field, which
 * initNodeFaceActions later reads.
 */
package com.amazon.gallery.framework.ui.menu;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

public final class GalleryNodeFaceMenu_MembersInjector {

	public static void injectActionFactory(GalleryNodeFaceMenu instance, ActionFactory actionFactory) {
		instance.actionFactory = actionFactory;
	}

}
