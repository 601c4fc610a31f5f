/*
 * Receives transfer progress for one UploadReUpdateNodeTask: each callback records the sent byte
 * count on the task's node, refreshes an average rate measured from markUploadStart, forwards the
 * counts to the task's listener, and saves the node once when 5,000,000 bytes are first reached.
 */
package com.amazon.gallery.framework.network.reupdate.upload;

import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.gallery.framework.network.reupdate.ReUpdateDao;

public class ReUpdateProgressListener implements ProgressListener {

    public final UploadReUpdateNodeTask uploadTask;
    public final UploadReUpdateNodeTask.Listener uploadListener;

    public long beginTimeMillis;
    public double meanBytesPerMillis;

    public final ReUpdateDao reUpdateDao;

    /**
     * Set on the first save, so later callbacks past the threshold do not write the node again.
     */
    public boolean resumePositionWritten = false;

    public ReUpdateProgressListener(final UploadReUpdateNodeTask uploadTask,
                                    final UploadReUpdateNodeTask.Listener uploadListener,
                                    final ReUpdateDao reUpdateDao) {
        this.uploadTask = uploadTask;
        this.uploadListener = uploadListener;
        this.reUpdateDao = reUpdateDao;
    }

    @Override
    public void onProgress(long current, long total) {
        uploadTask.getReUpdateNode().setBytesSent(current);

        long elapsedMillis = System.currentTimeMillis() - beginTimeMillis;
        // Average over the whole transfer so far, e.g. 2,000,000 bytes after 1,000 ms gives
        // 2000.0; a zero elapsed time yields 0 instead of dividing by zero.
        meanBytesPerMillis = elapsedMillis == 0 ? 0 : (double) current / elapsedMillis;

        uploadListener.onProgress(uploadTask, current, total);

        // persist the node once enough bytes were sent so the upload can resume
        if (current >= 5000000L && !resumePositionWritten) {
            reUpdateDao.saveReUpdateNode(uploadTask.getReUpdateNode(), null);
            resumePositionWritten = true;
        }
    }

    public void markUploadStart() {
        beginTimeMillis = System.currentTimeMillis();
    }

    public double getMeanBytesPerMillis() {
        return meanBytesPerMillis;
    }
}
