/*
 * Immutable bundle that describes one cache request. It holds the callback that loads gallery data
 * into a view, the callback that sizes each item's image, and an image count passed to
 * setNumImages for every loaded item. The two-argument form stores -1, which the tag service reads
 * as leaving each item's count unchanged.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.framework.data.model.GalleryData;

public class WhisperCacheCallBackRequest<D extends GalleryData, T> {
    public final WhisperCacheCallBackService.DataLoadCallBack<D> dataLoadCallBack;
    public final WhisperCacheCallBackService.ComputeDimensionCallBack<T> computeCallback;
    public final int numImages;

    public WhisperCacheCallBackRequest(WhisperCacheCallBackService.DataLoadCallBack<D> dataLoadCallBack,
                                       WhisperCacheCallBackService.ComputeDimensionCallBack<T> computeCallback) {
        this(dataLoadCallBack, computeCallback, -1);
    }

    public WhisperCacheCallBackRequest(WhisperCacheCallBackService.DataLoadCallBack<D> dataLoadCallBack,
            WhisperCacheCallBackService.ComputeDimensionCallBack<T> computeCallback, int numImages) {
        this.dataLoadCallBack = dataLoadCallBack;
        this.computeCallback = computeCallback;
        this.numImages = numImages;
    }

    public WhisperCacheCallBackService.DataLoadCallBack<D> getDataLoadCallBack() {
        return dataLoadCallBack;
    }

    public WhisperCacheCallBackService.ComputeDimensionCallBack<T> getComputeDimensionCallBack() {
        return computeCallback;
    }

    public int getNumImages() {
        return numImages;
    }
}
