package com.amazon.bueller.launcher.ui.list;

/**
 * Base contract shared by paging list views.
 */
public interface BasePagingView {

    /**
     * @return Whether or not the paging view uses wrap around paging.
     */
    boolean getWrap();
}
