/*
 * Hosts the faces collection view inside a FacesActivity and ties the activity's search button and
 * toolbar to the account's enhanced search feature. The facesLoaded flag links loading to the
 * menu: it is cleared when the activity is created or when the enhanced search preference changes,
 * it is set by onContentLoaded, and it is read when the options menu is built to show or hide
 * select mode. While resumed, the fragment listens to the account preferences and reloads the
 * faces view when the ENHANCED_SEARCH key changes. Resuming can also show an image recognition
 * bottom sheet built from the onboarding data.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.GalleryFacesView;
import com.amazon.gallery.framework.ui.base.view.SearchableContentCollectionView;
import com.amazon.gallery.thor.app.activity.FacesActivity;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.SearchActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.onboarding.GetFTUEOutput;
import com.amazon.gallery.thor.onboarding.OnboardingManager;

import javax.inject.Inject;

public class FacesFragment extends SearchableContentCollectionFragment<GalleryFace> implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = FacesFragment.class.getName();
    /**
     * Registered as a change listener in onResume and unregistered in onPause, so preference
     * changes reach onSharedPreferenceChanged only while the fragment is resumed.
     */
    @Inject public SharedPreferences accountSharedPref;

    @Inject public GalleryFacesView galleryFacesView;
    @Inject public AccountStateManager accountStateManager;
    @Inject public SearchMetrics searchMetrics;
    @Inject public NetworkConnectivity networkConnectivity;
    @Inject public OnboardingManager onboardingManager;
    /**
     * Controls whether the select mode menu item is shown, and only when the options menu is next
     * built. Changing it does not rebuild the menu.
     */
    public boolean facesLoaded = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The flag is cleared before the super call. If content loading started there finished at
        // once, onContentLoaded would set the flag, and clearing it afterwards would undo that.
        facesLoaded = false;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean hasOptionMenu() {
        return true;
    }

    @Override
    public int getMenuResourceId() {
        return R.menu.menu_faces;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // getFacesActivity throws IllegalStateException, rather than returning null, when the host
        // is not a FacesActivity, and that includes a detached fragment.
        final FacesActivity facesActivity = getFacesActivity();
        if (facesActivity == null) {
            return;
        }

        // search
        facesActivity.findViewById(R.id.search_ingress_button).setOnClickListener(v -> {
            // When promptIfOffline returns true, the click stops here, so no SearchStart metric is
            // tracked and the search screen is not opened.
            if (networkConnectivity.promptIfOffline(facesActivity)) {
                return;
            }
            searchMetrics.track(SearchMetrics.MetricsEvent.SearchStart);
            SearchActivity.start(facesActivity, v);
        });

        // With enhanced search enabled, the toolbar title is hidden and the search bar is shown.
        // Otherwise the title is shown and the search bar is GONE, so it takes no space.
        boolean isEnhancedSearchEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.ENABLED);

        ActionBar supportActionBar = facesActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(!isEnhancedSearchEnabled);
        }
        facesActivity.findViewById(R.id.search_bar).setVisibility(isEnhancedSearchEnabled ? View.VISIBLE : View.GONE);

        Button printsIngressButton = facesActivity.findViewById(R.id.prints_ingress_button);

        // Both views are looked up on the activity and may be absent from its layout, so each is
        // hidden only if it was found.
        if (printsIngressButton != null) {
            printsIngressButton.setVisibility(View.GONE);
        }
        RelativeLayout amazon_logo_header = facesActivity.findViewById(R.id.amazon_photos_logo_for_header);
        if (amazon_logo_header != null) {
            amazon_logo_header.setVisibility(View.GONE);
        }

        // The menu must contain select_mode_action, because a null from findItem would throw on
        // the next line. The item is visible only after onContentLoaded has run.
        MenuItem selectModeButton = menu.findItem(R.id.select_mode_action);
        selectModeButton.setVisible(facesLoaded);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.select_mode_action == item.getItemId()) {
            // Entering select mode opens the context bar. The item is still passed to super, so
            // any handling there also runs.
            galleryFacesView.showContextBar();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public GalleryComponent provideActivityComponent() {
        // The cast throws ClassCastException if the host activity is not a GalleryActivity.
        return ((GalleryActivity) getActivity()).getGalleryComponent();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_faces;
    }

    @Override
    public void onContentLoaded() {
        facesLoaded = true;
    }

    @Override
    public SearchableContentCollectionView<GalleryFace> getContentCollectionView() {
        return galleryFacesView;
    }

    @Override
    public void onResume() {

        super.onResume();
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);
        // The bottom sheet needs a stored onboarding response, an FTUE output inside it, and the
        // manager's approval. If any of these is missing, nothing is shown.
        GetOnboardingResponse getOnboardingResponse = onboardingManager.getGetOnboardingResponse();
        if (getOnboardingResponse != null) {
            GetFTUEOutput getFTUEOutput = getOnboardingResponse.getGetFTUEOutput();
            if (getFTUEOutput != null && onboardingManager.shouldShowImageRecognitionBanner()) {
                createAndShowImageRecognitionBottomSheet(getFTUEOutput, "People");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // An IllegalArgumentException from unregistering is logged as a warning instead of
            // crashing the pause.
            accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        } catch (IllegalArgumentException e) {
            GLogger.wx(TAG, "Error attempting to unregister onSharedPreferenceChangeListener", e);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // The key is compared to the enum constant's name. Any other key is ignored, and so is a
        // null key, because equals(null) is false.
        if (!AccountFeatures.ENHANCED_SEARCH.name().equals(s)) {
            return;
        }
        if (galleryFacesView != null){
            GLogger.i(TAG, "Enhanced search state has changed, update view.");
            facesLoaded = false; // marked loaded again once the reload completes
            galleryFacesView.loadContent();
        }
    }

    public final FacesActivity getFacesActivity() {
        // A null getActivity() also fails the instanceof test, so a detached fragment throws here
        // as well.
        if (!(getActivity() instanceof FacesActivity)) {
            throw new IllegalStateException("This fragment must be housed by a FacesActivity!");
        }
        return  (FacesActivity) getActivity();
    }
}
