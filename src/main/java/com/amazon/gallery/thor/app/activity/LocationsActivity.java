/*
 * Shows the collection of places through AlbumCollectionsActivity and publishes the PLACES view
 * context on each resume.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.factory.LocationsFragmentFactory;

/**
 * Combined Activity for the grouping of places under Collections.
 */
public class LocationsActivity extends AlbumCollectionsActivity {
    /**
     * The places fragment factory and the places title string go to AlbumCollectionsActivity,
     * which builds the screen from them.
     */
    public LocationsActivity() {
        super(new LocationsFragmentFactory(), R.string.adrive_gallery_places_nav_item_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.PLACES));
    }
}
