/*
 * Drives the horizontal row of apps in the share sheet. attach stores the listener, intent, node
 * type and launch flag, and installs the adapter. load asks the view model for the apps that take
 * the intent and gives them to the adapter on the main thread. A tap on a row calls onAppSelected
 * with that app's intent. attach must run before load or any tap, since both read fields it sets.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The row of apps in the share sheet: picking one records the metric, starts the app when the
 * sheet was opened without a listener of its own, and tells the given listener.
 */
public class ShareDialogAppListView {
    private static final String TAG = ShareDialogAppListView.class.getName();

    public final ShareDialogAppListViewModel viewModel;
    public final ShareDialogMetricsRecorder metricsRecorder;

    /**
     * These fields are null or false until attach. A second attach replaces them but keeps the
     * same adapter and the apps it already holds.
     */
    public AppSelectionListener appSelectionListener;
    public RecyclerView recyclerView;
    public Intent originalShareIntent;
    public GroupActionSpinnerDialog.Type nodeType;
    public boolean launchSelectedApp;
    public final AppAdapter adapter = new AppAdapter();

    public ShareDialogAppListView(final ShareDialogAppListViewModel viewModel,
                                  final ShareDialogMetricsRecorder metricsRecorder) {
        this.viewModel = viewModel;
        this.metricsRecorder = metricsRecorder;
    }

    /**
     * @param launchSelectedApp true when nobody else handles the picked app, so this view starts it
     */
    public void attach(final AppSelectionListener appSelectionListener, final RecyclerView recyclerView,
                       final Intent originalShareIntent, final GroupActionSpinnerDialog.Type nodeType,
                       final boolean launchSelectedApp) {
        this.appSelectionListener = appSelectionListener;
        this.recyclerView = recyclerView;
        this.originalShareIntent = originalShareIntent;
        this.nodeType = nodeType;
        this.launchSelectedApp = launchSelectedApp;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The caller owns the returned Disposable and disposes it when the sheet goes away. A failed
     * load is only logged, which leaves the adapter's current list, empty at first.
     */
    public Disposable load() {
        return viewModel.loadShareApps(originalShareIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setApps, throwable -> GLogger.ex(TAG, "Failed to load the share apps", throwable));
    }

    /**
     * Only records the cancel metric; the listener is not told.
     */
    public void onCancel() {
        metricsRecorder.shareSheetCanceled();
    }

    public final void onAppSelected(final Intent appIntent) {
        metricsRecorder.app(appIntent);
        // The metric is recorded first, then the app is started from the RecyclerView's context,
        // then the listener is told. A null listener is allowed.
        if (launchSelectedApp) {
            recyclerView.getContext().startActivity(appIntent);
        }
        if (appSelectionListener != null) {
            appSelectionListener.onShareAppSelected(appIntent);
        }
    }

    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        public List<ShareDialogAppListViewModel.ShareApp> apps = new ArrayList<>();

        public void setApps(final List<ShareDialogAppListViewModel.ShareApp> apps) {
            // The list is kept as given, and every row is rebound.
            this.apps = apps;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_share_sheet_app_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final AppViewHolder holder, final int position) {
            final ShareDialogAppListViewModel.ShareApp app = apps.get(position);
            holder.icon.setImageDrawable(app.icon);
            holder.label.setText(app.label);
            // A listener is set on each bind, so a recycled row sends the intent of the app now at
            // its position.
            holder.itemView.setOnClickListener(v -> onAppSelected(app.intent));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    /**
     * Views are looked up by id once, when the holder is created, not on each bind.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public AppViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            label = itemView.findViewById(R.id.app_label);
        }
    }
}
