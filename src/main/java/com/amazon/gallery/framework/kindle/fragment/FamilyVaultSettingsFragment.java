/*
 * Runs the family vault settings screen. It offers a global auto-add switch, a per-device auto-add
 * switch, and bulk add and bulk remove rows that show item counts. onCreatePreferences injects
 * dependencies and attaches the presenter. On a fresh start, onCreateView overlays a spinner and
 * onViewCreated asks the presenter to load. Every load outcome goes through showData, which
 * inflates the preferences (dropping the spinner), stores the counts, wires the listeners and
 * resumes any pending job. Confirm dialogs resolve a Promise whose callback starts the work. A
 * ProgressSnackbar stays up until BulkSubscriber completes or fails, then it refreshes the rows.
 * Saved counts and the job type let a recreated view show the progress dialog again while the
 * presenter still polls.
 */
package com.amazon.gallery.framework.kindle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragment;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GetJobStatusResponse;
import com.amazon.clouddrive.extended.model.JobType;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.FamilyVaultSettingsDataSource;
import com.amazon.gallery.framework.data.family.FamilyMetricsHelper;
import com.amazon.gallery.framework.gallery.dialog.CheckboxDialogBuilder;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogSyncTask;
import com.amazon.gallery.framework.gallery.widget.SwitchPreferenceCompat;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.metrics.MetricTag;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.presenter.FamilyVaultSettingsPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.widget.ProgressSnackbar;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class FamilyVaultSettingsFragment extends PreferenceFragment implements BaseView<FamilyVaultSettingsDataSource.Data> {

    /**
     * Log tag, also used by the static PreferenceSubscriber, which cannot reach instance state.
     */
    public static final String TAG = FamilyVaultSettingsFragment.class.getName();

    /**
     * Bundle keys for the counts and job type written in onSaveInstanceState; onViewCreated reads
     * them back only while the presenter is still polling.
     */
    private static final String KEY_IN_VAULT_COUNT = "in_vault_count";

    private static final String KEY_NOT_IN_VAULT_COUNT = "not_in_vault_count";

    private static final String KEY_ACTIVE_JOB_OPERATION = "active_job_operation";

    /**
     * Injected in onCreatePreferences, attached there and detached in onDestroy; every load,
     * auto-add and bulk request goes through it.
     */
    @Inject
    public FamilyVaultSettingsPresenter presenter;

    /**
     * Cached rows so a row removed from its category can be added back later; each is captured on
     * the first visibility call after the preferences are inflated.
     */
    public Preference bulkAddPreference;
    public Preference bulkRemovePreference;

    /**
     * Item counts from the last load or job update; -1 means unknown (no data or load error) and
     * hides the matching bulk row.
     */
    public long numberOfItemsInVault;
    public long numberOfItemsNotInVault;

    /**
     * Progress snackbar currently tied to a running bulk job; dismissed and cleared in
     * onDestroyView, dismissed but kept by dismissDialog.
     */
    public Dialog activeDialog;
    /**
     * Set by showDialog and saved in the bundle, so a recreated view knows which count to show in
     * the progress message.
     */
    public JobType activeJobTypeOperation;

    @Inject
    public DialogManager dialogManager;

    @Inject
    public Profiler baseProfiler;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public NetworkConnectivity networkConnectivity;

    /**
     * Wraps baseProfiler under the "FamilyArchive" component; every auto-add and bulk metric event
     * in this class goes through it.
     */
    public ComponentProfiler componentProfiler;

    /**
     * Spinner overlay added by addLoadingSpinner on a fresh view and removed by
     * addPreferencesFromResource once data arrives.
     */
    public FrameLayout progressLayout;

    /**
     * Passes a back press inside the progress snackbar on to the activity; the null check covers a
     * fragment no longer attached.
     */
    public ProgressSnackbar.OnBackPressedListener onBackPressedListener = new ProgressSnackbar.OnBackPressedListener() {
        @Override
        public void onBackPressed() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Injection must come first because the profiler and presenter calls below use injected
        // fields.
        PhotosApplication.getAppComponent().inject(this);
        componentProfiler = new ComponentProfiler(baseProfiler, "FamilyArchive");
        // Keeps this instance, its presenter subscription and its fields alive across
        // configuration changes, so a running poll survives rotation.
        setRetainInstance(true);
        presenter.attach(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Counts are saved so a restored view can rebuild the progress message for a job that is
        // still running.
        outState.putLong(KEY_IN_VAULT_COUNT, numberOfItemsInVault);
        outState.putLong(KEY_NOT_IN_VAULT_COUNT, numberOfItemsNotInVault);
        outState.putSerializable(KEY_ACTIVE_JOB_OPERATION, activeJobTypeOperation);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup viewGroup = (ViewGroup) view;
        // Only a fresh creation shows the spinner; on restore no spinner is added and no load
        // starts.
        if (savedInstanceState == null) {
            addLoadingSpinner(viewGroup);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fresh start: load and wait for a callback. Restore: only a job the presenter is still
        // polling gets its dialog back, because onDestroyView dismissed the old one.
        if (savedInstanceState == null) {
            presenter.load();
        } else if (presenter.isPolling()) {
            activeJobTypeOperation = (JobType) savedInstanceState.getSerializable(KEY_ACTIVE_JOB_OPERATION);
            long count;
            // Add shows how many items are not yet in the vault, remove how many are in it,
            // matching the count each job started with.
            switch (activeJobTypeOperation) {
                case BULK_ADD:
                    count = savedInstanceState.getLong(KEY_NOT_IN_VAULT_COUNT);
                    break;
                case BULK_REMOVE:
                    count = savedInstanceState.getLong(KEY_IN_VAULT_COUNT);
                    break;
                default:
                    // showDialog throws before it stores any other job type, so only BULK_ADD or
                    // BULK_REMOVE can have been saved here.
                    throw new IllegalStateException("Something has gone wrong, job type should not have been saved");
            }
            showDialog(activeJobTypeOperation, count);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snackbar belongs to the old window; dismissing and clearing it stops a later
        // dismissDialog from acting on a dead dialog.
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // Removes the loading spinner before inflating. getView is null if this runs before the
        // view exists, and then only the inflation happens.
        ViewGroup viewGroup = (ViewGroup) getView();
        if (viewGroup != null && progressLayout != null) {
            viewGroup.removeView(progressLayout);
        }
        super.addPreferencesFromResource(preferencesResId);
    }

    /**
     * Each of the three load outcomes renders through showData; error and empty pass null, so both
     * counts become -1.
     */
    @Override
    public void onDataLoaded(FamilyVaultSettingsDataSource.Data data) {
        showData(data);
    }

    @Override
    public void onLoadError(Throwable error) {
        showData(null);
    }

    @Override
    public void onDataEmpty(FamilyVaultSettingsDataSource.Data data) {
        showData(null);
    }

    /**
     * Nothing to do here, because the spinner is already shown from onCreateView.
     */
    @Override
    public void onLoadStarted() {

    }

    /**
     * Order matters: the preferences must be inflated before any findPreference call, and the
     * counts set before visibility. Example: data null gives -1 and -1, so both bulk rows are
     * removed and the global summary falls back to the locally stored value.
     */
    public final void showData(FamilyVaultSettingsDataSource.Data data) {
        addPreferencesFromResource(R.xml.family_vault_settings);
        numberOfItemsInVault = (data != null) ? data.getInVaultCount() : -1;
        numberOfItemsNotInVault = (data != null) ? data.getNotInVaultCount() : -1;
        setupAutoAddPreferences(data);
        setupBulkAddRemovePreferences();
        setBulkAddVisibility((int) numberOfItemsNotInVault);
        setBulkRemoveVisibility((int) numberOfItemsInVault);

        // Only loaded data carries job statuses, so a pending job can be resumed only on success.
        if (data != null) {
            showInProgressRequest(data);
        }
    }

    public final void setupAutoAddPreferences(FamilyVaultSettingsDataSource.Data data) {
        Preference globalAutoAdd = findPreference("global_auto_add_family_content");
        globalAutoAdd.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Offline: the user is prompted and the change is rejected, so the switch keeps
                // its old state.
                if (networkConnectivity.promptIfOffline(getActivity())) {
                    return false;
                }

                final SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) preference;
                boolean currentSetting = (Boolean) newValue;
                // Enabling waits for a confirm dialog and returns false so the switch does not
                // flip yet; the Promise callback applies it. Disabling is applied at once and
                // returns true.
                if (currentSetting) {
                    Promise promise = new PromiseImpl(new Callback() {
                        @Override
                        public void invoke(Object... args) {
                            // Result of the enable auto add dialog
                            boolean result = (Boolean) args[0];
                            // Runs for both answers; on decline, false unchecks the switch, stores
                            // false, enables the device switch and logs AutoAddDisabled.
                            updateAutoAddGlobalSummary(result);
                            if (result) {
                                // Sends the new value to the presenter; its PreferenceSubscriber
                                // will set or revert the switch when the result comes back.
                                setAutoAddGlobalSetting(switchPreference, true);
                                switchPreference.setChecked(true);
                                preference.getSharedPreferences().edit().putBoolean(preference.getKey(), true).apply();
                            }

                            FamilyMetricsHelper.MetricsEvent event = result ? FamilyMetricsHelper.MetricsEvent.AutoAddEnabled : FamilyMetricsHelper.MetricsEvent.AutoAddDisabled;
                            componentProfiler.trackEvent(event, CustomerMetricsHelper.getPageAndExtraTags(MetricPage.Settings, MetricTag.AddAll));
                        }
                    }, null);

                    showEnableAutoAddAllDialog(getActivity(), promise);
                    return false;
                } else {
                    // Disabling is sent right away; on a failed request, PreferenceSubscriber
                    // flips the switch back.
                    setAutoAddGlobalSetting(switchPreference, false);
                    updateAutoAddGlobalSummary(false);
                }
                return true;
            }
        });

        Preference thisDeviceAutoAdd = findPreference("auto_family_archive_key");
        thisDeviceAutoAdd.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Each change, on or off, needs confirmation through a queued dialog. The listener
                // returns false, so only the positive button changes and stores the value;
                // negative leaves it as it was.
                final boolean currentSetting = (Boolean) newValue;

                new ShowDialogSyncTask(getActivity()) {
                    @Override
                    public Dialog createDialog() {
                        // Title and message are picked by the requested new value, not the current
                        // one.
                        String title = (currentSetting ?
                                getActivity().getString(R.string.adrive_gallery_family_add_archive_prompt_title_enable) :
                                getActivity().getString(R.string.adrive_gallery_family_add_archive_prompt_title_disable));

                        String message = (currentSetting ?
                                getActivity().getString(R.string.adrive_gallery_family_add_archive_prompt_message_enable) :
                                getActivity().getString(R.string.adrive_gallery_family_add_archive_prompt_message_disable));

                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        builder.setPositiveButton(mActivity.getString(R.string.adrive_gallery_family_add_archive_prompt_positive),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SwitchPreferenceCompat thisDeviceSwitchPreference = (SwitchPreferenceCompat) preference;
                                        thisDeviceSwitchPreference.setChecked(currentSetting);
                                        preference.getSharedPreferences().edit().putBoolean(preference.getKey(), currentSetting).apply();
                                        updateAutoAddDeviceSummary(currentSetting);
                                        FamilyMetricsHelper.MetricsEvent event = (currentSetting) ? FamilyMetricsHelper.MetricsEvent.AutoAddEnabled : FamilyMetricsHelper.MetricsEvent.AutoAddDisabled;
                                        componentProfiler.trackEvent(event, CustomerMetricsHelper.getPageAndExtraTags(MetricPage.Settings, MetricTag.MobileAll));
                                    }
                                });
                        builder.setNegativeButton(mActivity.getString(R.string.adrive_gallery_family_add_archive_prompt_negative), null);

                        return builder.create();
                    }
                }.queue();
                return false;
            }
        });


        // Initial summaries: the global one prefers the server value from data and falls back to
        // the local stored one; the device one only ever comes from local storage.
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        updateAutoAddGlobalSummary((data != null) ? data.isAutoAddEnabled() :
                sharedPreferences.getBoolean("global_auto_add_family_content", false));
        updateAutoAddDeviceSummary(sharedPreferences.getBoolean("auto_family_archive_key", false));
    }

    /**
     * PreferenceSubscriber holds the switch weakly and sets it to the server result, or toggles it
     * back on error.
     */
    public final void setAutoAddGlobalSetting(SwitchPreferenceCompat switchPreference, boolean value) {
        presenter.setAutoAddGlobalPreference(value, new PreferenceSubscriber(switchPreference));
    }

    /**
     * Besides the summary, this also writes the stored value and checked state, so callers get all
     * three in step.
     */
    public final void updateAutoAddGlobalSummary(boolean isDefaultSet) {
        Preference globalAutoAdd = findPreference("global_auto_add_family_content");
        globalAutoAdd.setSummary(isDefaultSet ? R.string.adrive_gallery_family_vault_auto_add_all_summary_on : R.string.adrive_gallery_family_vault_auto_add_all_summary_off);
        globalAutoAdd.getSharedPreferences().edit().putBoolean("global_auto_add_family_content", isDefaultSet).apply();

        SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) globalAutoAdd;
        switchPreferenceCompat.setChecked(isDefaultSet);

        // The per-device setting only applies while the global one is off
        findPreference("auto_family_archive_key").setEnabled(!isDefaultSet);
    }

    public final void updateAutoAddDeviceSummary(boolean isEnabled) {
        Preference thisDeviceAutoAdd = findPreference("auto_family_archive_key");
        thisDeviceAutoAdd.setSummary(isEnabled ? R.string.adrive_gallery_family_vault_auto_add_device_summary_on : R.string.adrive_gallery_family_vault_auto_add_device_summary_off);
    }

    /**
     * A negative quantity removes the row; zero or more makes sure it is present and sets a plural
     * summary. Example: 3 selects the plural form for 3 and formats the number 3 into it.
     */
    public final void setBulkAddVisibility(int quantity) {
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("manage_vault_category");
        if (bulkAddPreference == null) {
            bulkAddPreference = preferenceCategory.findPreference("bulk_add_key");
        }

        if (quantity >= 0) {
            // Looked up again because an earlier call may have removed the row from the category.
            Preference preference = preferenceCategory.findPreference("bulk_add_key");
            if (preference == null) {
                preferenceCategory.addPreference(bulkAddPreference);
            }

            String summary = getResources().getQuantityString(R.plurals.adrive_gallery_family_vault_manage_add_summary, quantity, quantity);
            bulkAddPreference.setSummary(summary);
        } else {
            preferenceCategory.removePreference(bulkAddPreference);
        }
    }

    public final void setBulkRemoveVisibility(int quantity) {
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("manage_vault_category");
        if (bulkRemovePreference == null) {
            bulkRemovePreference = preferenceCategory.findPreference("bulk_remove_key");
        }

        if (quantity >= 0) {
            Preference preference = preferenceCategory.findPreference("bulk_remove_key");
            if (preference == null) {
                preferenceCategory.addPreference(bulkRemovePreference);
            }

            String summary = getResources().getQuantityString(R.plurals.adrive_gallery_family_vault_manage_remove_summary, quantity, quantity);
            bulkRemovePreference.setSummary(summary);
        } else {
            preferenceCategory.removePreference(bulkRemovePreference);
        }
    }

    /**
     * Both buttons resolve the same Promise, true or false; the caller's callback decides what to
     * do with the answer.
     */
    public final void showEnableAutoAddAllDialog(Activity activity, final Promise promise) {
        CheckboxDialogBuilder dialogBuilder = new CheckboxDialogBuilder(activity);
        dialogBuilder.setCheckboxes(R.string.adrive_gallery_family_vault_auto_add_dialog_verify1, R.string.adrive_gallery_family_vault_auto_add_dialog_verify2);
        dialogBuilder.setTitle(R.string.adrive_gallery_family_vault_auto_add_dialog_title);
        dialogBuilder.setMessage(R.string.adrive_gallery_family_vault_auto_add_dialog_message);
        dialogBuilder.setPositiveButton(R.string.adrive_gallery_family_vault_auto_add_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(true);
            }
        });
        dialogBuilder.setNegativeButton(R.string.adrive_gallery_family_vault_auto_add_dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(false);
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Each row click opens a confirm dialog; a true answer starts the job with the matching count.
     */
    public final void setupBulkAddRemovePreferences() {
        Preference bulkAdd = findPreference("bulk_add_key");
        bulkAdd.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Promise promise = new PromiseImpl(new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        if ((Boolean) args[0]) {
                            // The count is read when the user confirms, so it is the latest value
                            // from loading or a job update.
                            startBulkOperation(JobType.BULK_ADD, numberOfItemsNotInVault);
                            componentProfiler.trackEvent(FamilyMetricsHelper.MetricsEvent.BulkAddToArchive, CustomerMetricsHelper.getPageTag(MetricPage.Settings));
                        }
                    }
                }, null);

                showBulkAddDialog(getActivity(), promise);
                return false;
            }
        });

        Preference bulkRemove = findPreference("bulk_remove_key");
        bulkRemove.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Promise promise = new PromiseImpl(new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        if ((Boolean) args[0]) {
                            startBulkOperation(JobType.BULK_REMOVE, numberOfItemsInVault);
                            componentProfiler.trackEvent(FamilyMetricsHelper.MetricsEvent.BulkRemoveFromArchive, CustomerMetricsHelper.getPageTag(MetricPage.Settings));
                        }
                    }
                }, null);

                showBulkRemoveDialog(getActivity(), promise);
                return false;
            }
        });
    }

    /**
     * A plain two-button alert, unlike removal, which uses the checkbox dialog.
     */
    public final void showBulkAddDialog(Activity activity, final Promise promise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.adrive_gallery_family_vault_bulk_add_dialog_title);
        builder.setMessage(R.string.adrive_gallery_family_vault_bulk_add_dialog_message);
        builder.setPositiveButton(R.string.adrive_gallery_family_vault_bulk_add_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(true);
            }
        });
        builder.setNegativeButton(R.string.adrive_gallery_family_vault_bulk_add_dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(false);
            }
        });
        builder.create().show();
    }

    public final void showBulkRemoveDialog(Activity activity, final Promise promise) {
        CheckboxDialogBuilder dialogBuilder = new CheckboxDialogBuilder(activity);
        dialogBuilder.setCheckboxes(R.string.adrive_gallery_family_vault_remove_dialog_verify1, R.string.adrive_gallery_family_vault_remove_dialog_verify2);
        dialogBuilder.setTitle(R.string.adrive_gallery_family_vault_remove_dialog_title);
        dialogBuilder.setMessage(R.string.adrive_gallery_family_vault_remove_dialog_message);
        dialogBuilder.setPositiveButton(R.string.adrive_gallery_family_vault_remove_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(true);
            }
        });
        dialogBuilder.setNegativeButton(R.string.adrive_gallery_family_vault_remove_dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.resolve(false);
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * The progress dialog goes up before the request, so it is visible for the whole job;
     * BulkSubscriber updates counts and takes it down.
     */
    public final void startBulkOperation(JobType jobType, long count) {
        showDialog(jobType, count);
        presenter.requestBulkOperation(new BulkSubscriber(jobType), jobType);
    }

    /**
     * Resumes a job that was already running when the data loaded: it polls rather than starting a
     * new job.
     */
    public final void showInProgressRequest(FamilyVaultSettingsDataSource.Data data) {
        GLogger.i(TAG, "Checking if we need to poll for status");
        JobType inProgressJobType = null;
        long count = 0;
        GetJobStatusResponse bulkAddStatus = data.getBulkAddStatus();
        GetJobStatusResponse bulkRemoveStatus = data.getBulkRemoveStatus();

        // If both are pending, bulk add wins because it is checked first; the count shown is the
        // job's total, not what remains.
        if (bulkAddStatus != null && "PENDING".equals(bulkAddStatus.getStatus())) {
            GLogger.i(TAG, "Bulk add in operation!");
            inProgressJobType = JobType.BULK_ADD;
            count = bulkAddStatus.getCount();
        } else if (bulkRemoveStatus != null && "PENDING".equals(bulkRemoveStatus.getStatus())) {
            GLogger.i(TAG, "Bulk remove in operation!");
            inProgressJobType = JobType.BULK_REMOVE;
            count = bulkRemoveStatus.getCount();
        }

        if (inProgressJobType != null) {
            showDialog(inProgressJobType, count);
            presenter.requestPollBulkOperation(new BulkSubscriber(inProgressJobType), inProgressJobType);
        }

    }

    /**
     * The long is narrowed to int because plural lookup takes an int. An unsupported job type
     * throws before activeJobTypeOperation or the dialog changes.
     */
    public final void showDialog(JobType jobType, long initialQuantity) {
        Resources resources = getResources();
        int quantity = (int) initialQuantity;

        String title = resources.getString(R.string.adrive_gallery_family_vault_title);
        String message;

        switch (jobType) {
            case BULK_ADD:
                message = resources.getQuantityString(R.plurals.adrive_gallery_family_vault_manage_add_toast, quantity, quantity);
                break;
            case BULK_REMOVE:
                message = resources.getQuantityString(R.plurals.adrive_gallery_family_vault_manage_remove_toast, quantity, quantity);
                break;
            default:
                throw new UnsupportedOperationException("The provided job type is not supported!");
        }
        activeJobTypeOperation = jobType;
        showProgressDialog(title, message);
    }

    /**
     * Builds a snackbar with a toolbar title and back handling, then keeps it in activeDialog so
     * later calls can dismiss it.
     */
    private void showProgressDialog(String title, String message) {
        ProgressSnackbar.Builder builder = new ProgressSnackbar.Builder(getActivity());
        builder.setMessage(message);
        builder.setOnBackPressedListener(onBackPressedListener);
        builder.withToolbar(title);
        activeDialog = builder.build();
        activeDialog.show();
    }

    /**
     * Dismisses only a showing dialog and keeps the reference, unlike onDestroyView.
     */
    public final void dismissDialog() {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
    }

    /**
     * Adds a full-size frame with a centered ProgressBar over the list. It is stored in
     * progressLayout so addPreferencesFromResource can remove it.
     */
    public final void addLoadingSpinner(ViewGroup viewGroup) {
        progressLayout = new FrameLayout(viewGroup.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressLayout.addView(new ProgressBar(viewGroup.getContext()), layoutParams);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(progressLayout, params);
    }

    /**
     * Static, and holds the switch through a WeakReference, so a late server result never keeps
     * the switch alive. If it has been collected, the result is dropped.
     */
    public static class PreferenceSubscriber implements SingleObserver<Boolean> {
        public final WeakReference<SwitchPreferenceCompat> preferenceReference;

        public PreferenceSubscriber(SwitchPreferenceCompat preference) {
            preferenceReference = new WeakReference<>(preference);
        }

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onSuccess(Boolean result) {
            setChecked(result);
        }

        @Override
        public void onError(Throwable error) {
            if (preferenceReference.get() != null) {
                GLogger.w(TAG, "Failed to update global add preference");
                setChecked(!preferenceReference.get().isChecked());
            }
        }

        public final void setChecked(boolean value) {
            if (preferenceReference.get() != null) {
                preferenceReference.get().setChecked(value);
            }
        }
    }

    /**
     * Inner class so it can write the fragment's counts and refresh its rows while the job runs or
     * is polled.
     */
    public class BulkSubscriber extends DisposableObserver<GetJobStatusResponse> {

        public final JobType jobType;

        public BulkSubscriber(JobType jobType) {
            this.jobType = jobType;
        }

        public void onNext(GetJobStatusResponse jobStatus) {
            // Remaining = total − (succeeded + failed), cast to int and clamped at zero. Example:
            // 10 total, 6 succeeded, 1 failed gives 3. Example: 5 total, 5 succeeded, 2 failed
            // gives −2, clamped to 0.
            Long countProcessed = Long.valueOf(jobStatus.getSucceedJobs()) + Long.valueOf(jobStatus.getFailedJobs());
            Long count = jobStatus.getCount();
            int quantity = Math.max(((int) (count - countProcessed)), 0);

            // Only the count this job changes is updated; any other job type leaves both counts
            // unchanged.
            switch (jobType) {
                case BULK_ADD:
                    numberOfItemsNotInVault = quantity;
                    break;
                case BULK_REMOVE:
                    numberOfItemsInVault = quantity;
                    break;
            }
        }

        /**
         * Errors end the job view the same way completion does; the counts keep the last progress
         * value received.
         */
        public void onError(Throwable error) {
            onSubscriptionComplete();
        }

        public void onComplete() {
            onSubscriptionComplete();
        }

        /**
         * Applies the counts from the last update to both rows, then takes down the progress
         * dialog.
         */
        public final void onSubscriptionComplete() {
            setBulkAddVisibility((int) numberOfItemsNotInVault);
            setBulkRemoveVisibility((int) numberOfItemsInVault);
            dismissDialog();
        }
    }
}
