/*
 * Reads the family member list once, works out which member is the signed-in customer, then files
 * each item's node id in item order under its owner. The result is one NodeOwnerList.
 * findSelfCustomerId only identifies the signed-in customer.
 */
package com.amazon.gallery.thor.albums;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.FamilyMembersPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Groups media items by the family member who owns them in the cloud.
 */
public final class NodeOwnerUtil {

    private NodeOwnerUtil() {
    }

    /**
     * The items' node ids by owner; the signed-in customer's items (and items with no owner) go
     * under {@link NodeOwnerList#CURRENT_OWNER}. The list is built off the main thread and
     * delivered on it.
     */
    public static Observable<NodeOwnerList> buildNodeOwnerList(final FamilyMembersCache familyMembersCache,
                                                               final FamilySharedPrefs familyPrefs,
                                                               final DataManager dataManager,
                                                               final List<MediaItem> mediaItems) {
        // take(1) uses only the first family list, so the observable emits a single NodeOwnerList
        // and then completes.
        return FamilyMembersPresenter.getFamilyMembersObservable(dataManager)
                .take(1)
                .map(familyMembers -> {
                    final String selfCustomerId = findSelfCustomerId(familyMembers, familyPrefs.getSelfId());
                    final NodeOwnerList nodeOwnerList = new NodeOwnerList();
                    for (final MediaItem mediaItem : mediaItems) {
                        final String ownerId = mediaItem.getOwnerId();
                        // When no member is the signed-in customer, selfCustomerId is null and
                        // only missing or empty owner ids count as self. With self "c1", items
                        // owned by "c1", "" and "c2" put the first two under CURRENT_OWNER and the
                        // third under "c2".
                        final boolean ownedBySelf = ownerId == null || ownerId.isEmpty() || ownerId.equals(selfCustomerId);
                        nodeOwnerList.addNodeId(ownedBySelf ? NodeOwnerList.CURRENT_OWNER : ownerId, mediaItem.getNodeId());
                    }
                    return nodeOwnerList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String findSelfCustomerId(final List<FamilyMember> familyMembers, final int selfId) {
        for (final FamilyMember member : familyMembers) {
            // Boolean.TRUE.equals treats a null self flag as false; a member also counts as self
            // when its id matches the stored self id. The first match in list order wins.
            if (Boolean.TRUE.equals(member.isSelf()) || member.getId() == selfId) {
                return member.getCustomerId();
            }
        }
        // Null means no member is the signed-in customer.
        return null;
    }
}
