/*
 * Shows a first-run screen where the user chooses whether photos auto-save and whether uploads may
 * use mobile data, then stores those choices and moves on. onCreate reads the greeting name, Prime
 * flag, storage text and upsell flag from the launching intent and a weblab treatment. It builds a
 * list of rows for AutoSaveOnboardingAdapter and wires toggle listeners that write the shared
 * fields isAutoSaveEnabled and isWANEnabled. The primary button, the skip link and a finished
 * upload all end in acknowledgeAndNext, which saves those fields to the auto-save manager and
 * calls processNextStep to record a timestamp, open either device selection or the upsell check,
 * and finish. Each step reports a MetricsEvent through emitMetric, which stays silent until
 * onCreate creates the profiler.
 */
package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.thor.app.activity.UploadPhotosActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Activity that tells the user about auto-save and all the benefits of Amazon Drive
 */
public class FTUEActivity extends PermissionsActivity {

    public static final String TAG = FTUEActivity.class.getName();

    /**
     * Request code passed to startActivityForResult in launchUploadActivity; onActivityResult
     * ignores results that carry any other code.
     */
    private static final int UPLOAD_PHOTOS_ACTIVITY_REQUEST = 151;
    /**
     * Result code from the upload screen that onActivityResult treats as a cancel through the
     * upload screen's own button: unlike a plain RESULT_CANCELED, it still saves the choices and
     * leaves this screen.
     */
    private static final int UPLOAD_PHOTOS_ACTIVITY_CANCEL_RESULT = 12;

    @Inject
    public UpsellHelper upsellHelper;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public WeblabManager weblabManager;

    /**
     * Created in onCreate rather than injected, so it is null before that; emitMetric drops events
     * until then, and getMobileDataWeblabTreatment must run after it is set.
     */
    public ComponentProfiler componentProfiler;

    /**
     * Overwritten in onCreate with the weblab default, then changed by the mobile-data toggle and
     * the auto-save toggle; acknowledgeAndNext saves its inverse as the Wi-Fi-only setting.
     */
    public boolean isWANEnabled = false;
    /**
     * Starts true, so the auto-save row first shows as on and the primary button first means Done.
     */
    public boolean isAutoSaveEnabled = true;
    public AutoSaveOnboardingAdapter adapter;
    /**
     * Read from the launching intent in onCreate and handed to the upsell check in
     * processNextStep.
     */
    public boolean isUpsellQualified = false;

    public FTUEActivity() {
        super(new GalleryActivityBeans());
    }

    /**
     * Lets a caller supply the bean factory instead of a new GalleryActivityBeans.
     */
    public FTUEActivity(BeanFactory factory) {
        super(factory);
    }

    @Override
    public void injectThis(ActivityComponent component) {
        // Fills the three @Inject fields; upsellHelper, sharedPreferences and weblabManager stay
        // null until this runs.
        component.inject(this);
    }

    /**
     * Event names passed to ComponentProfiler.trackEvent; each event carries the page name and an
     * optional tag string.
     */
    public enum MetricsEvent {
        PreferencesScreenView,
        ToggleAutoSave,
        ToggleCellularData,
        EnableCellularData,
        DisableCellularData,
        PreferencesCTA,
        FTUENameDisplayed,
        FTUENameMissing,
        FTUEBackPressed,
        FTUELearnMoreFailure,
        FTUEUploadResult,
        FTUEUploadCancel,
        DpsFlowStart,
        FTUEAddPhotosScreenView,
        FTUEAddPhotosCTA,
        AddtoGroupStart,
        AddToGroupCancel
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and profiler come first, because every findViewById below needs the content view
        // and emitMetric and the weblab lookup need componentProfiler.
        setContentView(getLayoutId());
        componentProfiler = new ComponentProfiler(getAppComponent().getProfiler(), getClass());

        final String name = customerMetricsInfo.getCustomerFirstName();

