/*
 * Holds the dependencies of an auto-save upload consistency check, plus a static table that gives
 * each AutoSaveFolderType a metrics label. The constructor rejects any null dependency with
 * IllegalArgumentException before assigning fields. The label table is built once when the class
 * is initialized, and it is checked to cover every enum constant.
 */
package com.amazon.gallery.framework.data.consistency;

import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.EnumMap;

import org.apache.commons.lang3.Validate;

/**
 * Monitors how up to date all auto save items in different folders are with respect to the upload service.
 */
public class AutoSaveUploadConsistencyCheck {

    /**
     * This is built during class initialization, so a failed size check in the factory makes the
     * class itself fail to initialize.
     */
    public static final EnumMap<AutoSaveSyncStatusProvider.AutoSaveFolderType, String> AUTO_SAVE_FOLDER_TYPE_TO_METRICS_IDENTIFIER =
        createFolderTypeToMetricsIdentifierMap();

    public final SharedPreferences sharedPreferences;

    public final ComponentProfiler componentProfiler;

    public final Logger logger;

    public final NetworkConnectivity networkConnectivity;

    public AutoSaveUploadConsistencyCheck(final SharedPreferences sharedPreferences,
                                          final ComponentProfiler componentProfiler,
                                          final Logger logger,
                                          final NetworkConnectivity networkConnectivity) {

        // The checks run in order, so when several arguments are null the message names only the
        // first one.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        } else if (componentProfiler == null) {
            throw new IllegalArgumentException("componentProfiler is null");
        } else if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        } else if (networkConnectivity == null) {
            throw new IllegalArgumentException("networkConnectivity is null");
        }

        this.sharedPreferences = sharedPreferences;
        this.componentProfiler = componentProfiler;
        this.logger = logger;
        this.networkConnectivity = networkConnectivity;
    }

    /**
     * Creates a Map from {@link AutoSaveSyncStatusProvider.AutoSaveFolderType} to a {@link String} that identifies
     * the {@link AutoSaveSyncStatusProvider.AutoSaveFolderType} and can be used in metrics.
     */
    public static EnumMap<AutoSaveSyncStatusProvider.AutoSaveFolderType, String> createFolderTypeToMetricsIdentifierMap() {
        final EnumMap<AutoSaveSyncStatusProvider.AutoSaveFolderType, String> folderTypeToMetricsIdentifier =
            new EnumMap<>(AutoSaveSyncStatusProvider.AutoSaveFolderType.class);
        folderTypeToMetricsIdentifier.put(AutoSaveSyncStatusProvider.AutoSaveFolderType.CAMERA, "CameraFolder");
        folderTypeToMetricsIdentifier.put(AutoSaveSyncStatusProvider.AutoSaveFolderType.NON_CAMERA, "OtherFolders");
        folderTypeToMetricsIdentifier.put(AutoSaveSyncStatusProvider.AutoSaveFolderType.ALL, "AllFolders");
        // The three distinct keys match the enum's constant count only if it has exactly three
        // constants. If a constant were added without a label, Validate.isTrue would throw
        // IllegalArgumentException during static initialization.
        Validate.isTrue(folderTypeToMetricsIdentifier.size() == AutoSaveSyncStatusProvider.AutoSaveFolderType.values().length);
        return folderTypeToMetricsIdentifier;
    }
}
