/*
 * Connects the shared-groups screen to its presenter. attach finds the list and the spinner in the
 * given container, wires up the adapter and registers with the presenter; after that, loadGroups
 * passes ids through. The presenter answers through the BaseView callbacks, which toggle the
 * spinner and hand loaded lists to the adapter. detach undoes the registration and removes the
 * adapter.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.List;

/**
 * Shows the groups an item is shared with, loaded by id.
 */
public class GroupsSharedView implements BaseView<List<GalleryGroup>> {
    public static final String TAG = GroupsSharedView.class.getName();

    public final Activity activity;
    public final GroupsSharedPresenter presenter;
    public final GroupsSharedAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingSpinner;

    public GroupsSharedView(Activity activity, GroupsSharedPresenter presenter, GroupsSharedAdapter adapter) {
        this.activity = activity;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    public void attach(ViewGroup container) {
        // The container must hold R.id.recycler_view; R.id.loading_spinner may be absent, which
        // setLoading tolerates.
        recyclerView = container.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        loadingSpinner = container.findViewById(R.id.loading_spinner);
        // The adapter is set before the presenter is attached, so any result delivered from this
        // point on has a list to go to.
        presenter.attach(this);
    }

    public void loadGroups(List<String> groupIds) {
        presenter.loadGroups(groupIds);
    }

    public void detach() {
        presenter.detach();
        // recyclerView is still null if attach never ran.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onLoadStarted() {
        setLoading(true);
    }

    @Override
    public void onDataLoaded(List<GalleryGroup> groups) {
        setLoading(false);
        adapter.setData(groups);
    }

    @Override
    public void onLoadError(Throwable t) {
        // On error the spinner hides and the adapter keeps whatever it was already showing.
        setLoading(false);
        GLogger.ex(TAG, "Failed to load the shared groups", t);
    }

    @Override
    public void onDataEmpty(List<GalleryGroup> groups) {
        setLoading(false);
        // An empty or null result still replaces the adapter's data, so a previous list does not
        // linger.
        adapter.setData(groups);
    }

    private void setLoading(boolean loading) {
        if (loadingSpinner != null) {
            loadingSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