        TextView greetingView = findViewById(R.id.greeting_name);
        if (greetingView != null) {
            // A name that fails isNameValidToDisplay, such as null or one with a digit, gets the
            // fallback greeting without a name.
            if (isNameValidToDisplay(name)) {
                emitMetric(MetricsEvent.FTUENameDisplayed, null);
                greetingView.setText(String.format(getString(getGreetingNameStringId()), name));
            } else {
                emitMetric(MetricsEvent.FTUENameMissing, null);
                greetingView.setText(getString(R.string.adrive_gallery_auto_save_onboarding_greeting_fallback));
            }
        }

        Intent intent = getIntent();
        // Missing extras default to false and null; a null or empty storage blurb is replaced by a
        // fallback string below.
        boolean hasPrime = intent.getBooleanExtra("hasPrime", false);
        isUpsellQualified = intent.getBooleanExtra("is_upsell-qualified", false);
        String storageBlurb = intent.getStringExtra("storageBlurb");

        Button gettingStartedButton = findViewById(R.id.getting_started_button);
        TextView skipButton = findViewById(R.id.skip_button);

        // Skip saves the current toggle states through acknowledgeAndNext just as Done does, only
        // passing true.
        skipButton.setOnClickListener((view) -> {
            emitMetric(MetricsEvent.PreferencesCTA, "Skip");
            acknowledgeAndNext(true);
        });

        final String mobileDataWeblabTreatment = getMobileDataWeblabTreatment();

        // Mobile data defaults to on only for weblab treatment T1 or T2; any other value,
        // including null, leaves it off.
        final boolean wanEnabledDefaultState =
                "T1".equals(mobileDataWeblabTreatment) ||
                        "T2".equals(mobileDataWeblabTreatment);
        isWANEnabled = wanEnabledDefaultState;

        // Row order matters: with every row added, getFirstDynamicRowIndexForAutosaveToggle finds
        // the mobile-data title at index 4 as the start of the rows refreshed when auto-save
        // flips.
        List<AutoSaveOnboardingItem> items = new ArrayList<>();

        items.add(createTitleItem(R.string.adrive_gallery_auto_save_onboarding_storage_title));

        AutoSaveOnboardingItem.Builder storageBuilder = new AutoSaveOnboardingItem.Builder();
        storageBuilder.setDescription(StringUtils.isEmpty(storageBlurb) ? getString(R.string.adrive_gallery_auto_save_onboarding_storage_fallback) : storageBlurb);
        storageBuilder.setHasPrime(hasPrime);
        storageBuilder.setItemType(AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType.PRIME);
        items.add(storageBuilder.build());

        items.add(createTitleItem(R.string.adrive_gallery_auto_save_onboarding_save_title));

        AutoSaveOnboardingItem.Builder autoSaveBuilder = new AutoSaveOnboardingItem.Builder();
        autoSaveBuilder.setDescription(getString(R.string.adrive_gallery_auto_save_onboarding_save_description));
        autoSaveBuilder.setEnabled(isAutoSaveEnabled);
        autoSaveBuilder.setItemType(AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType.PREFERENCE);
        // Turning auto-save off also turns mobile data off unless the weblab default was on;
        // turning auto-save back on does not restore mobile data.
        autoSaveBuilder.setCheckedChangeListener((compoundButton, newState) -> {
            FTUEActivity.this.isAutoSaveEnabled = newState;
            if (!newState && !wanEnabledDefaultState) {
                isWANEnabled = false;
            }
            // The screen reacts only when no unpersonalized devices were passed: with auto-save
            // off, the primary button switches to choosing photos and the skip link appears.
            if (shouldUpdateOnAutoSaveToggle()) {
                gettingStartedButton.setText(
                        getString(isAutoSaveEnabled ? getPrimaryButtonDefaultStringId() : R.string.adrive_gallery_auto_save_onboarding_choose_photos));
                skipButton.setVisibility(isAutoSaveEnabled ? View.INVISIBLE : View.VISIBLE);
            }
            if (adapter != null) {
                // The new state goes into the adapter class through a static setter before the
                // rows are rebound, so the rebinding from the first flagged index, e.g. rows 4 to
                // 6, sees it.
                AutoSaveOnboardingAdapter.setAutoSaveEnabled(isAutoSaveEnabled);

                if (shouldUpdateOnAutoSaveToggle()) {
                    adapter.notifyItemRangeChanged(getFirstDynamicRowIndexForAutosaveToggle(items), 3);
                }
            }
            emitMetric(FTUEActivity.MetricsEvent.ToggleAutoSave, isAutoSaveEnabled ? "Enabled" : "Disabled");
        });
        items.add(autoSaveBuilder.build());

