package com.amazon.gallery.framework.network.cds.operations.albums;

public class AddToParentOperation {
}
