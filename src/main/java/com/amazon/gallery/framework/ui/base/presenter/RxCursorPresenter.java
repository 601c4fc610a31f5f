/*
 * Counts a null or zero-row cursor as empty, so the view gets onDataEmpty.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.database.Cursor;

public class RxCursorPresenter extends RxPresenter<Cursor> {

    @Override
    public boolean isDataEmpty(Cursor data) {
        return data == null || data.getCount() == 0;
    }
}
