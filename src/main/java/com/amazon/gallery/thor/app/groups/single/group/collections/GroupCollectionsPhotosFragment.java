/*
 * Shows the photos of one group collection inside a fragment whose layout is filled by an injected
 * GroupCollectionGalleryPhotosView. Injection and attaching both wait for onActivityCreated, when
 * the view already exists, so the injected fields are null before then. Later lifecycle steps are
 * passed on to the content view. A bus subscription to ActionStatusEvent lives from
 * onActivityCreated to onDestroyView and is paused between onPause and onResume. While it is
 * active, a successful remove-from-group action reloads the grid.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

/**
 * The photos of one collection of a group. The grid reloads when items are removed from the group.
 */
public class GroupCollectionsPhotosFragment extends Fragment {

    /**
     * Null until inject runs in onActivityCreated; onResume and onDestroyView rely on it being set
     * by then.
     */
    @Inject
    public GroupCollectionGalleryPhotosView contentView;
    @Inject
    public GlobalBusHelper globalBusHelper;

    /**
     * Built in onActivityCreated by passing the current observer and a subscribe supplier to
     * newIfDisposed, then paused, resumed and finally disposed with the view.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    /**
     * The arguments bundle is empty, and nothing in this fragment reads from it.
     */
    public static GroupCollectionsPhotosFragment newInstance() {
        GroupCollectionsPhotosFragment fragment = new GroupCollectionsPhotosFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.group_collection_photos_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a group screen, whose component is the group gallery component.
        ((GroupGalleryComponentProvider) getActivity()).getGroupGalleryComponent().inject(this);
        // getView() holds what onCreateView returned, so checkNotNull fails here only if that view
        // was null.
        contentView.attach((ViewGroup) Preconditions.checkNotNull(getView()));
        // Restores the content view's saved state only when the fragment is being recreated.
        if (savedInstanceState != null) {
            contentView.onRestoreParcelableState(savedInstanceState);
        }
        // Subscribes to ActionStatusEvent; each event goes to onActionCompleteEvent.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
    }

    @Override
    public void onResume() {
        super.onResume();
        contentView.onResume();
        // The observer resumes after the content view, so a refresh that an event triggers reaches
        // a view that is already resumed.
        actionStatusEventObserver.resume();
    }

    @Override
    public void onPause() {
        // Pausing before super stops bus events from reaching the grid while the fragment is
        // paused.
        actionStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // contentView stays null if state is saved before onActivityCreated has injected it, so
        // the save step is skipped in that case.
        if (contentView != null) {
            contentView.onSaveParcelableState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before the view detaches, so no refresh can reach a
        // detached view.
        actionStatusEventObserver.dispose();
        contentView.detach();
        super.onDestroyView();
    }

    public void refresh() {
        contentView.refreshContent();
    }

    public final void onActionCompleteEvent(ActionStatusEvent event) {
        // Other action sources and failed removals are ignored.
        if (event.actionSource == ActionStatusEvent.ActionSource.REMOVE_FROM_GROUP && event.success) {
            refresh();
        }
    }
}
