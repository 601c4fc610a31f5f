/*
 * Presenter that loads every year's This Day collection for a content type by passing the
 * provider's observable to the inherited loadData; null or empty collections count as empty.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.thor.thisday.ThisDayViewCollection;

public class ThisDayContentPresenter extends RxPresenter<ThisDayViewCollection> {
    public final ThisDayDBInfoProvider thisDayDBInfoProvider;

    /**
     * The context argument is accepted but not stored.
     */
    public ThisDayContentPresenter(Context context,
                                   ThisDayDBInfoProvider thisDayDBInfoProvider) {
        this.thisDayDBInfoProvider = thisDayDBInfoProvider;
    }

    public void loadThisDayAllYears(MediaItemGalleryPresenter.ContentType type) {
        // YOURS selects collection 0 and FAMILY selects collection 1; any other content type
        // starts no load.
        switch (type) {
            case YOURS:
                loadData(thisDayDBInfoProvider.getCollectionAsObservable(0));
                break;
            case FAMILY:
                loadData(thisDayDBInfoProvider.getCollectionAsObservable(1));
                break;
        }
    }

    @Override
    public boolean isDataEmpty(ThisDayViewCollection data) {
        return data == null || data.isEmpty();
    }

}
