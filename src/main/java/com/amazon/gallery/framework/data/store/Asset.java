package com.amazon.gallery.framework.data.store;

public class Asset {

    public enum AssetType {
    }
}
