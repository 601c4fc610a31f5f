/*
 * Bottom sheet that offers to turn on auto-save from the daily memories prompt and records the
 * user's choice. onCreateView stores the inflated root. onActivityCreated, which runs after it,
 * injects dependencies from the host activity's component and wires the two buttons. Accepting
 * enables auto-save, records a true metric, publishes an AutoSaveEnabledEvent on the global bus
 * and dismisses. The cancel button, or cancelling the sheet any other way, records false.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.AutoSaveEnabledEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.inject.Inject;

public class DailyMemoriesBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String EXTRA_DEVICE_TYPE = "extra_device_type";

    @Inject
    public AutoSaveManager autoSaveManager;

    @Inject
    public DevicePersonalizationMetricsHelper metricsHelper;

    public View rootView;

    /**
     * Always sets an arguments bundle, even when deviceType is null. This keeps getDeviceType's
     * non-null check satisfied, and it returns null when no type was given.
     */
    public static DailyMemoriesBottomSheetFragment newInstance(final String deviceType) {
        final DailyMemoriesBottomSheetFragment fragment = new DailyMemoriesBottomSheetFragment();
        final Bundle args = new Bundle();
        if (deviceType != null) {
            args.putString(EXTRA_DEVICE_TYPE, deviceType);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.daily_memo_bottom_sheet_fragment, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareDialogFragmentTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a BeanAwareActivity; any other host fails the cast, and a detached
        // fragment fails requireNonNull. Injection has to happen here, before the click handlers
        // that use autoSaveManager and metricsHelper can run.
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) Objects.requireNonNull(getActivity()))
                .getActivityComponent().inject(this);

        // rootView is already set, because onCreateView runs before onActivityCreated.
        final Button autoSaveButton = rootView.findViewById(R.id.action_button);
        final Button cancelButton = rootView.findViewById(R.id.cancel_button);
        autoSaveButton.setOnClickListener(v -> {
            autoSaveManager.setAutoSaveEnabled(true, AutoSaveSource.FTUEDailyMemories);
            metricsHelper.trackDailyMemoriesAutoSaveToggled(getDeviceType(),true);
            GlobalBusHelper.getInstance().publish(new AutoSaveEnabledEvent());
            // dismiss() does not trigger onCancel, so accepting records only the true metric.
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            // The cancel button records false itself, because dismiss() skips onCancel. A back
            // press or a tap outside goes through onCancel instead, so each route records false
            // once.
            trackCancelled();
            dismiss();
        });
    }

    public final void trackCancelled() {
        metricsHelper.trackDailyMemoriesAutoSaveToggled(getDeviceType(), false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        trackCancelled();
    }

    public final String getDeviceType() {
        final Bundle args = getArguments();
        // Fails only if arguments were never set, which newInstance rules out.
        Preconditions.checkNotNull(args);
        return args.getString(EXTRA_DEVICE_TYPE);
    }
}
