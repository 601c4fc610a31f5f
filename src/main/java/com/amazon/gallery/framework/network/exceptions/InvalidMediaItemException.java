package com.amazon.gallery.framework.network.exceptions;

/**
 * Thrown when attempting to modify a MediaItem that no longer exists on the server.
 */
public final class InvalidMediaItemException extends TerminalException {
}
