/*
 * Contract that SingleContentView observes: LiveData for gallery data and emptiness, and removal
 * of items by node id.
 */
package com.amazon.gallery.framework.ui.base.view;

import androidx.lifecycle.MutableLiveData;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.framework.data.model.MediaGalleryData;

import java.util.Collection;

public interface SingleContentViewViewModelInterface {
    MutableLiveData<MediaGalleryData> getMediaGalleryData();
    MutableLiveData<Boolean> getIsEmpty();
    Collection<NodeExtended> remove(Collection<String> nodeIds);
}
