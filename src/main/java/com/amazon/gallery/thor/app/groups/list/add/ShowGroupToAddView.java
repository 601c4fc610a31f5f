/*
 * Narrows the group list to groups that can take new content and switches between the list, the
 * empty state and the create-group button as loading finishes. attach must run before loadContent,
 * because attach chooses the kind set that loadContent passes to the presenter. attach also binds
 * the empty view to the parent's groups_empty_state container along with the items being added.
 * The empty view comes in through the constructor, is kept here rather than passed to the
 * superclass, and is destroyed before the superclass in destroy.
 */
package com.amazon.gallery.thor.app.groups.list.add;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.empty.AddToGroupEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.list.GroupsView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.List;

public class ShowGroupToAddView extends GroupsView {

    @Override
    public void onCabVisibilityEvent(CabVisibilityNotification notification) {
        // Redraws the list each time the contextual action bar is shown or hidden.
        notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded(ListGroupsResponse response) {
        super.onDataLoaded(response);
        emptyView.hide();
        recyclerView.setVisibility(View.VISIBLE);

        // The button is null until attachCreateGroupButton runs, so this check lets a load finish
        // without one.
        if (createGroupButton != null) {
            createGroupButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataEmpty(ListGroupsResponse response) {
        super.onDataEmpty(response);
        // The reverse of onDataLoaded: with no groups, the list and the create button are hidden
        // and the empty view is shown.
        recyclerView.setVisibility(View.GONE);
        emptyView.show();

        if (createGroupButton != null) {
            createGroupButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        super.onLoadError(error);
        // Hides the empty view after the superclass handles the error, so the empty state is not
        // left showing after a failed load.
        emptyView.hide();
    }

    @Override
    public void loadContent() {
        // kindSet is null until attach has run.
        presenter.loadModifiableGroups(kindSet);
    }

    public ShowGroupToAddView(GalleryActivity activity,
                              GroupPresenter presenter,
                              GalleryContentPresenter parentPresenter,
                              GroupAdapter groupAdapter,
                              AddToGroupEmptyView emptyView,
                              GroupViewMetricsHelper groupViewMetricsHelper,
                              AccountStateManager accountStateManager,
                              GroupListErrorView listErrorView) {
        super(activity, presenter, parentPresenter, groupAdapter,
                groupViewMetricsHelper,  accountStateManager, listErrorView);
        this.emptyView = emptyView;
    }

    public void attach(ViewGroup parent, View button, List<String> itemNodeIds, List<String> idPaths,
                       GroupActionSpinnerDialog.Type nodeType) {
        super.attach(parent, null);
        this.attachCreateGroupButton(button);
        emptyView.bind((ViewGroup) parent.findViewById(R.id.groups_empty_state));
        emptyView.bindResources(itemNodeIds, idPaths, nodeType);
        // For example, TAG gives ALBUM_CONTENT_ADDABLE, while any other type, including a null one
        // (TAG.equals(null) is false), gives CONTENT_ADDABLE.
        kindSet = GroupActionSpinnerDialog.Type.TAG.equals(nodeType)
                ? GalleryGroup.GroupKindSet.ALBUM_CONTENT_ADDABLE
                : GalleryGroup.GroupKindSet.CONTENT_ADDABLE;
    }

    public final void attachCreateGroupButton(View button) {
        this.createGroupButton = button;
    }

    @Override
    public void destroy() {
        emptyView.destroy();
        super.destroy();
    }

    public GalleryGroup.GroupKindSet kindSet;
    public AddToGroupEmptyView emptyView;
    public View createGroupButton;
}
