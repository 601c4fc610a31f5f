package com.amazon.gallery.framework.network.exceptions;

/**
 * Indicates that our local session counter doesn't match the one on server.
 */
public final class InvalidSessionCounterException extends Exception {

}
