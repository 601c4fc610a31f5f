/*
 * Makes a Glide RequestManager build GlideRequest objects and keep its default options as
 * GlideOptions. as is the single place where requests are created. The base class builds asBitmap,
 * asDrawable, downloadOnly and the load shortcuts through as, so their casts to GlideRequest hold.
 * setRequestOptions converts plain RequestOptions on the way in, so the stored defaults always
 * have the GlideOptions type.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * RequestManager that builds GlideRequest instances and keeps its request options as GlideOptions.
 */
public class GlideRequests extends RequestManager {

    /**
     * Lifecycle and tree node come from Glide and tie this manager's requests to a host's start,
     * stop and destroy events.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                  @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // The only place a GlideRequest is constructed; it hands over this manager, so the request
        // runs under this manager's lifecycle.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        // Integer models are treated as resource ids and loaded as drawables.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Any other model also defaults to a Drawable request; call asBitmap first for Bitmap
        // output.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * Options that are already GlideOptions are stored as they are. A plain RequestOptions, for
     * example one set with centerCrop, is copied into a new GlideOptions through apply.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
             super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
