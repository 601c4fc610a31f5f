package com.amazon.gallery.framework.gallery.actions;

import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.Metrics;

import java.util.List;

/**
 * Records what happened when the user was asked to delete folders: either that they backed out,
 * with how many folders were offered, or what was deleted (folders, photos, camera folders and
 * photos, and the size of each deleted folder).
 */
public class FolderDeletionMetricRecorder {

    public enum MetricName implements com.amazon.clouddrive.android.core.interfaces.MetricName {
        DeleteFolderBailed,
        FoldersOffered,
        DeleteFolderComplete,
        DeletedLocalFolders,
        DeletedMediaItems,
        DeletedCameraItems,
        DeletedCameraFolders,
        DeletedFolderSize,
        ErrorDeletingTagEvent;

        @Override
        public String getEventName() {
            return name();
        }
    }

    public final String tag;
    public final Metrics metrics;

    public FolderDeletionMetricRecorder(String tag, Metrics metrics) {
        this.tag = tag;
        this.metrics = metrics;
    }

    public void recordDeleteFolderBailedMetrics(int numFoldersOffered) {
        ClientMetric metric = new ClientMetric();
        metric.addCounter(MetricName.DeleteFolderBailed, 1);
        metric.addCounter(MetricName.FoldersOffered, numFoldersOffered);
        metrics.recordCustomMetric(tag, metric);
    }

    /**
     * @param folderSizes number of items of each deleted folder that held any
     */
    public void recordFolderDeleteCompleteMetrics(List<Integer> folderSizes, int deletedLocalFolders,
                                                  int deletedMediaItems, int deletedCameraItems,
                                                  int deletedCameraFolders) {
        ClientMetric metric = new ClientMetric();
        metric.addCounter(MetricName.DeleteFolderComplete, 1);
        metric.addCounter(MetricName.DeletedLocalFolders, deletedLocalFolders);
        metric.addCounter(MetricName.DeletedMediaItems, deletedMediaItems);
        metric.addCounter(MetricName.DeletedCameraItems, deletedCameraItems);
        metric.addCounter(MetricName.DeletedCameraFolders, deletedCameraFolders);
        for (int i = 0; i < folderSizes.size(); i++) {
            metric.addMetadata(MetricName.DeletedFolderSize.name() + "_" + i, String.valueOf(folderSizes.get(i)));
        }
        metrics.recordCustomMetric(tag, metric);
    }
}
