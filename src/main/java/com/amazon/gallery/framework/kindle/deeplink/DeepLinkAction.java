/*
 * Base of every result a command handler returns. Its fixed ActionType tag lets the caller switch
 * on the kind before casting to the subclass.
 */
package com.amazon.gallery.framework.kindle.deeplink;

public abstract class DeepLinkAction {
    
    public final ActionType actionType;

    public static enum ActionType { LaunchIntent, StartContextualSlideshow, Control, SetWallpaper;

        private ActionType() {
        }
    }

    
    public ActionType getActionType() {
        return actionType;
    }


    public DeepLinkAction(ActionType actionType) {
        this.actionType = actionType;
    }
}
