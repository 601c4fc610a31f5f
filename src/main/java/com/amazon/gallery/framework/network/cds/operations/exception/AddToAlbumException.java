package com.amazon.gallery.framework.network.cds.operations.exception;

public class AddToAlbumException extends Exception {
}
