package com.amazon.gallery.framework.kindle.deeplink;

/**
 * The action to start a contextual slideshow
 */
public class StartContextualSlideshowAction extends DeepLinkAction {

    /**
     * Constructs the action
     */
    public StartContextualSlideshowAction() {
        // Action counterpart of StartContextualSlideshowCommand, tagged by action type.
        super(ActionType.StartContextualSlideshow);
    }
}
