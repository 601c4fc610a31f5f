/*
 * Photo model type whose constructor takes an Android Bundle argument.
 */
package com.amazon.reactnative.model;

import android.os.Bundle;

/**
 * Photo model definition.
 */
public class PhotoModel {

    public PhotoModel(Bundle data) {
    }

    public Bundle toBundle() {
        return null;
    }
}
