package com.amazon.gallery.framework.network.cds.operations.albums;

public interface CDSOperationHandler {
}
