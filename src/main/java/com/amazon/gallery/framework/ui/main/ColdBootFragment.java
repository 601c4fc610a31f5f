package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.ui.main.factory.ColdBootFragmentFactory;
import com.amazon.gallery.thor.app.activity.BottomTabActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stands in for a bottom tab while the account's first (cold boot) sync runs. Once enough is
 * synced to show the library, it asks the host to replace it with the tab's normal fragment.
 */
public class ColdBootFragment extends Fragment {

    /**
     * The host that swaps a cold boot fragment for the normal fragment of its tab.
     */
    public interface OnReplaceListener {
        void onReplace(BottomTabActivity.Tab tabToReplace);
    }

    public BottomTabActivity.Tab tab;
    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tab = (BottomTabActivity.Tab) arguments.getSerializable(ColdBootFragmentFactory.TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cold_boot, container, false);
        TextView titleView = view.findViewById(R.id.titleView);
        titleView.setText(R.string.adrive_gallery_coldboot_loading_state_main_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ColdBootStatusEvent.class,
                        this::onColdBootStatusEvent, AndroidSchedulers.mainThread()));
        coldBootStatusEventObserver.resume();
        // The sync may have got far enough while this fragment was paused.
        if (BottomTabActivity.Tab.shouldShowNormalView()) {
            replace();
        }
    }

    @Override
    public void onPause() {
        if (coldBootStatusEventObserver != null) {
            coldBootStatusEventObserver.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (coldBootStatusEventObserver != null) {
            coldBootStatusEventObserver.dispose();
        }
        super.onDestroy();
    }

    public final void onColdBootStatusEvent(ColdBootStatusEvent event) {
        replace();
    }

    public final void replace() {
        if (tab != null && getActivity() instanceof OnReplaceListener) {
            ((OnReplaceListener) getActivity()).onReplace(tab);
        }
    }
}
