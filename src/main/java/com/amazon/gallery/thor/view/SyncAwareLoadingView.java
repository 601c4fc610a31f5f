package com.amazon.gallery.thor.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.cds.SyncMonitor;

/**
 * The loading state of a content view that knows about sync: while content loads it shows the
 * progress; when the result is empty but the library is still syncing it keeps showing the
 * progress (with a skip button) instead of the empty state, and reloads the content each time a
 * sync ends.
 */
public class SyncAwareLoadingView {
    private static final String TAG = SyncAwareLoadingView.class.getName();

    /**
     * Shows or hides the content view's own empty state.
     */
    public interface EmptyViewListener {
        void show();

        void hide();
    }

    private final SyncMonitor syncMonitor;
    private final Logger logger;

    private Context context;
    private View contentView;
    private View progressBar;
    private View loadingContainer;
    private TextView loadingMessage;
    private View skipButton;
    private EmptyViewListener emptyViewListener;
    private Runnable refresh;
    private boolean waitingForSync;

    public SyncAwareLoadingView(SyncMonitor syncMonitor, Logger logger) {
        this.syncMonitor = syncMonitor;
        this.logger = logger;
    }

    /**
     * Binds the views; the skip button stops waiting for the sync and runs the cancel listener,
     * when there is one.
     */
    public void attach(Context context, View contentView, View progressBar, View loadingContainer,
                       TextView loadingMessage, View skipButton, EmptyViewListener emptyViewListener,
                       Runnable refresh, View.OnClickListener onCancelClickListener) {
        this.context = context;
        this.contentView = contentView;
        this.progressBar = progressBar;
        this.loadingContainer = loadingContainer;
        this.loadingMessage = loadingMessage;
        this.skipButton = skipButton;
        this.emptyViewListener = emptyViewListener;
        this.refresh = refresh;
        if (skipButton != null) {
            skipButton.setOnClickListener(v -> {
                stopWaitingForSync();
                showEmpty();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            });
        }
    }

    public void onLoadStarted() {
        emptyViewListener.hide();
        showLoading(R.string.adrive_gallery_loading_state_main_text, false);
    }

    public void onDataLoaded() {
        stopWaitingForSync();
        setVisibility(loadingContainer, View.GONE);
        setVisibility(contentView, View.VISIBLE);
        emptyViewListener.hide();
    }

    public void onLoadError() {
        stopWaitingForSync();
        showEmpty();
    }

    /**
     * Empty while the library is still syncing means "not there yet": keep loading and reload
     * the content when a sync ends.
     */
    public void onDataEmpty() {
        if (!syncMonitor.isSyncing()) {
            stopWaitingForSync();
            showEmpty();
            return;
        }
        emptyViewListener.hide();
        showLoading(R.string.adrive_gallery_coldboot_loading_state_main_text, true);
        if (!waitingForSync) {
            waitingForSync = true;
            logger.d(TAG, "Content is empty while syncing, waiting for the sync");
            syncMonitor.start(() -> {
                if (contentView != null) {
                    contentView.post(this::onSyncFinished);
                }
            });
        }
    }

    /**
     * True while an empty result is shown as loading because the library is still syncing.
     */
    public boolean isWaitingForSync() {
        return waitingForSync;
    }

    public void cleanup() {
        stopWaitingForSync();
        context = null;
        contentView = null;
    }

    private void onSyncFinished() {
        if (waitingForSync && refresh != null) {
            refresh.run();
        }
    }

    private void stopWaitingForSync() {
        if (waitingForSync) {
            waitingForSync = false;
            syncMonitor.stop();
        }
    }

    private void showLoading(int messageId, boolean skippable) {
        setVisibility(contentView, View.GONE);
        setVisibility(loadingContainer, View.VISIBLE);
        setVisibility(progressBar, View.VISIBLE);
        setVisibility(skipButton, skippable ? View.VISIBLE : View.GONE);
        if (loadingMessage != null && context != null) {
            loadingMessage.setText(context.getString(messageId));
        }
    }

    private void showEmpty() {
        setVisibility(loadingContainer, View.GONE);
        setVisibility(contentView, View.GONE);
        emptyViewListener.show();
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
