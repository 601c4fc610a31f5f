package com.amazon.gallery.thor.app.groups.model;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.amazon.clouddrive.extended.model.Group;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's Alexa communications groups as a paged list. The service hands back all of them in
 * one listing, which is read on the first load and paged from memory after that.
 */
public class AlexaGroupsDataSource extends PositionalDataSource<GalleryGroup> {

    public final GroupsDAO groupsDAO;
    public List<GalleryGroup> groups;

    public AlexaGroupsDataSource(GroupsDAO groupsDAO) {
        this.groupsDAO = Preconditions.checkNotNull(groupsDAO);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<GalleryGroup> callback) {
        final List<GalleryGroup> allGroups = getGroups();
        final int position = computeInitialLoadPosition(params, allGroups.size());
        final int size = computeInitialLoadSize(params, position, allGroups.size());
        callback.onResult(allGroups.subList(position, position + size), position, allGroups.size());
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<GalleryGroup> callback) {
        final List<GalleryGroup> allGroups = getGroups();
        final int start = Math.min(params.startPosition, allGroups.size());
        final int end = Math.min(params.startPosition + params.loadSize, allGroups.size());
        callback.onResult(allGroups.subList(start, end));
    }

    /**
     * Blocks while the listing is read, so it runs on the paged list's fetch thread.
     */
    public final synchronized List<GalleryGroup> getGroups() {
        if (groups == null) {
            final List<Group> listed = groupsDAO.listGroups(null, null, GalleryGroup.GroupKind.ALEXA_COMMUNICATIONS, null)
                    .blockingFirst()
                    .getGroups();
            final List<GalleryGroup> galleryGroups = new ArrayList<>();
            if (listed != null) {
                for (Group group : listed) {
                    galleryGroups.add(GalleryGroup.fromGroup(group));
                }
            }
            groups = Collections.unmodifiableList(galleryGroups);
        }
        return groups;
    }
}
