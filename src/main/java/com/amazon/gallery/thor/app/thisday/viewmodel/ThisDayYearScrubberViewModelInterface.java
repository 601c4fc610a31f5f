/*
 * Year scrubber view model contract: LiveData for the year list, error state and visible year,
 * plus a scroll-to-year request.
 */
package com.amazon.gallery.thor.app.thisday.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public interface ThisDayYearScrubberViewModelInterface {
    MutableLiveData<List<Integer>> getYears();
    MutableLiveData<Boolean> getIsError();
    MutableLiveData<Integer> getCurrentlyVisibleYear();
    void scrollToYear(Integer year);
}
