/*
 * Hosts the device personalization screens inside a navigation host fragment and moves between
 * them when a device or its collections are picked. A device picked in the list adapter arrives
 * through onDeviceSelected and leads to the screensaver screen, and showMoreCollections leads to
 * the collection view. Each navigation first checks connectivity and records metrics, then passes
 * its data in a Bundle. The message mailbox is registered only while the activity is resumed. Back
 * presses go to the host's child fragments before the activity handles them.
 */
package com.amazon.gallery.thor.app.fragment.personalization;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListAdapter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePersonalizationModelHelper;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;
import com.google.common.base.Preconditions;

import java.util.List;

public class DevicePersonalizationActivity extends CommonActivity implements DeviceListAdapter.DeviceNavigator {
    public DevicePersonalizationActivity() {
        // Hands the activity beans and the camera launcher to CommonActivity.
        super(new NativeActivityBeans(), new ThorLaunchCamera());
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        // The public fields below are null until they are assigned, and onResume, onPause,
        // onDestroy and both navigation methods dereference them.
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the personalizationHostFragment container, because back handling
        // and every navigation call look it up by that id.
        setContentView(R.layout.device_personalization_activity);
    }

    /**
     * Registered in onResume, unregistered in onPause and destroyed in onDestroy.
     */
    public MessageMailbox messageMailbox;

    public NetworkConnectivity networkConnectivity;

    public DevicePersonalizationMetricsHelper metricsHelper;

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume and unregistered before super.onPause, so the mailbox is
        // registered only while the activity is resumed.
        messageMailbox.registerMailbox();
    }

    @Override
    public void onPause() {
        messageMailbox.unregisterMailbox();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        messageMailbox.destroyMailbox();
        super.onDestroy();
    }

    /**
     * Passes the back press to the child fragments that implement {@link OnBackPressedListener};
     * falls back to the activity when none of them handles it.
     */
    @Override
    public void onBackPressed() {
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.personalizationHostFragment);
        // Throws NullPointerException if the layout lacks the host, and the cast below throws
        // ClassCastException if the host is not a NavHostFragment.
        Preconditions.checkNotNull(navHostFragment);
        // Fragments are offered the press in fragment manager order, and the first one that
        // returns true ends the loop. Fragments that return false, or that don't implement the
        // listener, pass it on.
        for (Fragment fragment : ((NavHostFragment) navHostFragment).getChildFragmentManager().getFragments()) {
            if (fragment instanceof OnBackPressedListener) {
                boolean fragmentHandledBackAction = ((OnBackPressedListener) fragment).onBackPressed();
                if (fragmentHandledBackAction) {
                    return;
                }
            }
        }
        // Reached only when no child fragment consumed the press.
        super.onBackPressed();
    }

    /**
     * Called when the user selects to personalize a screen.
     *
     * @param device The Selected {@link Device}.
     */
    public void personalizeDevice(Device device) {
        // When promptIfOffline returns true, the method returns before any metric is tracked or
        // any navigation happens.
        if (networkConnectivity.promptIfOffline(this)) {
            return;
        }
        Bundle bundle = new Bundle();
        DevicePersonalizationModelHelper.populateBundleWithDevice(bundle, device);
        metricsHelper.trackViewDeviceDetail(device.getType());
        // A device with no active provider passes a null id. Whenever the check returns false, the
        // non-Amazon metric is recorded in addition to the detail view metric.
        boolean isAmazonPhotosProvider = DeviceUtility.isAmazonPhotosProvider(device.getActiveProvider() == null ? null : device.getActiveProvider()
                .getProviderId());
        if (!isAmazonPhotosProvider) {
            metricsHelper.trackNonAmazonActiveProvider(device.getType());
        }
        // The bundle carries the device to selectScreensaverFragment.
        Navigation.findNavController(this, R.id.personalizationHostFragment)
                .navigate(R.id.selectScreensaverFragment, bundle);
    }

    /**
     * Called when the user wants to show all the collections associated with a screen
     *
     * @param screen                 The Selected {@link Device}.
     * @param providerCollectionSets the Collections we want to show
     */
    public void showMoreCollections(Device screen, List<ProviderCollectionId> providerCollectionSets) {
        // The same offline check as personalizeDevice: nothing is tracked or shown while it
        // returns true.
        if (networkConnectivity.promptIfOffline(this)) {
            return;
        }
        Bundle bundle = new Bundle();
        DevicePersonalizationModelHelper.populateBundleWithDevice(bundle, screen);
        // Collection ids go into the same bundle as the device, so the collection view receives
        // both.
        DevicePersonalizationModelHelper.populateBundleWithProviderCollectionIds(bundle, providerCollectionSets);
        metricsHelper.trackViewAddCollections(screen.getType());
        Navigation.findNavController(this, R.id.personalizationHostFragment)
                .navigate(R.id.collectionViewFragment, bundle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.personalizationHostFragment);
        // The result of navigateUp is ignored, and the method reports the up event as handled in
        // every case.
        navController.navigateUp();
        return true;
    }

    @Override
    public void onDeviceSelected(Device device) {
        // Adapter selections take the same path as a direct personalizeDevice call, including the
        // offline check.
        personalizeDevice(device);
    }

    /**
     * Lets a child fragment of the personalization host handle back presses.
     */
    public interface OnBackPressedListener {
        /**
         * @return true if onBackPressed was handled, false to pass back through to Activity
         */
        boolean onBackPressed();
    }

}
