/*
 * Supplies media items of one group collection to androidx paging, using the server's next token
 * as the page key. Pages come from a Store keyed by CollectionQuery: loadInitial uses fetch with
 * no token, and loadAfter uses get with the previous response's token. Both calls block the paging
 * thread with blockingGet until the response arrives. Paging only moves forward, and each appended
 * page is announced on the mediaItemsAppended stream. Responses are turned into media items by
 * unwrapping their group nodes and converting them with the group id.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import androidx.paging.PageKeyedDataSource;

import com.amazon.clouddrive.extended.model.GroupNode;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsFetcher;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.model.Notification;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher.CollectionQuery;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class GroupCollectionDataSource extends PageKeyedDataSource<String, MediaItem> {

    private final Store<ListCollectionNodesResponse, CollectionQuery> store;
    private final FamilyMembersCache familyMembersCache;
    /**
     * The PublishSubject gives subscribers only notifications emitted after they subscribe, and
     * hide exposes it as a read-only Observable.
     */
    private final Subject<Notification> mediaItemsAppended = PublishSubject.create();
    private final String groupId;
    private final String collectionId;

    public GroupCollectionDataSource(Store<ListCollectionNodesResponse, CollectionQuery> store, FamilyMembersCache familyMembersCache,
                              String groupId, String collectionId) {
        this.store = store;
        this.familyMembersCache = familyMembersCache;
        this.groupId = groupId;
        this.collectionId = collectionId;
    }

    public Observable<Notification> getMediaItemsAppended() {
        return mediaItemsAppended.hide();
    }

    @Override
    public void loadInitial(final LoadInitialParams<String> params, final LoadInitialCallback<String, MediaItem> callback) {
        ListCollectionNodesResponse response = store.fetch(createGroupCollectionNodesQuery(null))
                                                    .blockingGet();
        // A null previous key tells the paging library there is nothing before the first page, so
        // loadBefore is not reached in normal paging.
        callback.onResult(getMediaItemsFromListCollectionNodes(response), null, response.getNextToken());
    }

    @Override
    public void loadBefore(final LoadParams<String> params, final LoadCallback<String, MediaItem> callback) {
        throw new UnsupportedOperationException("No previous token");
    }

    @Override
    public void loadAfter(LoadParams<String> params, final LoadCallback<String, MediaItem> callback) {
        // params.key holds the next token returned by the previous page's response.
        ListCollectionNodesResponse response = store.get(createGroupCollectionNodesQuery(params.key)).blockingGet();
        List<MediaItem> mediaItems = getMediaItemsFromListCollectionNodes(response);
        callback.onResult(mediaItems, response.getNextToken());
        // The notification is sent only after the items are handed to the callback, so observers
        // react to a page that is already appended.
        mediaItemsAppended.onNext(Notification.INSTANCE);
    }

    public final CollectionQuery createGroupCollectionNodesQuery(String nextToken) {
        return CollectionQuery.builder()
                              .groupId(groupId)
                              .collectionId(collectionId)
                              .nextToken(nextToken)
                              .build();
    }

    /**
     * Group nodes are unwrapped in server order and converted with DATE_ADDED_ASC and the group
     * id.
     */
    public final List<MediaItem> getMediaItemsFromListCollectionNodes(ListCollectionNodesResponse response) {
        List<GroupNode> groupNodes = response.getGroupNodes();
        List<NodeExtended> nodes = new ArrayList<>();
        for (GroupNode groupNode : groupNodes) {
            nodes.add(groupNode.getNodeExtended());
        }
        return CloudResultsFetcher.convertMixtapeNodesToMediaItemList(nodes, familyMembersCache, MediaItemSortType.DATE_ADDED_ASC, groupId);
    }
}
