/*
 * Looks up the fragment's toolbar, collection list and empty view in an inflated layout, assigns
 * them to its fields, and clears them again on unbind.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

public class DpsCollectionViewFragment_ViewBinding implements Unbinder {

    private DpsCollectionViewFragment target;

    public DpsCollectionViewFragment_ViewBinding(DpsCollectionViewFragment dpsCollectionViewFragment, View view) {
        this.target = dpsCollectionViewFragment;
        // ButterKnife's findRequiredView throws if the id is absent from the layout; the quoted
        // field name only appears in that error message.
        dpsCollectionViewFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        dpsCollectionViewFragment.collectionList = Utils.findRequiredView(view, R.id.collectionsList,
                "field 'collectionList'");
        dpsCollectionViewFragment.emptyView = Utils.findRequiredView(view, R.id.emptyView,
                "field 'emptyView'");
    }

    /**
     * Clears the fragment's view references on unbind so the destroyed view hierarchy can be
     * released.
     */
    @Override
    public void unbind() {
        DpsCollectionViewFragment target = this.target;
        // target is cleared before the fields, so a second unbind call returns here and does
        // nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.toolbar = null;
        target.collectionList = null;
        target.emptyView = null;
    }
}
