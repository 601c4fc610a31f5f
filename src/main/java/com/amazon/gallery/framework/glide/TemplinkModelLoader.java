/*
 * Abstract base for loaders that produce InputStreams, holding a Context that is injected from
 * outside.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import javax.inject.Inject;

public abstract class TemplinkModelLoader<T> implements ModelLoader<T, InputStream> {

    @Inject
    public Context context;
}
