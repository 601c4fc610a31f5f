/*
 * Builds a screen of debug controls at runtime. Each option object supplies a description and a
 * value widget, and initDebugOption wraps it in a shared row layout and adds it to the container.
 * Choices are written straight to SharedPreferences (account feature states, marketplace and
 * residence overrides, a This Day date) or to static switches (method tracing, HTTP logging).
 * Buttons schedule a cleanup or enqueue a This Day recommendation. Rows appear in a fixed order:
 * feature spinners, the two pickers, This Day options, tracing, logging, then cleanup.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.util.DebugOption;
import com.amazon.bueller.photos.util.SingleButtonDebugOption;
import com.amazon.bueller.photos.util.SpinnerDebugOption;
import com.amazon.bueller.photos.util.ToggleDebugOption;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.utils.TimelineMonthResources;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;
import com.amazon.gallery.thor.cds.LoggingConnectionFactory;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.thisday.ThisDayUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class DebugActivity extends TvActivity {

    public static final String TAG = DebugActivity.class.getName();
    /**
     * The first two entries are labels, not codes; choosing index 0 in the picker removes the
     * stored override.
     */
    public static final List<String> preferredMarketplaces = Arrays.asList(
            "auth manager",
            "not in config",
            "ATVPDKIKX0DER",
            "A1F83G8C2ARO7P",
            "A1PA6795UKMFR9",
            "A1VC38T7YXB528",
            "A13V1IB3VIYZZH",
            "A1RKKUPIHCS9HS",
            "APJ6JRA9NG5V4",
            "A39IBJ37TRP1C6",
            "A2EUQ1WTGCTBG2",
            "A1805IZSGTT6HS");
    public static final List<String> countriesOfResidence = Arrays.asList(
            "auth manager",
            "not in config",
            "US",
            "GB",
            "DE",
            "AT",
            "JP",
            "FR",
            "ES",
            "IT",
            "AU",
            "CA",
            "NL",
            "BE",
            "LU",
            "AS",
            "GU",
            "MP",
            "PR",
            "VI",
            "UM");
    /**
     * Static, so a rebuilt screen still shows whether tracing is running.
     */
    public static boolean isMethodTracingRunning = false;

    @Inject
    public AccountStateManager accountStateManager;
    @Inject
    public CleanupScheduler cleanupScheduler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        initDebugOptions((ViewGroup) findViewById(R.id.optionsContainer));
    }

    @Override
    public void injectThis(TvActivityComponent tvActivityComponent) {
        tvActivityComponent.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.DEBUG;
    }

    /**
     * Returning false skips the applicability check for this screen.
     */
    @Override
    public boolean shouldPerformAppApplicabilityCheck() {
        return false;
    }

    public final void initDebugOptions(ViewGroup optionsContainer) {
        // Clearing first means a rebuild does not duplicate rows.
        optionsContainer.removeAllViews();
        for (final AccountFeatures features : AccountFeatures.values()) {
            initFeatureOption(optionsContainer, features);
        }
        initАppAvailabilityPicker(optionsContainer, "Preferred marketplace: ", preferredMarketplaces, "DEBUG_PFM_OVERRIDE");
        initАppAvailabilityPicker(optionsContainer, "Country of residence: ", countriesOfResidence, "DEBUG_COR_OVERRIDE");
        initThisDayDebugOptions(optionsContainer);
        initDebugOption(optionsContainer, new ToggleDebugOption(this, "Method Tracing", "Turned On", "Turned Off", isMethodTracingRunning, new ToggleDebugOption.ToggleOptionListener() {
            @Override
            public void onToggleOptionChanged(boolean isChecked) {
                setMethodTracing(isChecked);
            }
        }));
        initDebugOption(optionsContainer, new ToggleDebugOption(this, "HTTP Debug Logging", "Turned On", "Turned Off", LoggingConnectionFactory.LOGGING_ENABLED.get(), new ToggleDebugOption.ToggleOptionListener() {
            @Override
            public void onToggleOptionChanged(final boolean isChecked) {
                LoggingConnectionFactory.LOGGING_ENABLED.set(isChecked);
            }
        }));
        initDebugOption(optionsContainer, new SingleButtonDebugOption(this, "Schedule Gallery app cleanup", "Schedule", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CleanupTaskInfo cleanupTaskInfo = new CleanupTaskInfo();
                try {
                    cleanupScheduler.scheduleCleanup(cleanupTaskInfo, 3L);
                } catch (JsonProcessingException e) {
                    GLogger.ex(TAG, "Failed to schedule a cleanup", e);
                }
            }
        }));
    }

    public final void initThisDayDebugOptions(ViewGroup optionsContainer) {
        // Both spinners share this calendar, so changing one keeps the other's field; the month
        // and day lists follow.
        final Calendar calendar = ThisDayUtils.getThisDayDate(this);
        ArrayList<String> months = new ArrayList<>();
        for (int i = 0; i < TimelineMonthResources.MONTHS_ABBR.length; i++) {
            months.add(getResources().getString(TimelineMonthResources.MONTHS_ABBR[i]));
        }
        // Month positions are zero-based like Calendar.MONTH, so the current month maps straight
        // to its index.
        initThisDayDebugOption(calendar, optionsContainer, "Set Month (This Day)", months, calendar.get(Calendar.MONTH), true);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days.add(String.valueOf(i));
        }
        // Days run 1 to 31, so the index is the day minus one; for example, day 15 selects index
        // 14.
        initThisDayDebugOption(calendar, optionsContainer, "Set Day of Month (This Day)", days, calendar.get(Calendar.DAY_OF_MONTH) - 1, false);

        initReYADebugOption(optionsContainer);
    }

    public final void initThisDayDebugOption(Calendar calendar, ViewGroup optionsContainer, String description, List<String> values, int selectedIndex, boolean isMonth) {
        initDebugOption(optionsContainer, new SpinnerDebugOption(this, description, values, selectedIndex, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the picked field changes; a day position of 14 sets day 15, and the new
                // time in milliseconds is stored as the This Day override.
                calendar.set(calendar.get(Calendar.YEAR),
                        isMonth ? position : calendar.get(Calendar.MONTH),
                        isMonth ? calendar.get(Calendar.DAY_OF_MONTH) : position + 1);

                getSharedPreferences("galleryKindleSharedPrefs", MODE_PRIVATE)
                        .edit()
                        .putLong("THIS_DAY_TIME_OVERRIDE", calendar.getTime().getTime())
                        .apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }));
    }

    public final void initDebugOption(ViewGroup optionsContainer, DebugOption debugOption) {
        // Inflated without attaching so the value widget can be bound before the row is added.
        View optionLayout = LayoutInflater.from(optionsContainer.getContext())
                .inflate(R.layout.debug_option_layout, optionsContainer, false);
        TextView descriptionTextView = (TextView) optionLayout.findViewById(R.id.descriptionTextView);
        descriptionTextView.setText(debugOption.getOptionDescription());

        ViewGroup valueContainer = (ViewGroup) optionLayout.findViewById(R.id.valueFrame);
        int valueLayoutResId = debugOption.getValueLayoutResId();
        View valueLayout = LayoutInflater.from(optionsContainer.getContext())
                .inflate(valueLayoutResId, valueContainer, false);
        debugOption.bindUi(valueLayout);
        valueContainer.addView(valueLayout);
        optionsContainer.addView(optionLayout);
    }

    public final void initFeatureOption(ViewGroup optionsContainer,
                                   final AccountFeatures accountFeature) {

        String preferenceName = "Account feature: " + accountFeature.toString();
        // The ordinal works as the spinner index because values are listed in enum order; a
        // position maps back through values()[position].
        int selectedOption = accountStateManager.getAccountFeature(accountFeature).ordinal();
        ArrayList<String> values = new ArrayList<>();
        for (final AccountFeatureState state : AccountFeatureState.values()) {
            values.add(state.toString());
        }
        initDebugOption(optionsContainer, new SpinnerDebugOption(this, preferenceName, values, selectedOption, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSharedPreferences("accountpref", MODE_PRIVATE)
                        .edit()
                        .putString(accountFeature.name(), AccountFeatureState.values()[position].name())
                        .apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }));
    }

    public final void initАppAvailabilityPicker(ViewGroup optionsContainer, String description, final List<String> values, final String optionName) {
        final SharedPreferences debugSharedPrefs =
                getSharedPreferences(
                        "auth_manager_debug_preferences",
                        MODE_PRIVATE);
        // A missing preference defaults to the first entry, giving index 0; indexOf returns -1 for
        // a stored string not in the list.
        int selectedOptionIndex = values.indexOf(debugSharedPrefs.getString(optionName, values.get(0)));
        initDebugOption(optionsContainer, new SpinnerDebugOption(this, description, values, selectedOptionIndex, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes the override instead of storing its label; any other position
                // stores that entry's string.
                if (position == 0) {
                    debugSharedPrefs
                            .edit()
                            .remove(optionName)
                            .apply();
                } else {
                    debugSharedPrefs
                            .edit()
                            .putString(optionName, values.get(position))
                            .apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }));
    }

    public final void initReYADebugOption(final ViewGroup optionsContainer) {
        initDebugOption(optionsContainer, new SingleButtonDebugOption(this, "Send This Day Recommendation", "Send", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An empty intent is queued; the service then produces the recommendation.
                ThisDayRecommendationsService.enqueueWork(v.getContext(), intent);
                Toast.makeText(v.getContext(), "Recommendation will be posted shortly", Toast.LENGTH_SHORT).show();
            }
        }));
    }


    public final void setMethodTracing(final boolean isChecked) {

        if (isChecked) {
            // The buffer is 50 × 1024 × 1024 = 52,428,800 bytes, and the sampling interval is in
            // microseconds, so 1000 means one sample per millisecond.
            int bufferSize = 50 * 1024 * 1024;
            int samplingInterval = 1000;
            Debug.startMethodTracingSampling(null, bufferSize, samplingInterval);
            Toast.makeText(DebugActivity.this, "Writing method traces to /sdcard/dmtrace.trace", Toast.LENGTH_SHORT).show();
        } else {
            Debug.stopMethodTracing();
            Toast.makeText(DebugActivity.this, "Method tracing disabled", Toast.LENGTH_SHORT).show();
        }

        // Recorded after the start or stop call so the toggle reflects the last request.
        isMethodTracingRunning = isChecked;
    }
}
