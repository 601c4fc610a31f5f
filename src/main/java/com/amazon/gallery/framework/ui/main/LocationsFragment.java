/*
 * Runs the Places screen. The fragment hands its injected locations view over as the content
 * collection and sets up the host activity's search button and header when the options menu is
 * built. It reloads locations when the enhanced-search account feature changes. onResume registers
 * the fragment as a listener on the injected account preferences and onPause removes it, so those
 * reloads happen only while the fragment is resumed. Each resume also checks onboarding state to
 * decide whether to show the image-recognition bottom sheet. The host must be both a
 * GalleryActivity and a LocationsActivity, because the code casts to both.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.GalleryLocationsView;
import com.amazon.gallery.framework.ui.base.view.SearchableContentCollectionView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.LocationsActivity;
import com.amazon.gallery.thor.app.activity.SearchActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.onboarding.GetFTUEOutput;
import com.amazon.gallery.thor.onboarding.OnboardingManager;

import javax.inject.Inject;

public class LocationsFragment extends SearchableContentCollectionFragment<GalleryLocation> implements SharedPreferences.OnSharedPreferenceChangeListener{
    public static final String TAG = LocationsFragment.class.getName();

    /**
     * This view is returned from getContentCollectionView and reloaded in
     * onSharedPreferenceChanged when the enhanced-search key changes.
     */
    @Inject
    public GalleryLocationsView galleryLocationsView;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public SearchMetrics searchMetrics;

    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public OnboardingManager onboardingManager;

    /**
     * The fragment listens to these preferences only between onResume and onPause.
     */
    @Inject
    public SharedPreferences accountSharedPref;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_faces;
    }

    @Nullable
    @Override
    public GalleryComponent provideActivityComponent() {
        // The cast throws ClassCastException if the host activity is not a GalleryActivity.
        return ((GalleryActivity) this.getActivity()).getGalleryComponent();
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public boolean hasOptionMenu() {
        return true;
    }

    @Override
    public int getMenuResourceId() {
        return R.menu.menu_locations;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final LocationsActivity locationsActivity = getLocationsActivity();

        if (locationsActivity == null) {
            return;
        }

        View searchBar = locationsActivity.findViewById(R.id.search_ingress_button);
        // When promptIfOffline returns true, the handler exits before any metric is recorded, so
        // SearchStart is tracked only for searches that are actually launched.
        searchBar.setOnClickListener(view -> {
            if (networkConnectivity.promptIfOffline(locationsActivity)) {
                return;
            }

            searchMetrics.track(SearchMetrics.MetricsEvent.SearchStart);
            SearchActivity.start(locationsActivity, view);
        });

        // With the feature enabled, the search bar is shown and the action bar title is hidden;
        // with it disabled, the reverse happens, so only one of the two is visible.
        boolean featureEnabled = accountStateManager.isFeatureInGivenState(
                AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.ENABLED);

        final ActionBar actionBar = locationsActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(!featureEnabled);
        }
        locationsActivity.findViewById(R.id.search_bar).setVisibility(featureEnabled ? View.VISIBLE : View.GONE);
        // The host layout may not contain the prints button or the header logo, hence the null
        // checks; when they are present, this screen always hides them.
        final Button printsIngressButton = (Button) locationsActivity.findViewById(R.id.prints_ingress_button);
        if (printsIngressButton != null) {
            printsIngressButton.setVisibility(View.GONE);
        }

        RelativeLayout photosLogoLayout = locationsActivity.findViewById(R.id.amazon_photos_logo_for_header);
        if (photosLogoLayout != null) {
            photosLogoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public SearchableContentCollectionView<GalleryLocation> getContentCollectionView() {
        return galleryLocationsView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is paired with the unregister in onPause, so preference callbacks reach this
        // fragment only while it is resumed.
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);

        GetOnboardingResponse onboardingResponse = onboardingManager.getGetOnboardingResponse();
        if(onboardingResponse !=null){
            GetFTUEOutput ftueOutput = onboardingResponse.getGetFTUEOutput();
            // The onboarding response and its FTUE output are each null-checked. The banner
            // appears only when both exist and the manager allows it, with "Places" passed as the
            // screen label.
            if(ftueOutput != null && onboardingManager.shouldShowImageRecognitionBanner()){
                createAndShowImageRecognitionBottomSheet(ftueOutput, "Places");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An IllegalArgumentException from unregistering is logged as a warning instead of
        // propagating, so onPause still completes.
        try {
            accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        } catch (IllegalArgumentException exp) {
            GLogger.wx(TAG, "Error attempting to unregister onSharedPreferenceChangeListener", exp);
        }
    }

    @Override
    public void onContentLoaded() {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored. The comparison uses the enum constant name of
        // ENHANCED_SEARCH, and a null key also fails equals and returns here.
        if(!AccountFeatures.ENHANCED_SEARCH.name().equals(key)){
            return;
        }

        if(galleryLocationsView !=null){
            GLogger.i(TAG, "Enhanced search state has changed, update view.");
            galleryLocationsView.loadContent();
        }
    }

    /**
     * This also throws when the fragment is detached, because a null activity fails the instanceof
     * check.
     */
    public final LocationsActivity getLocationsActivity() {
        if (!(getActivity() instanceof LocationsActivity)) {
            throw new IllegalStateException("This fragment must be housed by a LocationsActivity!");
        }

        return (LocationsActivity) getActivity();
    }
}
