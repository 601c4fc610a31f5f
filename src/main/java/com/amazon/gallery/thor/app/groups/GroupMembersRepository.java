/*
 * Looks up a group member by customer id from three sources in turn: a caller-supplied
 * id-to-member map, the group's featured members, and a single listing of all members from the
 * DAO. The constructor builds a replayed member listing and connects it on a background executor,
 * so the listing starts as soon as the repository exists and later subscribers get the replayed
 * response without a second request. Every source writes the members it sees into the map, so
 * later lookups are served from it. EMPTY_MEMBER marks "not found" and is filtered out before a
 * result is taken; destroy clears the map and disposes the listing.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.Getter;

public class GroupMembersRepository {

    /**
     * Marker a source emits when the map has no entry for the id; the lookups compare against it
     * with equals and drop matches.
     */
    public static final GalleryFeaturedMember EMPTY_MEMBER = new GalleryFeaturedMember();

    /**
     * The map comes from the caller and is changed in place by saveMemberList and destroy, so
     * other holders of the same map see those changes.
     */
    @Getter
    public Map<String, GalleryFeaturedMember> idsToMembers ;
    public ConnectableObservable<List<FeaturedMember>> fetchMemberObservable;
    public Disposable fetchMemberDisposable;
    public GroupsDAO groupsDAO;

    public GroupMembersRepository(GroupsDAO groupsDAO,
                                  GalleryGroup group,
                                  Map<String, GalleryFeaturedMember> idsToMembers) {

        this.groupsDAO = groupsDAO;
        this.idsToMembers = idsToMembers;
        // The observable must exist before connectListMembers connects it, so these two calls stay
        // in this order.
        fetchMemberObservable = fetchMembersList(group.getGroupId());
        connectListMembers();
    }

    public Single<GalleryFeaturedMember> getMemberById(GalleryGroup group, String customerId) {
        // concat subscribes to each source only after the previous one completes, and firstOrError
        // stops at the first member that passes the filter. If the id is already in the map, the
        // cache emits it and the other two sources are never subscribed. If all three emit
        // EMPTY_MEMBER, the Single fails with NoSuchElementException.
        return Observable.concat(getMemberFromCache(customerId),
                getMemberFromFeaturedMembersList(group, customerId),
                getMemberFromListMembers(customerId))
                .filter(galleryFeaturedMember -> !EMPTY_MEMBER.equals(galleryFeaturedMember))
                .firstOrError();
    }

    /**
     * Skips the cache and the featured list, but it still reads the replayed listing, so it does
     * not start another request.
     */
    public Single<GalleryFeaturedMember> getMemberByIdWithoutCache(String customerId) {
        return getMemberFromListMembers(customerId)
                .filter(galleryFeaturedMember -> !EMPTY_MEMBER.equals(galleryFeaturedMember))
                .firstOrError();
    }

    public final Observable<GalleryFeaturedMember> getMemberFromCache(String customerId) {
        final Observable<GalleryFeaturedMember> galleryFeaturedMemberObservable;
        if(idsToMembers.containsKey(customerId)) {
            // The map is checked when this method is called, not when the result is subscribed.
            galleryFeaturedMemberObservable = Observable.just(idsToMembers.get(customerId));
        } else {
            // fall through to the next source in the concat
            galleryFeaturedMemberObservable = Observable.empty();
        }
        return galleryFeaturedMemberObservable;
    }

    public final Observable<GalleryFeaturedMember> getMemberFromFeaturedMembersList(GalleryGroup group, String customerId) {
        return Observable.fromCallable(() -> {
                // Runs at subscription. Every featured member is stored first and then the id is
                // looked up. A miss emits EMPTY_MEMBER, which the filter drops, so concat moves on
                // to the listing.
                saveMemberList(group.getFeaturedMembers());
                return idsToMembers.containsKey(customerId) ?
                        idsToMembers.get(customerId) : EMPTY_MEMBER;
        });
    }

    public final Observable<GalleryFeaturedMember> getMemberFromListMembers(String customerId) {
        // The emitted list is ignored. The lookup reads the map, which the upstream step filled
        // from the full listing.
        return fetchMemberObservable
                .map(featuredMembers -> idsToMembers.containsKey(customerId) ?
                        idsToMembers.get(customerId) : EMPTY_MEMBER);
    }

    public final void connectListMembers() {
        // A new single-thread executor is made on each call and shut down after the connect task runs.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // connect starts the DAO listing; the returned disposable is kept so destroy can dispose
        // it.
        executorService.submit(() -> fetchMemberDisposable = fetchMemberObservable.connect());
        executorService.shutdown();
    }

    // Fetch the list of all the members from the remote API
    public final ConnectableObservable<List<FeaturedMember>> fetchMembersList(String groupId) {
        return groupsDAO.listGroupMembers(groupId, null, null)
                .map(listMembersResponse ->{
                    List<FeaturedMember> featuredMemberList = listMembersResponse.getMembers();
                    //Map the customerId to featured members
                    saveMemberList(featuredMemberList);
                    return featuredMemberList;
                } )
                .replay();
    }

    public final void saveMemberList(List<FeaturedMember> featuredMemberList) {
        // A null list is ignored. For a duplicate customer id the later member overwrites the
        // earlier one.
        if(featuredMemberList == null) return ;

        for(FeaturedMember featuredMember : featuredMemberList) {
            GalleryFeaturedMember galleryFeaturedMember = GalleryFeaturedMember.fromFeaturedMember(featuredMember);
            idsToMembers.put(galleryFeaturedMember.getCustomerId(), galleryFeaturedMember);
        }
    }

    public void destroy() {
        idsToMembers.clear();
        // Stays null until the executor task has run, which is why it is checked here.
        if(fetchMemberDisposable != null && !fetchMemberDisposable.isDisposed()) {
            fetchMemberDisposable.dispose();
        }
    }
}
