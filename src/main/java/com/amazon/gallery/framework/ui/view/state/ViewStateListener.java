/*
 * Callback that receives one of four load states for a view: loaded, empty, loading or failed.
 */
package com.amazon.gallery.framework.ui.view.state;

public interface ViewStateListener {

    public enum ViewState {
        DATA_LOADED,
        DATA_EMPTY,
        DATA_LOADING,
        DATA_LOAD_ERROR
    }

    void onViewStateChanged(ViewState viewState);
}
