/*
 * Shows the faces grouping under collections by giving the base activity a faces fragment factory
 * and title string. On each resume it announces the FACES view context on the global bus.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.factory.FacesFragmentFactory;

/**
 * Combined Activity for the grouping of faces under Collections.
 */
public class FacesActivity extends AlbumCollectionsActivity {
    public FacesActivity() {
        super(new FacesFragmentFactory(),
                R.string.adrive_gallery_common_search_facet_type_faces);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, not only on creation, so listeners see FACES again after the
        // user returns from another screen.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.FACES));
    }
}