        AutoSaveOnboardingItem.Builder titleBuilder = new AutoSaveOnboardingItem.Builder();
        titleBuilder.setDescription(getString(R.string.adrive_gallery_auto_save_onboarding_data_title));
        // The flagged rows (this title, the data row and the T1 note) are the ones refreshed on an
        // auto-save toggle; the flag is false when unpersonalized devices were passed.
        titleBuilder.setShouldUpdateOnAutoSaveToggle(shouldUpdateOnAutoSaveToggle());
        titleBuilder.setItemType(AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType.TITLE);
        items.add(titleBuilder.build());

        AutoSaveOnboardingItem.Builder dataBuilder = new AutoSaveOnboardingItem.Builder();
        dataBuilder.setDescription(getString(R.string.adrive_gallery_auto_save_onboarding_data_description));
        dataBuilder.setEnabled(isWANEnabled);
        dataBuilder.setMobileDataWeblabEnabled(wanEnabledDefaultState);
        dataBuilder.setCheckedChangeListener((compoundButton, newState) -> {
            isWANEnabled = newState;
            emitMetric(MetricsEvent.ToggleCellularData, newState ? "Enabled" : "Disabled");
        });
        dataBuilder.setShouldUpdateOnAutoSaveToggle(shouldUpdateOnAutoSaveToggle());
        dataBuilder.setItemType(AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType.PREFERENCE);
        // Tapping this row itself opens the photo upload screen with source AddFromGallery.
        dataBuilder.setOnItemViewClickListener((view) -> launchUploadActivity("AddFromGallery"));
        items.add(dataBuilder.build());

        // The extra note row exists only for treatment T1, so the row count differs between
        // treatments.
        if ("T1".equals(mobileDataWeblabTreatment)) {
            AutoSaveOnboardingItem.Builder noteBuilder = new AutoSaveOnboardingItem.Builder();
            noteBuilder.setDescription(getString(R.string.adrive_gallery_auto_save_onboarding_mobile_data_note));
            noteBuilder.setItemType(AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType.NOTE);
            noteBuilder.setShouldUpdateOnAutoSaveToggle(shouldUpdateOnAutoSaveToggle());
            items.add(noteBuilder.build());
        }

        RecyclerView autoSaveOnboardingRecyclerView = findViewById(R.id.auto_save_onboarding_recycler_view);

        // The toggle listeners read the adapter field rather than a local, so they use this
        // instance once it is assigned.
        adapter = new AutoSaveOnboardingAdapter(items);

        autoSaveOnboardingRecyclerView.setAdapter(adapter);
        autoSaveOnboardingRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        gettingStartedButton.setOnClickListener((view) -> {
            // Takes the Done path when auto-save is on or when rows don't react to the toggle
            // because unpersonalized devices are present; otherwise the button means choose photos
            // and opens the upload screen instead of leaving.
            if (FTUEActivity.this.isAutoSaveEnabled || shouldUpdateOnAutoSaveToggle() == false) {
                emitMetric(MetricsEvent.PreferencesCTA, "Done");
                acknowledgeAndNext(false);
            } else {
                launchUploadActivity("ChoosePhotos");
            }
        });

