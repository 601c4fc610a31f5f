/*
 * Presenter for the This Day row. loadContent picks collection 0 or 1 from the content type, asks
 * the provider for the number of years, and uses that number to load the row list up to loadLimit.
 * getAllItemCount counts against the same collectionType.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.model.ThisDayRowListData;

import io.reactivex.Observable;

public class ThisDayRowContentPresenter extends MediaItemGalleryPresenter<ThisDayRowListData> {

    public final int loadLimit;

    public final ThisDayDBInfoProvider thisDayDBInfoProvider;

    /**
     * 0 for your items and 1 for family; shared by the row load and getAllItemCount, and 0 until
     * loadContent runs.
     */
    public int collectionType;

    public ThisDayRowContentPresenter(Context context,
                                      ThisDayDBInfoProvider thisDayDBInfoProvider, int loadLimit) {
        super(context);
        this.thisDayDBInfoProvider = thisDayDBInfoProvider;
        this.loadLimit = loadLimit;
    }

    public void loadContent(MediaItemGalleryPresenter.ContentType type) {
        switch (type) {
            case FAMILY:
                collectionType = 1;
                break;
            // Any type other than FAMILY falls back to collection 0.
            case YOURS:
            default:
                collectionType = 0;
        }
        loadThisDayRowData();
    }

    public final void loadThisDayRowData() {
        Observable<Integer> numOfYearsObservable = thisDayDBInfoProvider.getNumOfYearsAsObservable(collectionType);
        // The row query needs the year count, so it is chained to run after the count observable
        // emits.
        Observable<ThisDayRowListData> thisDayRowObs = numOfYearsObservable.flatMap(numOfYears -> thisDayDBInfoProvider.getTvCollectionAsObservable(collectionType, numOfYears, loadLimit));

        loadData(thisDayRowObs);
    }

    public Observable<Integer> getAllItemCount() {
        return thisDayDBInfoProvider.getAllItemCount(collectionType);
    }

    @Override
    public boolean isDataEmpty(ThisDayRowListData data) {
        return data == null || data.getThisDayRowList().isEmpty();
    }
}
