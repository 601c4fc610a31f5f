/*
 * Picks the string resources for the Places tab's empty view, one for the title and one for the
 * detail text. Both methods check first whether the places image-recognition feature is toggled
 * off, and if so they return a disabled-setting message whatever the state. Otherwise the OPT_OUT
 * state gets opt-out text and every other state gets the default places text. The feature state
 * object is fetched once from the application's TV component in the constructor.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeatureState;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;

public class PlacesEmptyViewConfiguration implements TvSearchableContentEmptyView.EmptyViewConfiguration {

    private final ImageRecFeaturesManager imageRecFeaturesManager;
    /**
     * Fetched once at construction and passed to the toggle check by both getters.
     */
    private final ImageRecFeatureState featureState;

    public PlacesEmptyViewConfiguration() {
        imageRecFeaturesManager = GalleryApplication.getTvAppComponent().getImageRecFeaturesManager();
        featureState = imageRecFeaturesManager.getPlacesFeatureState();
    }

    @Override
    public int getTitleText(SearchableContentEmptyViewState state) {
        // This check runs before the switch, so a disabled feature overrides every state,
        // including OPT_OUT.
        if (imageRecFeaturesManager.isTagSpecificFeatureToggledOff(featureState)) {
            return R.string.adrive_gallery_places_image_recognition_setting_disabled;
        }

        switch (state) {
            case OPT_OUT:
                return R.string.adrive_gallery_searchable_content_empty_state_main_text_opt_out;

            default:
                return R.string.adrive_gallery_empty_state_main_text_places;
        }
    }

    @Override
    public int getDetailsViewText(SearchableContentEmptyViewState state) {
        // Same order as getTitleText: the toggle check comes before the state, so a disabled
        // feature replaces both the opt-out and the default detail text.
        if (imageRecFeaturesManager.isTagSpecificFeatureToggledOff(featureState)) {
            return R.string.adrive_gallery_detail_text_face_clustering_disabled;
        }

        switch (state) {
            case OPT_OUT:
                return R.string.adrive_gallery_locations_empty_state_opt_out_detail;

            default:
                return R.string.adrive_gallery_empty_state_sub_text_places;
        }
    }
}