        // The terms view is optional in the layout, so a missing view is skipped.
        View touView = findViewById(R.id.tou);
        if (touView != null) {
            touView.setOnClickListener((view) -> openLearnMoreUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three branches require the upload request code. OK and the custom cancel code both
        // save the choices and move on, while RESULT_CANCELED only records the metric and keeps
        // this screen open.
        if (requestCode == UPLOAD_PHOTOS_ACTIVITY_REQUEST && resultCode == Activity.RESULT_OK) {
            emitMetric(MetricsEvent.FTUEUploadResult, null);
            acknowledgeAndNext(false);
        } else if (requestCode == UPLOAD_PHOTOS_ACTIVITY_REQUEST && resultCode == UPLOAD_PHOTOS_ACTIVITY_CANCEL_RESULT) {
            emitMetric(MetricsEvent.FTUEUploadCancel, "UploadCTA");
            acknowledgeAndNext(false);
        } else if (requestCode ==UPLOAD_PHOTOS_ACTIVITY_REQUEST && resultCode == Activity.RESULT_CANCELED){
            emitMetric(MetricsEvent.FTUEUploadCancel, "Back");
        }
    }

    /**
     * True when the intent has no unpersonalized-devices list or an empty one; processNextStep
     * uses the same test to choose between device selection and the upsell.
     */
    public boolean shouldUpdateOnAutoSaveToggle() {
        Intent intent = getIntent();
        return ! intent.hasExtra("unpersonalized_devices_key") || CollectionUtils.isEmpty(intent.getParcelableArrayListExtra("unpersonalized_devices_key"));
    }

    /**
     * Returns the index of the first item flagged to refresh on the auto-save toggle, or 0 if none
     * is flagged; with the rows from onCreate that is 4, the mobile-data title.
     */
    public final int getFirstDynamicRowIndexForAutosaveToggle(List<AutoSaveOnboardingItem> items) {
        for (AutoSaveOnboardingItem item : items) {
            if (item.shouldUpdateOnAutoSaveToggle()) {
                return items.indexOf(item);
            }
        }
        return 0;
    }

    public final AutoSaveOnboardingItem createTitleItem(int stringId) {
        AutoSaveOnboardingItem.Builder titleBuilder = new AutoSaveOnboardingItem.Builder();
        titleBuilder.setDescription(getString(stringId));
        titleBuilder.setItemType(AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType.TITLE);
        return titleBuilder.build();

    }
    /**
     * Records the source as a PreferencesCTA tag; CLEAR_TOP with SINGLE_TOP reuses an upload
     * screen already on the task stack rather than stacking a second one, and the result comes
     * back to onActivityResult.
     */
    public final void launchUploadActivity(String source) {
        emitMetric(MetricsEvent.PreferencesCTA, source);
        Intent uploadPhotosActivityIntent = new Intent(this, UploadPhotosActivity.class);
        uploadPhotosActivityIntent.putExtra("FTUEUpload", true);
        uploadPhotosActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(uploadPhotosActivityIntent, UPLOAD_PHOTOS_ACTIVITY_REQUEST);
    }
    /**
     * Settings are saved before processNextStep, which finishes the activity; Wi-Fi-only is the
     * inverse of isWANEnabled, so mobile data off saves Wi-Fi-only as true.
     */
    public final void acknowledgeAndNext(boolean isSkip) {
        autoSaveManager.setAutoSaveOnlyWifi(!isWANEnabled);
        autoSaveManager.setAutoSaveEnabled(isAutoSaveEnabled, getAutoSaveSource());
        AutoSaveManagerImpl.setAutoSaveAcknowledged(getApplicationContext(), isAutoSaveEnabled);

        emitMetric(isWANEnabled ? MetricsEvent.EnableCellularData : MetricsEvent.DisableCellularData, null);

        processNextStep(isSkip);

    }

    public AutoSaveSource getAutoSaveSource() {
        return AutoSaveSource.FTUEPreferences;
    }

    /**
     * apply() writes asynchronously, so the value is in memory at once but may reach disk only
     * after finish().
     */
    public void recordOnboardingTimestamp() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("OnboardingCompletedTimestamp", System.currentTimeMillis()).apply();
    }

    /**
     * Always records the timestamp and finishes; a non-empty unpersonalized-devices list leads to
     * the device-selection screen, and otherwise the upsell helper decides what comes next.
     */
    public void processNextStep(boolean isSkip) {
        recordOnboardingTimestamp();
        Intent intent = getIntent();
        if (intent.hasExtra("unpersonalized_devices_key")) {
            ArrayList unpersonalizedDevices = intent.getParcelableArrayListExtra("unpersonalized_devices_key");
            if (!CollectionUtils.isEmpty(unpersonalizedDevices)) {
                startActivity(SocialSelectDeviceActivity.createIntent(this, unpersonalizedDevices));
            } else {
                upsellHelper.checkEligibilityAndStartOnboardingUpsell(isUpsellQualified);
            }
        } else {
            upsellHelper.checkEligibilityAndStartOnboardingUpsell(isUpsellQualified);
        }
        finish();
    }

