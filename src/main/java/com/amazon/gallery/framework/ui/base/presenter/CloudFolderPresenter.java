/*
 * Lists cloud folders: valid FOLDER tags that no valid dynamic album maps to, sorted by name
 * ascending. The configuration is built once in the constructor and reused by every load.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.model.tags.TagType;

public class CloudFolderPresenter extends RxCursorPresenter {
    public final DataManager dataManager;
    public TagContentConfiguration contentConfiguration;

    public CloudFolderPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        // Building the configuration here means loadCloudFolders can be called straight after
        // construction without a null configuration.
        setupConfiguration();
    }

    public final void setupConfiguration() {
        // Valid folders that are not mapped to a valid dynamic album
        contentConfiguration = new TagContentConfiguration.Builder()
                .withUri(GalleryInternalContentProvider.Tag.CONTENT_URI)
                .withProjection(GalleryInternalContentProvider.Tag.Columns.ALL_PROJECTION)
                .appendWhere("valid = 1")
                .appendWhere("id NOT IN (SELECT folder_id FROM dynamic_album_mapping INNER JOIN tag ON id = album_id WHERE valid = 1 )")
                .appendWhere("type", TagType.FOLDER.dbValue())
                .withSortType(TagSortType.NAME_ASC)
                .withLabel(TagType.FOLDER.toString())
                .build();
    }

    /**
     * Each call queries again with the same unchanged configuration.
     */
    public void loadCloudFolders() {
        loadData(dataManager.getData(contentConfiguration));
    }
}
