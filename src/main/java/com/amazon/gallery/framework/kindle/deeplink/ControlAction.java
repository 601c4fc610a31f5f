/*
 * Wraps a GalleryControl in an action tagged Control; handleControlCommand builds it from the
 * command's control unchanged.
 */
package com.amazon.gallery.framework.kindle.deeplink;

public class ControlAction extends DeepLinkAction {

    public final GalleryControl control;


    public GalleryControl getControl() {
        return control;
    }


    public ControlAction(GalleryControl control) {
        super(ActionType.Control);
        this.control = control;
    }
}