    /**
     * An empty URL is logged and counted as a failure but still passed on, and
     * openExternalOnboardingWebPage then swaps in the help page.
     */
    public final void openLearnMoreUrl() {
        emitMetric(MetricsEvent.PreferencesCTA, "SearchLearnMore");
        String learnMoreUrl = getIntent().getStringExtra("learnMoreUrl");
        if (StringUtils.isEmpty(learnMoreUrl)) {
            GLogger.e(TAG, "Missing preferences learn more URL.");
            emitMetric(MetricsEvent.FTUELearnMoreFailure, null);
        }
        openExternalOnboardingWebPage(learnMoreUrl, FTUEActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen-view metric is sent only when storage permission is granted or its denial was
        // marked as ignored.
        if (permissionsManager.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") ||
                accountPreferences.getBoolean("StoragePermissionDenialIgnored", false)) {
            emitMetric(MetricsEvent.PreferencesScreenView, null);
        }
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so Back only records the metric and does not close this screen.
        emitMetric(MetricsEvent.FTUEBackPressed, null);
    }

    /**
     * Each event carries pageName from getPageName; the tag is added only for a non-empty value.
     */
    public void emitMetric(MetricsEvent metric, String value) {
        if (componentProfiler != null) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("pageName", getPageName());
            if (!StringUtils.isEmpty(value)) {
                properties.put("tag", value);
            }
            componentProfiler.trackEvent(metric, properties);
        }
    }

    /**
     * Rejects null, empty, any underscore or plus sign, and any digit: Jo passes, while Jo2 and
     * jo_b fail.
     */
    public final boolean isNameValidToDisplay(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        } else return !name.contains("_")
                && !name.contains("+")
                && !name.matches(".*\\d+.*");
    }

    /**
     * With no URL, builds the help page on the cached endpoint's host, or on a fixed default host
     * when none is cached; Locale.US keeps the formatting independent of the device locale.
     */
    public static void openExternalOnboardingWebPage(String learnMoreUrl, Activity activity) {
        if (StringUtils.isEmpty(learnMoreUrl)) {
            Endpoint cachedEndpoint = PhotosApplication.getAppComponent().getRestClient().getEndpointManager().getCachedEndpoint();
            String host = cachedEndpoint == null ? "www.amazon.com" : cachedEndpoint.getHttpHostString();
            openExternalBrowserUrl(
                    String.format(Locale.US,"https://%s/gp/help/customer/display.html?nodeId=202094300&pop-up=1", host),
                    activity
            );
        } else {
            openExternalBrowserUrl(learnMoreUrl, activity);
        }
    }

    /**
     * A null activity only logs; a URL that no installed app can view is logged instead of
     * throwing.
     */
    public static void openExternalBrowserUrl(String learnMoreUrl, Activity activity) {
        if (activity == null) {
            GLogger.e(TAG, "Activity null when trying to open web page.");
            return;
        }

        try {
            Uri uri = Uri.parse(learnMoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            GLogger.e(TAG, "No activity found for opening web page", e);
        }
    }

    /**
     * Reads the treatment synchronously and records a trigger through componentProfiler, so it
     * must run after onCreate sets that field.
     */
    public String getMobileDataWeblabTreatment() {
        return new GetWeblabAndRecordTriggerProvider(weblabManager, WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FTUE_CELL_UPLOADS_ENABLED_AOSP_278397.name(), componentProfiler, false)
                .getSynchronousWeblabTreatment();
    }


    /**
     * These four getters are overridable hooks: overriding them changes the layout, the page name
     * sent with metrics, the greeting string and the default primary button text.
     */
    public int getLayoutId() {
        return R.layout.auto_save_onboarding_screen;
    }

    public String getPageName() {
        return "FTUEPreferences";
    }

    public int getGreetingNameStringId() {
        return R.string.adrive_gallery_auto_save_onboarding_greeting;
    }

    public int getPrimaryButtonDefaultStringId() {
        return R.string.adrive_gallery_auto_save_onboarding_get_started;
    }
}
