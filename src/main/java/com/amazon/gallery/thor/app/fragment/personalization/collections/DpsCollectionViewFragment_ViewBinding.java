package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

/**
 * Binds the toolbar, list and empty view from the inflated layout; a missing id throws at bind
 * time.
 */
public class DpsCollectionViewFragment_ViewBinding implements Unbinder {

    public DpsCollectionViewFragment_ViewBinding(DpsCollectionViewFragment dpsCollectionViewFragment, View view) {
        dpsCollectionViewFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        dpsCollectionViewFragment.collectionList = Utils.findRequiredView(view, R.id.collectionsList,
                "field 'collectionList'");
        dpsCollectionViewFragment.emptyView = Utils.findRequiredView(view, R.id.emptyView,
                "field 'emptyView'");
    }

    /**
     * Nothing is cleared on unbind, so the fragment keeps its view references until it is
     * destroyed.
     */
    @Override
    public void unbind() {
    }
}
