/*
 * Reports whether a paging view wraps past its end or stops there.
 */
package com.amazon.tv.launcher.ui.list;

public interface BasePagingView {
    /**
     * @return if wrapping enabled, true -- wrapping, false -- stop scrolling at the end of the list
     */
    boolean getWrap();
}
