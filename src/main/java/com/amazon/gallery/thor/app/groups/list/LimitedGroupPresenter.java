/*
 * Lists groups with a cap of maxResults by passing that limit to the DAO, and keeps the shared
 * sort preference under the id "groups". The sort type is worked out inside fromCallable, so
 * reading and saving the preference happen when the Observable is subscribed, not when listGroups
 * is called, and the DAO call is chained after it with flatMap.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Observable;

/**
 * Only queries for a set number of results from the group dao
 */
public class LimitedGroupPresenter extends GroupPresenter {

    public int maxResults;

    public LimitedGroupPresenter(final GroupsDAO groupsDAO,
                                 final GroupSortHelper sortHelper,
                                 final int maxResults) {
        super(groupsDAO, sortHelper);
        this.maxResults = maxResults;
    }

    @Override
    public Observable<ListGroupsResponse> listGroups(final GroupSortType sortType,
                                                     final GalleryGroup.GroupKindSet filters) {
        return
                Observable.fromCallable(() -> {
                    // A given sort type is saved as the new preference, and a null one falls back
                    // to the stored preference; for example, one call with a sort type makes later
                    // null calls use that same type.
                    if (null != sortType) {
                        sortHelper.updateSortType("groups", sortType);
                    }

                    return null == sortType
                            ? (GroupSortType) sortHelper.getSortTypeForId("groups")
                            : sortType;
                })
                .flatMap(type -> groupsDAO.listGroups(type, maxResults, null, filters));
    }
}
