/*
 * Base of every deep-link command. Each subclass passes its fixed Type to this constructor, and
 * handlers switch on that tag to choose the cast and the handler method.
 */
package com.amazon.gallery.framework.kindle.deeplink;

public abstract class DeepLinkCommand {

    public final Type commandType;


    public Type getCommandType() {
        return commandType;
    }


    public DeepLinkCommand(Type commandType) {
        this.commandType = commandType;
    }

    public static enum Type { SHOW_COLLECTION, SEARCH, SHOW_ALBUM, SHOW_PERSON, SHOW_LOCATION,
        START_CONTEXTUAL_SLIDESHOW,
        START_SEARCH_SLIDESHOW,
        START_COLLECTION_SLIDESHOW,
        CONTROL,
        SHOW_NO_ACCOUNT,SHOW_NO_CONTENT,
        SET_WALLPAPER;
    }
}
