/*
 * Screen for the social device-personalization first-run flow. onCreate injects dependencies,
 * reads the onboarding context from the intent, and titles the toolbar with the device name. It
 * then fetches the user's own profile off the main thread to refresh the Alexa contacts opt-in
 * cache; the subscription is disposed in onDestroy. Activity results are passed on to every hosted
 * fragment. Pressing back only records a metric.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import com.amazon.gallery.thor.rx.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;

public class SocialDevicePersonalizeActivity extends PermissionsActivity {

  public static final String TAG = SocialDevicePersonalizeActivity.class.getName();

  public DevicePersonalizeOnboardingContextOutput devicePersonalizeOnboardingContextOutput;
  /**
   * Created empty on each onCreate and exposed through its getter; nothing in this class adds to
   * it.
   */
  public HashSet<String> personalizeResult;
  public AlexaContactsOptInHelper alexaContactsOptInHelper;
  public GroupsDAO groupsDAO;
  public SocialDevicePersonalizationMetricsHelper metricsHelper;
  public Disposable getProfileDisposable;
  public Logger logger;

  public DevicePersonalizeOnboardingContextOutput
  getDevicePersonalizeOnboardingContextOutput() {
    return devicePersonalizeOnboardingContextOutput;
  }

  public HashSet<String> getPersonalizeResult() {
    return personalizeResult;
  }

  public SocialDevicePersonalizeActivity() {
    super(new GalleryActivityBeans());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before getProfileToUpdateCache, which uses groupsDAO,
    // alexaContactsOptInHelper and logger.
    getActivityComponent().inject(this);

    setContentView(R.layout.social_device_personalize_activity);

    // The extra must be present, since its device name is read two lines below.
    devicePersonalizeOnboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) getIntent()
        .getSerializableExtra("dp_ftue_onboarding_context_output");
    personalizeResult = new HashSet<>();
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.adrive_gallery_personalization_ftue_confirm_toolbar_title,
        devicePersonalizeOnboardingContextOutput.getDeviceName()));
    setSupportActionBar(toolbar);

    // Kept so that onDestroy can dispose the fetch.
    getProfileDisposable = getProfileToUpdateCache();
  }

  @Override
  public void onDestroy() {
    RxHelper.disposeQuietly(getProfileDisposable);
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
    // Every fragment gets every result, whatever the request code; null entries in the list are
    // skipped.
    for (Fragment fragment : fragmentList) {
      if (fragment != null) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called, so the default back handling does not run and only the
    // metric is recorded.
    metricsHelper.trackFTUEBackPressed(
        devicePersonalizeOnboardingContextOutput.getDeviceType().name());
  }

  public final Disposable getProfileToUpdateCache() {
    // A successful profile response updates the opt-in cache on the main thread; a failure is only
    // logged and the cache is left unchanged.
    return groupsDAO.getSelfProfile().
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(getProfileResponse -> alexaContactsOptInHelper.updateCacheFromProfileResponse(getProfileResponse),
            throwable -> logger.e(TAG, "Error calling getProfile", throwable));
  }
}
