/*
 * Callback a picker uses to report a ViewState together with the collection view state it belongs
 * to.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import com.amazon.gallery.framework.ui.base.view.ViewState;

public interface CollectionsViewStateListener {
    void onViewState(ViewState state, DpsCollectionViewState collectionViewState);
}
