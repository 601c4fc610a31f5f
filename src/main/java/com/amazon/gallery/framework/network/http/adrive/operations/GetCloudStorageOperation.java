package com.amazon.gallery.framework.network.http.adrive.operations;

public class GetCloudStorageOperation {
}
