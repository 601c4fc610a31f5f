/*
 * Decides whether a media item counts as shared and whether an item matches a selection source
 * uniquely, for use in timeline selection. An item is shared when its family archive owner equals
 * the self id from the family prefs, or when its node id is in the array given to setNodeIds.
 */
package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

import org.apache.commons.lang3.ArrayUtils;

public class NodeIdContextResolver implements ItemContextResolver<MediaItem> {

    public final FamilySharedPrefs familyPrefs;
    public String[] nodeIds;

    public NodeIdContextResolver(FamilySharedPrefs familyPrefs) {
        this.familyPrefs = familyPrefs;
    }

    public void setNodeIds(String[] nodeIds) {
        this.nodeIds = nodeIds;
    }

    @Override
    public boolean isSharedItem(MediaItem item) {
        // Until setNodeIds is called, nodeIds is null; ArrayUtils.contains then returns false, so
        // only the owner comparison can mark an item shared.
        return item.getFamilyArchiveOwner() == familyPrefs.getSelfId() || ArrayUtils.contains(nodeIds, item.getNodeId());
    }

    @Override
    public boolean uniquelyMatches(MediaItem item, TimelineSelectionSource<MediaItem> timelineSelectionSource) {
        // The item is ignored: only sources whose id equals the YOURS ordinal match.
        return MediaItemGalleryPresenter.ContentType.YOURS.ordinal() == timelineSelectionSource.getId();
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
