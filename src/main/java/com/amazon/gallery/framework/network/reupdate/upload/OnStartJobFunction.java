package com.amazon.gallery.framework.network.reupdate.upload;

import io.reactivex.functions.Function;

// Runs each task through ReUpdateNodeUploadService's onStartJob step and passes it on
public final class OnStartJobFunction implements Function {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final OnStartJobFunction INSTANCE = new OnStartJobFunction();

    private OnStartJobFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The input must be an UploadReUpdateNodeTask, otherwise a ClassCastException is thrown.
        UploadReUpdateNodeTask task = (UploadReUpdateNodeTask) obj;
        task.startUpload();
        return task;
    }
}
