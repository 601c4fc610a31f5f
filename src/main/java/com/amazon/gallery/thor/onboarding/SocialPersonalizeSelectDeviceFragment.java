/*
 * Lists the devices passed to the host activity under "unpersonalized_devices_key" and starts
 * personalization for the device the user taps. A missing or empty list closes the activity at
 * once. The skip control navigates to the skip screen. Choosing a device launches the
 * personalization intent for that device, then finishes this activity.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListAdapter;

import java.util.ArrayList;

/**
 * The adapter calls back into this fragment through DeviceNavigator when a device is tapped.
 */
public class SocialPersonalizeSelectDeviceFragment extends Fragment implements DeviceListAdapter.DeviceNavigator {
    public TextView title;
    public RecyclerView recyclerView;
    public TextView negativeButton;
    public SocialDevicePersonalizationMetricsHelper metricsHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_select_device_fragment, container, false);
        setHasOptionsMenu(true);

        title = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recycler_view);
        negativeButton = view.findViewById(R.id.negative_button);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a SocialSelectDeviceActivity. Injection has to come before the metrics
        // call, since metricsHelper is null until then.
        SocialSelectDeviceActivity activity = (SocialSelectDeviceActivity) requireActivity();
        activity.getActivityComponent().inject(this);

        metricsHelper.trackFTUESelectDeviceScreen("FTUESelectDeviceScreen");

        final Intent intent = activity.getIntent();
        // The extra is cast to ArrayList without a check, so a Serializable of any other type
        // throws ClassCastException.
        @SuppressWarnings("unchecked")
        final ArrayList<Device> deviceList = (ArrayList<Device>) intent.getSerializableExtra("unpersonalized_devices_key");
        if (deviceList == null || deviceList.isEmpty()) {
            activity.finish();
        } else {
            // The count both picks the plural form and fills the format argument; for example,
            // with 1 device the English "one" form is used.
            title.setText(requireContext().getResources().getQuantityString(R.plurals.adrive_gallery_social_personalization_select_device_title, deviceList.size(), deviceList.size()));
            negativeButton.setOnClickListener(v -> {
                NavController controller = Navigation.findNavController(requireActivity(), R.id.socialSelectDeviceHostFragment);
                controller.navigate(R.id.navigate_to_skip);
            });

            final RecyclerViewListAdapter adapter = new DeviceListAdapter(R.layout.social_personalize_device_item, this, false);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            // The adapter receives a new list rather than the intent's list.
            adapter.setData(new ArrayList<>(deviceList));
        }
    }

    /**
     * Wraps the device in a new onboarding context, starts the personalization activity, records
     * the flow-start metric, and only then finishes this activity.
     */
    @Override
    public void onDeviceSelected(Device device) {
        startActivity(IntentUtil.createSocialPersonalizationIntent(
                new DevicePersonalizeOnboardingContextOutput(device),
                requireContext()
        ));
        metricsHelper.trackDpsFlowStart("SelectDevice", "FTUESelectDeviceScreen");
        requireActivity().finish();
    }
}
