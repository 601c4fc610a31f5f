/*
 * Contract for a This Day grid view model. It pages in collection contents, reports loading and
 * completion state, and maps node ids to grid positions. It also exposes LiveData for gallery
 * data, empty and error flags, the year to scroll to and the selected date.
 */
package com.amazon.gallery.thor.app.thisday.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.amazon.gallery.framework.data.model.MediaGalleryData;

import java.util.Calendar;

public interface ThisDayGridContentViewModelInterface {

    void loadCollectionContents();
    void updateCurrentlyVisibleYear(Integer currYear);
    boolean isLoading();
    boolean isAllCollectionsLoaded();
    int getNodeIdPosition(String key, boolean isExactNodeId);

    void updateThisDayReactRootViewVisibility(boolean visible);

    MutableLiveData<MediaGalleryData> getMediaGalleryData();

    MutableLiveData<Boolean> getIsEmpty();

    MutableLiveData<Integer> getScrollToYear();

    MutableLiveData<Boolean> getIsError();

    MutableLiveData<Boolean> getIsNetworkError();

    MutableLiveData<Calendar> getSelectedDate();
}
