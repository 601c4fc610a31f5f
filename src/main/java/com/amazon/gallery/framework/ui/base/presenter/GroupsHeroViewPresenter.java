/*
 * Builds hero-image data from the cover photo of the first content-addable group.
 * loadGroupsHeroImages hands listGroups to the inherited loadData. listGroups asks groupsDAO for
 * groups of kind CONTENT_ADDABLE and maps each response through convertGroupToHeroImageListData,
 * which yields a list of at most one photo MediaItem. isDataEmpty defers to
 * HeroImageListData.isEmpty.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Collections;

/**
 * A {@link com.amazon.gallery.foundation.utils.presenter.Presenter} which obtains groups
 * preview content asynchronously and provides it to the view.
 */
public class GroupsHeroViewPresenter extends RxPresenter<HeroImageListData> {

    public final GroupsDAO groupsDAO;
    public final MediaItemDao mediaItemDao;

    public GroupsHeroViewPresenter(final GroupsDAO groupsDAO, final MediaItemDao mediaItemDao){
        this.groupsDAO = groupsDAO;
        this.mediaItemDao = mediaItemDao;
    }

    public void loadGroupsHeroImages() {
        loadData(listGroups());
    }

    @Override
    public boolean isDataEmpty(HeroImageListData data) {
        return HeroImageListData.isEmpty(data);
    }

    /**
     * Only the first group is considered. A null or empty group list, or a first group with no
     * cover photo, gives an empty HeroImageListData rather than null. Otherwise a new PHOTO item
     * from mediaItemDao gets the cover's node id and owner id, and nothing else.
     */
    public final HeroImageListData convertGroupToHeroImageListData(ListGroupsResponse listGroupsResponse) {
        if(listGroupsResponse.getGroups() != null && !listGroupsResponse.getGroups().isEmpty()) {
            Group group = listGroupsResponse.getGroups().get(0);
            if(group.getCoverPhoto() != null) {
                MediaItem mediaItem = mediaItemDao.create(MediaType.PHOTO);
                mediaItem.setNodeId(group.getCoverPhoto().getNodeId());
                mediaItem.setOwnerId(group.getCoverPhoto().getOwnerId());
                return new HeroImageListData(
                        Collections.singletonList(mediaItem));
            }
            return new HeroImageListData(Collections.<MediaItem>emptyList());
        }
        return new HeroImageListData(Collections.<MediaItem>emptyList());
    }

    public final Observable<HeroImageListData> listGroups() {
        // The null arguments and the count 1 are passed as they stand. No scheduler is set here,
        // so each response is converted on whatever thread the DAO observable emits on.
        return groupsDAO.listGroups(null, 1, null, GalleryGroup.GroupKindSet.CONTENT_ADDABLE)
                .map(new Function<ListGroupsResponse, HeroImageListData>() {
                    @Override
                    public HeroImageListData apply(@NonNull ListGroupsResponse listGroupsResponse) throws Exception {
                        return convertGroupToHeroImageListData(listGroupsResponse);
                    }
                });
    }
}
