/*
 * Shows a vertical list of cloud folders backed by a Cursor, and switches between a loading
 * spinner, the list and an empty view as the presenter reports load progress. setup must run
 * first: it finds the views inside the parent, wires the RecyclerView, subscribes to action-status
 * and item-change events on the global bus, and only then attaches itself to the presenter. Bus
 * events trigger an adapter refresh posted to the main thread. destroy undoes setup by disposing
 * both subscriptions, detaching from the presenter and clearing the adapter's cursor.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.ui.adapter.CloudFolderAdapter;
import com.amazon.gallery.framework.ui.base.presenter.CloudFolderPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

public class CloudFolderView implements BaseView<Cursor> {
  public static final String TAG;

  public final CloudFolderPresenter cloudFolderPresenter;
  public final CloudFolderAdapter cloudFolderAdapter;
  public final GlobalBusHelper globalBusHelper;
  public RecyclerView folderContainer;
  public ProgressBar loadingProgressBar;
  public ContentEmptyView emptyView;

  public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
  public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;

  static {
    TAG = "com.amazon.gallery.framework.ui.base.view.CloudFolderView";
  }

  public CloudFolderView(CloudFolderPresenter cloudFolderPresenter,
                         CloudFolderAdapter cloudFolderAdapter,
                         ContentEmptyView emptyView,
                         GlobalBusHelper globalBusHelper) {
    this.cloudFolderPresenter = cloudFolderPresenter;
    this.cloudFolderAdapter = cloudFolderAdapter;
    this.emptyView = emptyView;
    this.globalBusHelper = globalBusHelper;
  }

  /**
   * The presenter is attached last, so any callback it triggers already finds the container,
   * spinner, empty view and subscriptions in place. Each subscription field is replaced by
   * whatever newIfDisposed returns for the current observer and the subscribing lambda.
   */
  public void setup(FrameLayout parent) {
    folderContainer = (RecyclerView) parent.findViewById(R.id.recycler_view);
    loadingProgressBar = parent.findViewById(R.id.loading_spinner);
    emptyView.init(parent.findViewById(R.id.empty_tag_content_root));

    setupRecyclerView();
    actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver, () ->
        globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
    itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver, () ->
        globalBusHelper.subscribe(ItemChangeEvent.class, this::onItemChangeEvent));

    cloudFolderPresenter.attach(this);
  }

  public final void setupRecyclerView() {
    LinearLayoutManager linear = new LinearLayoutManager(folderContainer.getContext());
    linear.setOrientation(RecyclerView.VERTICAL);

    folderContainer.setAdapter(cloudFolderAdapter);
    folderContainer.setLayoutManager(linear);
  }

  /**
   * This only asks the presenter to load; the results come back through the BaseView callbacks
   * below.
   */
  public void loadFolders() {
    cloudFolderPresenter.loadCloudFolders();
  }

  /**
   * The list's visibility is left unchanged, so folders loaded earlier stay visible while the
   * spinner shows.
   */
  @Override
  public void onLoadStarted() {
    emptyView.hide();
    loadingProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDataLoaded(Cursor data) {
    emptyView.hide();
    folderContainer.setVisibility(View.VISIBLE);
    loadingProgressBar.setVisibility(View.GONE);
    cloudFolderAdapter.changeCursor(data);
    cloudFolderAdapter.notifyDataSetChanged();
    cloudFolderAdapter.getMediaItemCount();
  }

  @Override
  public void onLoadError(Throwable e) {
    GLogger.ex(TAG, "Error loading results : ", e);

    loadingProgressBar.setVisibility(View.GONE);
    // The error path hides the list, and onDataLoaded makes it visible again when a later load
    // returns data.
    folderContainer.setVisibility(View.GONE);
    emptyView.show();
  }

  /**
   * The cursor is not handed to the adapter here, so the adapter keeps whatever cursor it held
   * before.
   */
  @Override
  public void onDataEmpty(Cursor data) {
    emptyView.show();
    folderContainer.setVisibility(View.GONE);
    loadingProgressBar.setVisibility(View.GONE);
  }

  public void destroy() {
    actionStatusEventObserver.dispose();
    itemChangeEventObserver.dispose();
    cloudFolderPresenter.detach();
    cloudFolderAdapter.changeCursor(null);
  }

  /**
   * The bus subscriptions in setup pass no scheduler, so the refresh is posted to a Handler on the
   * main looper instead of running on the callback's thread. A new Handler is made for each call.
   */
  public final void notifyDataSetChangedOnMainThread() {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> cloudFolderAdapter.notifyDataSetChanged());
  }

  /**
   * Both event handlers ignore the event's contents and refresh every row.
   */
  public final void onActionCompleteEvent(ActionStatusEvent event) {
    notifyDataSetChangedOnMainThread();
  }

  public final void onItemChangeEvent(ItemChangeEvent event) {
    notifyDataSetChangedOnMainThread();
  }
}
