/*
 * Shows a group's members as a grid inside a scrolling settings page. attach links this view to
 * GroupMembersPresenter and configures the RecyclerView found in the given container. loadContent
 * asks the presenter for the group's members, and results come back through the BaseView
 * callbacks, which convert the response for the adapter or hide the list when it is empty. attach
 * and detach are guarded by isAttached, so repeated calls are ignored.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ListMembersResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerViewHelper;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.List;

public class GroupSettingsMembersView implements BaseView<ListMembersResponse> {

    public static final String TAG = GroupSettingsMembersView.class.getName();

    public final Context context;
    public final GalleryGroup group;
    public final GroupMembersPresenter presenter;
    public final GroupMembersShowAllAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * False after construction and after detach, true after attach; it keeps a second attach from
     * re-attaching the presenter and rebuilding the list.
     */
    public boolean isAttached;

    public GroupSettingsMembersView(Context context, GroupMembersPresenter presenter, GroupMembersShowAllAdapter adapter, GalleryGroup group) {
        // loadContent needs the group id, so a null group is rejected at construction with
        // IllegalArgumentException.
        if (group == null) {
            throw new IllegalArgumentException("Group cannot be null");
        }

        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
        this.group = group;

    }

    /**
     * There is no isAttached check here. The data callbacks use recyclerView, which only attach
     * sets, so call this after attach.
     */
    public void loadContent() {
        presenter.loadGroupMembers(group.getGroupId());
    }

    public void attach(ViewGroup membersView) {
        if (isAttached) {
            return;
        }

        // The presenter is attached before the recycler view is set up. detach undoes only the
        // presenter link and leaves the recycler view configured.
        presenter.attach(this);
        setupRecyclerView(membersView);

        isAttached = true;
    }

    public void detach() {
        if (!isAttached) {
            return;
        }

        presenter.detach();
        isAttached = false;
    }

    public final void setupRecyclerView(ViewGroup membersView) {
        recyclerView = membersView.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setSupportsChangeAnimations(recyclerView, false);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        ConfigurableGridLayoutManager.Builder layoutManagerBuilder = new ConfigurableGridLayoutManager.Builder();
        layoutManagerBuilder.setContext(context);
        // The column count comes from an integer resource, so it can differ by device
        // configuration; the span callback returns 1 for every position, so each member fills one
        // column.
        layoutManagerBuilder.setSpanCount(context.getResources().getInteger(R.integer.GRID_GROUP_MEMBER_NUM_COLUMNS));
        layoutManagerBuilder.setSpanSizeCallback((position, spanCount) -> 1);

        // Nested scrolling is off, so the extra layout space is the full view height
        // to lay out every member inside the enclosing scroll view.
        layoutManagerBuilder.setExtraSpaceLookup((nextPosition, direction) -> recyclerView.getHeight());

        ConfigurableGridLayoutManager layoutManager = layoutManagerBuilder.build();
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onDataLoaded(ListMembersResponse data) {
        // Response members are converted to GalleryFeaturedMember items for the adapter, and the
        // list is made visible again in case an earlier empty result hid it.
        List<GalleryFeaturedMember> members = GalleryFeaturedMember.fromFeaturedMembers(data.getMembers());
        adapter.setData(members);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError(Throwable error) {
        // Errors are only logged; the list keeps whatever it showed before.
        GLogger.ex(TAG, "Error retrieving members", error);
    }

    @Override
    public void onDataEmpty(ListMembersResponse data) {
        // GONE removes the list from the layout until a later onDataLoaded shows it again.
        recyclerView.setVisibility(View.GONE);
    }
}
