/*
 * Picks the string resources shown when the People tab has nothing to display: a title, a details
 * line, and whether a button appears. The constructor takes the image-recognition features manager
 * from the app component and reads the people feature state once. Each text getter first checks
 * whether that state is location restricted or switched off by its tag-specific toggle, and only
 * then switches on the empty view state.
 */
package com.amazon.gallery.framework.ui.view;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeatureState;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;

/**
 * Display string Configurations for the People/Face tab
 */
public class PeopleEmptyViewConfiguration implements TvSearchableContentEmptyView.EmptyViewConfiguration {
    public final ImageRecFeaturesManager imageRecFeaturesManager;
    public final ImageRecFeatureState featureState;

    /**
     * The feature state object is fetched once here and reused by every getter and by
     * shouldShowButton.
     */
    public PeopleEmptyViewConfiguration() {
        imageRecFeaturesManager = GalleryApplication.getTvAppComponent().getImageRecFeaturesManager();
        featureState = imageRecFeaturesManager.getPeopleFeatureState();
    }

    @Override
    @StringRes
    public int getTitleText(@NonNull SearchableContentEmptyViewState state) {
        // Location restriction is checked first, so when both conditions hold the title reports
        // face clustering as disabled rather than the setting being off.
        if (imageRecFeaturesManager.isFeatureLocationRestricted(featureState)) {
            return R.string.adrive_gallery_main_text_face_clustering_disabled;
        }

        if (imageRecFeaturesManager.isTagSpecificFeatureToggledOff(featureState)) {
            return R.string.adrive_gallery_main_text_people_image_recognition_setting_disabled;
        }

        // Only OPT_OUT gets its own title; every other empty view state falls to the generic faces
        // text.
        switch (state) {
            case OPT_OUT:
                return R.string.adrive_gallery_searchable_content_empty_state_main_text_opt_out;
            default:
                return R.string.adrive_gallery_empty_state_main_text_faces;
        }
    }

    @Override
    @StringRes
    public int getDetailsViewText(@NonNull SearchableContentEmptyViewState state) {
        // Unlike the title, both disabled conditions share one details string.
        if (imageRecFeaturesManager.isFeatureLocationRestricted(featureState) ||
            imageRecFeaturesManager.isTagSpecificFeatureToggledOff(featureState)) {
            return R.string.adrive_gallery_detail_text_face_clustering_disabled;
        }

        switch (state) {
            case OPT_OUT:
                return R.string.adrive_gallery_faces_empty_state_opt_out_detail;
            default:
                return R.string.adrive_gallery_empty_state_sub_text_faces;
        }
    }

    @Override
    public boolean shouldShowButton() {
        // The button depends only on the feature state and ignores the empty view state.
        return featureState.isEnabled();
    }
}
