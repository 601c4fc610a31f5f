/*
 * Wraps calls to the cloud drive extended client for groups, members, invites, contacts,
 * preferences and group nodes. Each method builds a request object, filling locale fields from
 * Locale.getDefault(), and runs the call either blocking or inside an RxJava Observable, Single or
 * Completable. Most reactive methods build the request when called and send it inside map on
 * subscription, on the subscribing thread. Sync methods run on the caller's thread and either
 * throw or return a ResponseWrapper. listGroups and listGroupMembers merge result pages into one
 * response, and BatchNodeOperation splits node lists into batches of 50 and merges the batch
 * responses.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.text.TextUtils;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.BatchAddNodeRequest;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.BatchCreateInviteRequest;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.BatchNodeError;
import com.amazon.clouddrive.extended.model.BatchNodeResponse;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeRequest;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeResponse;
import com.amazon.clouddrive.extended.model.CreateContactBlockRequest;
import com.amazon.clouddrive.extended.model.CreateContactBlockResponse;
import com.amazon.clouddrive.extended.model.CreateGroupRequest;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.CreateMemberRequest;
import com.amazon.clouddrive.extended.model.CreateMemberResponse;
import com.amazon.clouddrive.extended.model.DeleteMemberRequest;
import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.extended.model.GetGroupCacheInfoResponse;
import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesRequest;
import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetGroupRequest;
import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareBehaviorRequest;
import com.amazon.clouddrive.extended.model.GetGroupShareBehaviorResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareInfoRequest;
import com.amazon.clouddrive.extended.model.GetGroupShareInfoResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareRequest;
import com.amazon.clouddrive.extended.model.GetGroupShareResponse;
import com.amazon.clouddrive.extended.model.GetMemberPreferencesRequest;
import com.amazon.clouddrive.extended.model.GetMemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.GetProfileRequest;
import com.amazon.clouddrive.extended.model.GetProfileResponse;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.GroupCollection;
import com.amazon.clouddrive.extended.model.GroupPreferenceSetUpdate;
import com.amazon.clouddrive.extended.model.InviteAddress;
import com.amazon.clouddrive.extended.model.Invitee;
import com.amazon.clouddrive.extended.model.ListCollectionNodesRequest;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.ContactKind;
import com.amazon.clouddrive.extended.model.ListContactsResponse;
import com.amazon.clouddrive.extended.model.ListGroupEventsRequest;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.clouddrive.extended.model.ListGroupsRequest;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.clouddrive.extended.model.ListInvitesRequest;
import com.amazon.clouddrive.extended.model.ListInvitesResponse;
import com.amazon.clouddrive.extended.model.ListMembersRequest;
import com.amazon.clouddrive.extended.model.ListMembersResponse;
import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionRequest;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionResponse;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesRequest;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesRequest;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.ProfilePreferences;
import com.amazon.clouddrive.extended.model.PurgeNodeRequest;
import com.amazon.clouddrive.extended.model.RefreshGroupShareRequest;
import com.amazon.clouddrive.extended.model.RefreshGroupShareResponse;
import com.amazon.clouddrive.extended.model.SearchContactsRequest;
import com.amazon.clouddrive.extended.model.SearchGroupNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.SearchGroupNodesRequest;
import com.amazon.clouddrive.extended.model.SearchGroupNodesResponse;
import com.amazon.clouddrive.extended.model.UpdateProfileRequest;
import com.amazon.clouddrive.extended.model.UpdateProfileResponse;
import com.amazon.clouddrive.extended.model.ViewGroupRequest;
import com.amazon.clouddrive.extended.model.ViewGroupResponse;
import com.amazon.clouddrive.extended.utils.GroupsSortDirection;
import com.amazon.clouddrive.extended.utils.GroupsSortType;
import com.amazon.clouddrive.model.ListNodesRequest;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.BaseExtraMetricsProfiler;
import com.amazon.gallery.foundation.utils.InputValidation;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.amazon.gallery.thor.app.groups.list.GroupSortType;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsPreference;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.ThorProfiler;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Data access class for groups.
 */
public class GroupsDAO {
    /**
     * Log tag for GLogger and the logger field; purgeNode appends "#purgeNode" to it.
     */
    public static final String TAG = GroupsDAO.class.getName();

    /**
     * Source of the client for every request: methods ask it for the foreground client each time
     * rather than holding one. Where a bound method reference is used, the client is fetched when
     * the method is called, not on subscription.
     */
    public final CloudDriveServiceClientManager clientManager;
    /**
     * Consulted only by setCapabilitiesFilter, to decide whether contact searches add a
     * content-addable capability and include those groups.
     */
    public final GroupAlexaShareHelper groupAlexaShareHelper;
    /**
     * Used only by patchAlexaContactsPreference; every other method logs through the static
     * GLogger.
     */
    public final Logger logger;

    /**
     * The constant names are sent as the invite delivery type. batchCreateInviteSync picks SERVICE
     * for contacts addressed by customer id and DEVICE for email and SMS addresses.
     */
    public enum InviteDeliveryType {
        DEVICE,
        SERVICE
    }

    /**
     * Constructor.
     *
     * @param clientManager    The client to access the CDS.
     * @param logger           Logger.
     */
    public GroupsDAO(final CloudDriveServiceClientManager clientManager,
                     final GroupAlexaShareHelper groupAlexaShareHelper,
                     final Logger logger) {
        // The collaborators are stored as given and none is checked for null, so a null argument
        // shows up as a NullPointerException only when a method that uses it runs.
        this.clientManager = clientManager;
        this.groupAlexaShareHelper = groupAlexaShareHelper;
        this.logger = logger;
    }

    /**
     * Return observable that represents all groups when subscribed to.
     *
     * @param sort sort type for the listGroups request.
     * @param limit the maximum number of groups to return
     * @param groupKind only return groups of this kind.
     * @return Observable that will emit the response from the listGroups request when subscribed to.
     */
    public Observable<ListGroupsResponse> listGroups(
            final GroupSortType sort,
            final Integer limit,
            final GalleryGroup.GroupKind groupKind,
            final GalleryGroup.GroupKindSet groupKindSet) {
        // Nothing is sent until subscription. Each new subscription repeats the whole paging run
        // from the first page with a newly built request.
        return Observable.create(new ObservableOnSubscribe<ListGroupsResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<ListGroupsResponse> e) throws Exception {
                // Built inside subscribe so the setNextToken calls below change only this run's
                // request.
                final ListGroupsRequest request = constructListGroupsRequest(sort, limit, groupKind, groupKindSet);
                try {
                    ListGroupsResponse response = clientManager.getForegroundCdsClient().listGroups(request);
                    // The first page's list serves as the accumulator, so later pages are appended
                    // to the list held by that first response object.
                    List<Group> allGroups = response.getGroups();
                    // Keeps fetching while the service reports another page and the limit, if any,
                    // is not yet reached. Example: limit 30 with pages of 25 fetches two pages,
                    // collects 50 groups and stops; a null limit follows every token to the end.
                    while (response.getNextToken() != null && (limit == null || limit > allGroups.size())) {
                        request.setNextToken(response.getNextToken());
                        response = clientManager.getForegroundCdsClient().listGroups(request);
                        allGroups.addAll(response.getGroups());
                    }

                    // Trims the overshoot from the last page; in the example above the 50 groups
                    // become the first 30, removed in place through subList(...).clear().
                    if (limit != null && allGroups.size() > limit) {
                        allGroups.subList(limit, allGroups.size()).clear();
                    }
                    // The emitted object is the last page's response with the merged list put in,
                    // so it keeps that page's next token: null when every page was read, possibly
                    // non-null when the limit stopped the loop.
                    response.setGroups(allGroups);

                    e.onNext(response);
                    e.onComplete();
                } catch (CloudDriveException cde) {
                    GLogger.ex(TAG, "Error calling listGroups", cde);
                    e.onError(cde);
                } catch (InterruptedException ie) {
                    e.onError(ie);
                }
            }
        });
    }

    /**
     * Static so the request can be built without an instance, and each null argument leaves its
     * field unset. The sort type is split in two: the first switch picks the field and the second
     * the direction. So NAME_DESC gives sort NAME with direction DESC, and a sort type matching no
     * case sets neither. lang is always set from the default locale, such as en_US.
     */
    public static ListGroupsRequest constructListGroupsRequest(
            final GroupSortType sort,
            final Integer limit,
            final GalleryGroup.GroupKind groupKind,
            final GalleryGroup.GroupKindSet groupKindSet) {
        final ListGroupsRequest request = new ListGroupsRequest();
        if (sort != null) {
            switch (sort) {
                case CREATED_DATE_ASC:
                case CREATED_DATE_DESC:
                    request.setSort(GroupsSortType.CREATEDDATE.name());
                    break;
                case MODIFIED_DATE_ASC:
                case MODIFIED_DATE_DESC:
                    request.setSort(GroupsSortType.MODIFIEDDATE.name());
                    break;
                case NAME_ASC:
                case NAME_DESC:
                    request.setSort(GroupsSortType.NAME.name());
                    break;
                default:
                    break;
            }

            switch (sort) {
                case CREATED_DATE_ASC:
                case MODIFIED_DATE_ASC:
                case NAME_ASC:
                    request.setDirection(GroupsSortDirection.ASC.name());
                    break;
                case CREATED_DATE_DESC:
                case MODIFIED_DATE_DESC:
                case NAME_DESC:
                    request.setDirection(GroupsSortDirection.DESC.name());
                    break;
                default:
                    break;
            }
        }
        // The limit is also sent as the page size, so each page in listGroups asks for at most
        // limit groups.
        if (limit != null) {
            request.setMaxResults(limit);
        }
        if (groupKind != null) {
            request.setKindFilter(groupKind.toString());
        }
        if (groupKindSet != null) {
            request.setKindSet(groupKindSet.toString());
        }
        request.setLang(Locale.getDefault().toString());

        return request;
    }

    /**
     * Get group invite token.
     *
     * @param groupId id of the group to get the invite token of.
     * @return response containing the token
     */
    public Observable<GetGroupShareResponse> getInviteLink(final String groupId) {
        // Preconditions run when the method is called, not on subscription. A null id throws
        // NullPointerException and an empty id throws IllegalArgumentException straight to the
        // caller.
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final GetGroupShareRequest request = new GetGroupShareRequest();
        request.withGroupId(groupId);

        // The request is built once and captured by just, so every subscription sends this same
        // request; the call itself runs inside map on the subscribing thread.
        return Observable.just(request)
                .map(new Function<GetGroupShareRequest, GetGroupShareResponse>() {
                    @Override
                    public GetGroupShareResponse apply(final GetGroupShareRequest getGroupShareRequest) {
                        try {
                            return clientManager.getForegroundCdsClient().getGroupShare(getGroupShareRequest);
                        } catch (final Exception ex) {
                            // Exceptions.propagate rethrows runtime exceptions unchanged and wraps
                            // checked ones such as CloudDriveException in a RuntimeException.
                            // Subscribers therefore find the service error as the cause of what
                            // onError receives.
                            throw Exceptions.propagate(ex);
                        }
                    }
                });
    }

    /**
     * Same as @link{#getInviteLink(String)} except that the request is handled on the calling thread.
     *
     * @param groupId id of the group to get the invite token of.
     * @return response containing the token
     */
    public ResponseWrapper<GetGroupShareResponse> getInviteLinkSync(final String groupId) {
        // Blocking counterpart: the call is made before returning, and the two checked failures
        // come back inside the wrapper instead of being thrown. Unchecked exceptions still
        // propagate to the caller.
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        try {
            final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
            final GetGroupShareRequest request = new GetGroupShareRequest();
            request.withGroupId(groupId);
            return ResponseWrapper.success(cdsClient.getGroupShare(request));
        } catch (InterruptedException | CloudDriveException e) {
            return ResponseWrapper.error(e);
        }
    }

    /**
     * Refresh share link token.
     *
     * @param groupId id of the group to get the invite token of.
     * @return response containing the token
     */
    public Observable<RefreshGroupShareResponse> refreshShareLink(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final RefreshGroupShareRequest request = new RefreshGroupShareRequest();
        request.withGroupId(groupId);

        // Same lazy pattern as getInviteLink: getRefreshGroupShare is called only when subscribed,
        // once per subscription, and failures reach onError wrapped by Exceptions.propagate.
        return Observable.just(request)
                .map(new Function<RefreshGroupShareRequest, RefreshGroupShareResponse>() {
                    @Override
                    public RefreshGroupShareResponse apply(
                            final RefreshGroupShareRequest refreshGroupShareRequest) {
                        try {
                            return clientManager.getForegroundCdsClient()
                                    .getRefreshGroupShare(refreshGroupShareRequest);
                        } catch (final Exception ex) {
                            throw Exceptions.propagate(ex);
                        }
                    }
                });
    }

    /**
     * Returns the behavior flags for a group.
     *
     * @param groupId the group to query for.
     * @return flags for the group.
     */
    public Observable<GetGroupShareBehaviorResponse> getGroupShareBehavior(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final GetGroupShareBehaviorRequest request = new GetGroupShareBehaviorRequest();
        request.withGroupId(groupId);
        // The locale is read when this method runs, so a locale change after the Observable is
        // built does not reach this request.
        request.withLang(Locale.getDefault().toString());

        return Observable.just(request)
                .map(new Function<GetGroupShareBehaviorRequest, GetGroupShareBehaviorResponse>() {
                    @Override
                    public GetGroupShareBehaviorResponse apply(
                            final GetGroupShareBehaviorRequest request) {
                        try {
                            return clientManager.getForegroundCdsClient().getGroupShareBehavior(request);
                        } catch (final Exception ex) {
                            throw Exceptions.propagate(ex);
                        }
                    }
                });
    }

    /**
     * Returns profile of customer with customerId.
     *
     * @return observable that will emit GetProfileResponse or error on failure
     */
    public Observable<GetProfileResponse> getProfile(final String customerId) {
        Preconditions.checkNotNull(customerId);
        // customerId is sent as given once it is non-empty; getSelfProfile passes the literal "me"
        // through this check.
        Preconditions.checkArgument(!customerId.isEmpty());

        final GetProfileRequest request = new GetProfileRequest();
        request.withCustomerId(customerId);

        return Observable.just(request)
                .map(new Function<GetProfileRequest, GetProfileResponse>() {
                    @Override
                    public GetProfileResponse apply(final GetProfileRequest getProfileRequest) {
                        try {
                            return clientManager.getForegroundCdsClient().getProfile(getProfileRequest);
                        } catch (final CloudDriveException cde) {
                            // Each failure is logged before it is wrapped and rethrown, so it
                            // reaches the log even when the subscriber ignores onError.
                            GLogger.ex(TAG, "Error calling getProfile", cde);
                            throw Exceptions.propagate(cde);
                        } catch (InterruptedException ie) {
                            GLogger.ex(TAG, "Error calling getProfile - interrupted", ie);
                            throw Exceptions.propagate(ie);
                        }
                    }
                });
    }

    /**
     * Returns profile of self customer.
     *
     * @return observable that will emit GetProfileResponse or error on failure
     */
    public Observable<GetProfileResponse> getSelfProfile() {
        // Delegates with the literal "me" as the customer id, the same literal used as the member
        // id in viewGroup and the member preference requests.
        return getProfile("me");
    }

    public Single<UpdateProfileResponse> patchAlexaContactsPreference(final AlexaContactsPreference
                                                                              alexaContactsPreference) {
        final ProfilePreferences preferences = new ProfilePreferences();
        // The contacts preference map is built when this method is called, not on subscription,
        // from the given preference object.
        preferences.setContacts(AlexaContactsPreference.generateContactsPreferenceMap(alexaContactsPreference));

        final UpdateProfileRequest request = new UpdateProfileRequest();
        request.withPreferences(preferences);

        // A Single emits exactly one response or an error; the update request is sent once per
        // subscription.
        return Single.just(request)
            .map(new Function<UpdateProfileRequest, UpdateProfileResponse>() {
                @Override
                public UpdateProfileResponse apply(final UpdateProfileRequest updateProfileRequest) throws Exception {
                    try {
                        return clientManager.getForegroundCdsClient().updateProfile(updateProfileRequest);
                    } catch (CloudDriveException cde) {
                        // Unlike the other methods, failures here are logged through the injected
                        // logger rather than GLogger.
                        logger.e(TAG, "Error calling updateProfile", cde);
                        throw Exceptions.propagate(cde);
                    } catch (InterruptedException cde) {
                        logger.e(TAG, "Error calling updateProfile - interrupted", cde);
                        throw Exceptions.propagate(cde);
                    }
                }
            });
    }

    /**
     * Lists all members of a group, following every page of results.
     *
     * @param groupId id of group to retrieve members for.
     * @param nextToken token of where to paginate from
     * @return ListMembersResponse for the group.
     */
    public Observable<ListMembersResponse> listGroupMembers(final String groupId, final String nextToken, final Integer maxResults) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        // The first page uses the caller's nextToken, so listing can start from a given point.
        // maxResults is a page size sent with each request, not a cap on the total, since the loop
        // reads every remaining page.
        final ListMembersRequest listMembersRequest = createListMembersRequest(groupId, nextToken, maxResults);
        return Observable.just(listMembersRequest)
                .map(new Function<ListMembersRequest, ListMembersResponse>() {
                    @Override
                    public ListMembersResponse apply(final ListMembersRequest listMembersRequest) {
                        try {
                            ListMembersResponse response = clientManager.getForegroundCdsClient().listMembers(listMembersRequest);
                            // The first page's member list is the accumulator; each later page is
                            // appended to it.
                            List<FeaturedMember> allMembers = response.getMembers();
                            // Each following page uses a request object built for this run with
                            // its token moved forward. The request captured in Observable.just is
                            // left as it was, so a second subscription starts from the beginning.
                            final ListMembersRequest pageRequest = createListMembersRequest(groupId, nextToken, maxResults);
                            while (response.getNextToken() != null) {
                                pageRequest.setNextToken(response.getNextToken());
                                response = clientManager.getForegroundCdsClient().listMembers(pageRequest);
                                allMembers.addAll(response.getMembers());
                            }
                            // The loop ends only on a null token, so on success the returned
                            // response, which is the last page's object, always carries a null
                            // next token.
                            response.setMembers(allMembers);
                            return response;
                        } catch (final CloudDriveException cde) {
                            GLogger.ex(TAG, "Error calling listMembers", cde);
                            throw Exceptions.propagate(cde);
                        } catch (InterruptedException ie) {
                            GLogger.ex(TAG, "Error calling listMembers - interrupted", ie);
                            throw Exceptions.propagate(ie);
                        }
                    }
                });
    }

    public Observable<ViewGroupResponse> viewGroup(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final ViewGroupRequest viewGroupRequest = new ViewGroupRequest();
        viewGroupRequest.withGroupId(groupId);
        // The member id is always the literal "me"; no member id can be passed in.
        viewGroupRequest.withMemberId("me");

        return Observable.just(viewGroupRequest)
                .map(new Function<ViewGroupRequest, ViewGroupResponse>() {
                    @Override
                    public ViewGroupResponse apply(ViewGroupRequest listMembersRequest) throws Exception {
                        try {
                            // Failures are logged under viewGroup before being wrapped by
                            // Exceptions.propagate and sent to onError.
                            return clientManager.getForegroundCdsClient().viewGroup(listMembersRequest);
                        } catch (final CloudDriveException cde) {
                            GLogger.ex(TAG, "Error calling viewGroup", cde);
                            throw Exceptions.propagate(cde);
                        } catch (InterruptedException ie) {
                            GLogger.ex(TAG, "Error calling viewGroup - interrupted", ie);
                            throw Exceptions.propagate(ie);
                        }
                    }
                });
    }

    /**
     * Used by listGroupMembers for both the first page and the follow-up pages, so every page is
     * sorted by last-viewed date, descending. A null nextToken leaves the token unset and the
     * request starts from the beginning.
     */
    public final ListMembersRequest createListMembersRequest(final String groupId, final String nextToken,
                                                             final Integer maxResults) {
        final ListMembersRequest listMembersRequest = new ListMembersRequest();
        listMembersRequest.withGroupId(groupId);
        listMembersRequest.withLastViewedDateSort();
        listMembersRequest.withDESCSort();
        if (nextToken != null) {
            listMembersRequest.setNextToken(nextToken);
        }
        // Max Results can be null, let's rely on the default max results for the particular request.
        if (maxResults != null) {
            listMembersRequest.setMaxResults(maxResults);
        }

        return listMembersRequest;
    }

    /**
     * Returns details for the specified group.
     *
     * @param groupId id of group to retrieve.
     * @return GetGroupResponse for the group id.
     */
    public Observable<GetGroupResponse> getGroup(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());
        final GetGroupRequest getGroupRequest = new GetGroupRequest();
        getGroupRequest.withGroupId(groupId);
        // lang comes from the default locale at call time, matching getGroupSync and
        // getGroupCacheInfo.
        getGroupRequest.withLang(Locale.getDefault().toString());

        return Observable.just(getGroupRequest)
                .map(new Function<GetGroupRequest, GetGroupResponse>() {
                    @Override
                    public GetGroupResponse apply(final GetGroupRequest getGroupRequest) {
                        try {
                            return clientManager.getForegroundCdsClient().getGroup(getGroupRequest);
                        } catch (final CloudDriveException cde) {
                            GLogger.ex(TAG, "Error calling getGroup", cde);
                            throw Exceptions.propagate(cde);
                        } catch (InterruptedException ie) {
                            GLogger.ex(TAG, "Error calling getGroup - interrupted", ie);
                            throw Exceptions.propagate(ie);
                        }
                    }
                });
    }

    /**
     * Same as @link{#getGroup(String)} except that the response is handled on the calling thread.
     *
     * @param groupId id of group to retrieve.
     * @return GetGroupResponse for the group id.
     */
    public ResponseWrapper<GetGroupResponse> getGroupSync(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        try {
            final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
            final GetGroupRequest request = new GetGroupRequest();
            request.withGroupId(groupId);
            // Built the same way as getGroup's request, including the default-locale lang, so the
            // blocking and reactive paths send matching requests.
            request.withLang(Locale.getDefault().toString());
            return ResponseWrapper.success(cdsClient.getGroup(request));
        } catch (InterruptedException | CloudDriveException e) {
            return ResponseWrapper.error(e);
        }
    }

    /**
     * Returns group cache info.
     *
     * @param groupId id of group cache info lookup
     * @return GetGroupCacheInfoResponse for the group cache info
     */
    public Observable<GetGroupCacheInfoResponse> getGroupCacheInfo(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());
        // A GetGroupRequest with the same id and lang as getGroup serves as the input to
        // getGroupCacheInfo.
        final GetGroupRequest getGroupRequest = new GetGroupRequest();
        getGroupRequest.withGroupId(groupId);
        getGroupRequest.withLang(Locale.getDefault().toString());

        // The bound method reference evaluates getForegroundCdsClient() when this method runs, so
        // that client is fixed for every subscription and only getGroupCacheInfo runs on
        // subscription. map hands whatever the call throws to onError unchanged, without the
        // RuntimeException wrapping used by the anonymous functions above.
        return Observable.just(getGroupRequest)
                .map(clientManager.getForegroundCdsClient()::getGroupCacheInfo);
    }

    /**
     * Returns member preferences for the specified group.
     *
     * @param groupId id of group to retrieve preferences for.
     * @return observable that will emit GetMemberPreferencesResponse on completion and error on failure.
     */
    public Single<GetMemberPreferencesResponse> getMemberPreferences(final String groupId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final GetMemberPreferencesRequest request = new GetMemberPreferencesRequest();
        request.withGroupId(groupId);
        // The member id is fixed to "me" here as in patchMemberPreferences.
        request.withMemberId("me");
        request.withLang(Locale.getDefault().toString());
        // The client is bound when this method runs; the preferences call itself runs once per
        // subscription and its checked failures reach onError unchanged.
        return Single.just(request)
                .map(clientManager.getForegroundCdsClient()::getMemberPreferences);
    }

    /**
     * Updates member preferences for the specified group.
     *
     * @param groupId id of group to update preferences for.
     * @param preferenceUpdates the updates.
     * @return observable that will emit PatchMemberPreferencesResponse on completion and error on failure.
     */
    public Single<PatchMemberPreferencesResponse> patchMemberPreferences(final String groupId,
                                                              final List<GroupPreferenceSetUpdate> preferenceUpdates) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());
        Preconditions.checkNotNull(preferenceUpdates);
        // An empty update list is rejected with IllegalArgumentException before any request is
        // built.
        Preconditions.checkArgument(!preferenceUpdates.isEmpty());

        final PatchMemberPreferencesRequest request = new PatchMemberPreferencesRequest();
        request.withGroupId(groupId);
        request.withMemberId("me");
        request.withPreferenceSets(preferenceUpdates);
        request.withLang(Locale.getDefault().toString());
        return Single.just(request)
                .map(clientManager.getForegroundCdsClient()::patchMemberPreferences);
    }

    /**
     * Returns privacy preferences for the specified group.
     *
     * @param groupId id of group to retrieve preferences for.
     * @param nextToken token for queried attributes from the GetGroupPrivacyPreferencesResponse.
     * @return observable that will emit GetGroupPrivacyPreferencesResponse on completion and error on failure.
     */
    public Single<GetGroupPrivacyPreferencesResponse> getGroupPrivacyPreferences(final String groupId,
                                                                                 final String nextToken) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        // nextToken is not checked and may be null; it goes straight into the request constructor
        // together with the default-locale lang.
        final GetGroupPrivacyPreferencesRequest request = new GetGroupPrivacyPreferencesRequest(groupId, Locale.getDefault().toString(),
                nextToken);
        return Single.just(request)
                .map(clientManager.getForegroundCdsClient()::getGroupPrivacyPreferences);
    }

    /**
     * Updates privacy preferences for the specified group.
     *
     * @param groupId id of group to update preferences for.
     * @param preferenceUpdates the updates.
     * @return observable that will emit PatchGroupPrivacyPreferencesResponse on completion and error on failure.
     */
    public Single<PatchGroupPrivacyPreferencesResponse> patchGroupPrivacyPreferences(final String groupId,
                                                                          final List<GroupPreferenceSetUpdate> preferenceUpdates) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());
        // Unlike patchMemberPreferences, only null is rejected here; an empty update list is sent
        // as is.
        Preconditions.checkNotNull(preferenceUpdates);

        final PatchGroupPrivacyPreferencesRequest request = new PatchGroupPrivacyPreferencesRequest(groupId, preferenceUpdates,
                Locale.getDefault().toString());
        return Single.just(request)
                .map(clientManager.getForegroundCdsClient()::patchGroupPrivacyPreferences);
    }

    /**
     * Query for album nodes starting at the given offset.
     *
     * @return ListNodesExtendedResponse containing album nodes.
     */
    public ListNodesExtendedResponse getAlbumNodes(final int offset) throws InterruptedException, CloudDriveException {
        // Blocking and single-page: one call returns the nodes at the given offset, and callers
        // advance the offset themselves. Checked failures are thrown to the caller.
        final AmazonCloudDriveExtendedClient client = clientManager.getForegroundCdsClient();
        final ListNodesRequest listNodesRequest = new ListNodesRequest();
        // The filter restricts the listing to nodes of kind VISUAL_COLLECTION.
        listNodesRequest.withFilters("kind:VISUAL_COLLECTION");
        listNodesRequest.withOffset(offset);
        return client.listNodesExtended(listNodesRequest);
    }

    /**
     * Query for details on a node with nodeId in the users cloud.
     *
     * @param nodeId The nodeId.
     * @param ownerId The ownerId of the group or customer that owns the node.
     * @return GetNodeExtendedResponse containing details for the node.
     */
    public Observable<GetNodeExtendedResponse> getNode(final String nodeId, final String ownerId) {
        Preconditions.checkNotNull(nodeId);
        Preconditions.checkArgument(!nodeId.isEmpty());
        Preconditions.checkNotNull(ownerId);
        Preconditions.checkArgument(!ownerId.isEmpty());

        // The owner id is set alongside the node id and both must be non-empty; the client is
        // bound when this method runs.
        final GetNodeExtendedRequest getNodeRequest = new GetNodeExtendedRequest(nodeId);
        getNodeRequest.setOwnerId(ownerId);
        return Observable.just(getNodeRequest)
                .map(clientManager.getForegroundCdsClient()::getNodeExtended);
    }

    public Observable<ResponseWrapper<Notification>> purgeNode(final String nodeId) {
        Preconditions.checkNotNull(nodeId);
        Preconditions.checkArgument(!nodeId.isEmpty());

        final PurgeNodeRequest request = new PurgeNodeRequest();
        request.withNodeId(nodeId);

        return Observable.just(request)
                .map(new Function<PurgeNodeRequest, ResponseWrapper<Notification>>() {
                    @Override
                    public ResponseWrapper<Notification> apply(final PurgeNodeRequest purgeNodeRequest) throws Exception {
                        try {
                            // The purge call's result is not read; success is reported as the
                            // shared Notification.INSTANCE inside a wrapper.
                            clientManager.getForegroundCdsClient().purgeNode(purgeNodeRequest);
                            return ResponseWrapper.success(Notification.INSTANCE);
                        } catch (final CloudDriveException cde) {
                            GLogger.ex(TAG + "#purgeNode", "Error calling PurgeNode", cde);
                            return ResponseWrapper.error(cde);
                        } catch (InterruptedException ie) {
                            GLogger.ex(TAG + "#purgeNode", "Error calling PurgeNode - interrupted", ie);
                            return ResponseWrapper.error(ie);
                        }
                    }
                });
    }

    /**
     * Creates a new group
     *
     * @param lang          The locale to create the default caption in.
     * @param name          The name of the group to create
     * @param kind          Optional parameter for group kind.
     * @param deviceAccount Optional parameter for device account name.
     * @param deviceType    Optional parameter for device type.
     * @return The new group.
     */
    public Observable<CreateGroupResponse> createGroup(
            String lang,
            String name,
            GalleryGroup.GroupKind kind,
            String deviceAccount,
            DevicePersonalizeOnboardingContextOutput.DeviceType deviceType) {
        // Only lang is validated; name is sent as given, even when null.
        Preconditions.checkNotNull(lang);
        Preconditions.checkArgument(!lang.isEmpty());

        final CreateGroupRequest createGroupRequest = new CreateGroupRequest();
        createGroupRequest.withName(name);
        createGroupRequest.withLang(lang);

        // Each optional argument that is null is left out of the request.
        if (kind != null) {
            createGroupRequest.setKind(kind.toString());
        }

        // Tags are collected first and attached only when at least one is present, so a request
        // with neither a device account nor a device type carries no tag map. The device type is
        // sent by its enum constant name.
        Map<CreateGroupRequest.MembershipTagKind, String> membershipTags = new HashMap<>();
        if (deviceAccount != null) {
            membershipTags.put(CreateGroupRequest.MembershipTagKind.DEVICE_ACCOUNT, deviceAccount);
        }

        if (deviceType != null) {
            membershipTags.put(CreateGroupRequest.MembershipTagKind.DEVICE_TYPE, deviceType.name());
        }

        if (!membershipTags.isEmpty()) {
            createGroupRequest.setMembershipTags(membershipTags);
        }

        return Observable.just(createGroupRequest)
                .map(clientManager.getForegroundCdsClient()::createGroup);
    }

    /**
     * Creates a referral group
     *
     * @return An observable that emits the CreateGroupResponse of the referral group.
     */
    public Observable<CreateGroupResponse> createReferralGroup() {
        // Uses the default locale and the fixed kind REFERRAL; no name is set on the request.
        String lang = Locale.getDefault().toString();

        Preconditions.checkNotNull(lang);

        final CreateGroupRequest createGroupRequest = new CreateGroupRequest();
        createGroupRequest.withKind("REFERRAL");
        createGroupRequest.withLang(lang);

        return Observable.just(createGroupRequest)
                .map(clientManager.getForegroundCdsClient()::createGroup);
    }

    /**
     * Creates a share link group on the calling thread.
     *
     * @param lang the locale of the group
     * @return the response, or the error that occurred
     */
    public ResponseWrapper<CreateGroupResponse> createImplicitGroupSync(String lang) {
        // Blocking; lang is not validated and no name is set, only the fixed kind SHARE_LINK.
        // Checked failures come back in the wrapper.
        try {
            final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
            final CreateGroupRequest request = new CreateGroupRequest();
            request.withLang(lang);
            request.withKind("SHARE_LINK");
            return ResponseWrapper.success(cdsClient.createGroup(request));
        } catch (InterruptedException | CloudDriveException e) {
            return ResponseWrapper.error(e);
        }

    }

    /**
     * Add customer to a group.
     */
    public Observable<CreateMemberResponse> createMember(final String groupId, final String shareToken, final String inviteId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(shareToken);

        // Only groupId and shareToken are null-checked; inviteId may be null and is passed on as
        // the invite tag.
        final CreateMemberRequest request = CreateMemberRequest.builder()
                .groupId(groupId)
                .shareToken(shareToken)
                .inviteTag(inviteId)
                .build();

        return Observable.just(request)
                .map(clientManager.getForegroundCdsClient()::createMember);
    }

    /**
     * Block the contact from the group
     */
    public Observable<CreateContactBlockResponse> blockContact(final String groupId, final String customerId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(customerId);

        // The block type is always FULL; customerId becomes the blocked customer id.
        final CreateContactBlockRequest request = CreateContactBlockRequest.builder()
                .groupId(groupId)
                .blockedCustomerId(customerId)
                .blockType("FULL")
                .build();

        return Observable.just(request)
                .map(clientManager.getForegroundCdsClient()::createContactBlock);
    }

    public Completable deleteMember(final String groupId, final String memberId) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(memberId);

        // The delete is sent right away on the calling thread, before the Completable is returned.
        // The Completable only reports that outcome, so subscribing, even more than once, sends
        // nothing further. Any exception, checked or not, becomes Completable.error.
        final DeleteMemberRequest request = new DeleteMemberRequest();
        request.withGroupId(groupId);
        request.setMemberId(memberId);
        try {
            clientManager.getForegroundCdsClient().deleteMember(request);
            return Completable.complete();
        } catch (Exception ex) {
            return Completable.error(ex);
        }
    }

    public Observable<GetGroupShareInfoResponse> getGroupShareInfo(final String shareToken) {
        // Only null is rejected; an empty share token is sent as is.
        Preconditions.checkNotNull(shareToken);
        final GetGroupShareInfoRequest request = GetGroupShareInfoRequest.builder()
                .shareToken(shareToken)
                .build();

        return Observable
                .just(request)
                .map(clientManager.getForegroundCdsClient()::getGroupShareInfo);
    }

    public ListContactsResponse searchContactsSync(String term, String nextToken,
                                                   GalleryContact.ContactType kind,
                                                   Iterable<String> memberFilter,
                                                   Iterable<String> inviteFilter, final boolean albumsOnlyUse)
            throws InterruptedException, CloudDriveException {
        // Example: a term of exactly 63 characters is sent, while a 64-character term is dropped
        // and the search runs with no term, though the other filters still apply.
        String termFilter = term;
        if (term != null && term.length() > 63) {
            termFilter = null;  // Terms longer than 63 characters are not sent
        }

        final SearchContactsRequest.SearchContactsRequestBuilder requestBuilder = SearchContactsRequest.builder();
        requestBuilder.term(termFilter);
        requestBuilder.nextToken(nextToken);
        // Each filter is added only when given. The contact type is converted through toKind() and
        // sent as a one-element list of its enum name, and the iterables are copied into new
        // lists.
        if (kind != null) {
            requestBuilder.kindFilter(Collections.singletonList(kind.toKind().name()));
        }
        if (memberFilter != null) {
            requestBuilder.memberFilter(Lists.newArrayList(memberFilter));
        }
        if (inviteFilter != null) {
            requestBuilder.inviteFilter(Lists.newArrayList(inviteFilter));
        }
        setCapabilitiesFilter(requestBuilder, albumsOnlyUse);
        requestBuilder.lang(Locale.getDefault().toString());

        // Blocking: the search runs on the caller's thread and checked failures are thrown.
        return clientManager.getForegroundCdsClient().searchContacts(requestBuilder.build());
    }

    /**
     * Reactive search that sets no term, token, member or invite filters, and no lang. A
     * maxResults of zero or below leaves the page size unset.
     */
    public Single<ListContactsResponse> searchContacts(final int maxResults,
                                                       final ContactKind kindFilter,
                                                       final boolean albumsOnly) {
        final SearchContactsRequest.SearchContactsRequestBuilder requestBuilder = SearchContactsRequest.builder();

        if (maxResults > 0) {
            requestBuilder.maxResults(maxResults);
        }

        if (kindFilter != null) {
            requestBuilder.kindFilter(Collections.singletonList(kindFilter.name()));
        }

        setCapabilitiesFilter(requestBuilder, albumsOnly);

        // The request is built at call time and captured by just; the search runs once per
        // subscription inside map.
        return Single
                .just(requestBuilder.build())
                .map(new Function<SearchContactsRequest, ListContactsResponse>() {
                    @Override
                    public ListContactsResponse apply(final SearchContactsRequest searchContactsRequest)
                            throws Exception {
                        return clientManager.getForegroundCdsClient().searchContacts(searchContactsRequest);
                    }
                });
    }

    /**
     * The capability list always begins with CAPTION_ENABLED. When the helper reports sharing
     * enabled, one content-addable kind set is added and those groups are requested too. Example:
     * enabled with albumsOnly true sends CAPTION_ENABLED plus the toString of
     * ALBUM_CONTENT_ADDABLE. When disabled, only CAPTION_ENABLED is sent and albumsOnly has no
     * effect.
     */
    public final void setCapabilitiesFilter(final SearchContactsRequest.SearchContactsRequestBuilder requestBuilder,
                                            final boolean albumsOnly) {
        final List<String> capabilities = new ArrayList<>();
        capabilities.add("CAPTION_ENABLED");

        if (groupAlexaShareHelper.isAlexaShareEnabled()) {
            String contentAddableCapability = (albumsOnly) ?
                    GalleryGroup.GroupKindSet.ALBUM_CONTENT_ADDABLE.toString() :
                    GalleryGroup.GroupKindSet.CONTENT_ADDABLE.toString();

            capabilities.add(contentAddableCapability);
            requestBuilder.includeAlexaGroups(true);
        }
        requestBuilder.capabilities(capabilities);
    }

    public BatchCreateInviteResponse batchCreateInviteSync(final String groupId,
                                                           final List<GalleryContact> invitees)
            throws InterruptedException, CloudDriveException {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(invitees);
        // Non-emptiness is checked on the input, but group contacts are skipped below. A list
        // holding only group contacts therefore still sends a request with an empty invitee list.
        Preconditions.checkArgument(!invitees.isEmpty());

        List<Invitee> allInvitees = new ArrayList<>();
        for (final GalleryContact invitee : invitees) {
            if (GalleryContact.ContactType.GROUP.equals(invitee.getContactType())) {
                continue; // we are ignoring groups
            }
            final Invitee calInvitee;
            // Cloud person contacts are addressed by their customer id and delivered by the
            // service.
            if (GalleryContact.ContactType.CLOUD_PERSON.equals(invitee.getContactType())) {
                final InviteAddress calInviteAddress = InviteAddress.builder()
                        .target(invitee.getId())
                        .type(InviteAddress.Type.CUSTOMER_ID)
                        .build();
                calInvitee = new Invitee(calInviteAddress, invitee.getDisplayName(),
                        InviteDeliveryType.SERVICE.name());
            } else {
                // Only the two email types count as email and keep their address unchanged. Every
                // other type is sent as SMS, with its address passed through beautifyPhoneNumber,
                // and delivered by device.
                final boolean isEmail = GalleryContact.ContactType.LOCAL_EMAIL.equals(invitee.getContactType()) ||
                        GalleryContact.ContactType.NEW_EMAIL.equals(invitee.getContactType());
                final InviteAddress calInviteAddress = InviteAddress.builder()
                        .target(isEmail ? invitee.getContactAddress() :
                                InputValidation.beautifyPhoneNumber(invitee.getContactAddress()))
                        .type(isEmail ? InviteAddress.Type.EMAIL : InviteAddress.Type.SMS)
                        .build();
                calInvitee = new Invitee(calInviteAddress, invitee.getDisplayName(),
                        InviteDeliveryType.DEVICE.name());
            }
            allInvitees.add(calInvitee);
        }

        // One blocking request carries all invitees; checked failures are thrown to the caller.
        return clientManager.getForegroundCdsClient().batchCreateInvite(
                new BatchCreateInviteRequest(groupId, allInvitees));
    }

    public Observable<BatchAddNodeResponse> batchAddNode(final List<String> groupIds,
                                                         final List<String> nodeIds,
                                                         final String caption) {
        Preconditions.checkNotNull(groupIds);
        Preconditions.checkArgument(!groupIds.isEmpty());
        Preconditions.checkNotNull(nodeIds);
        Preconditions.checkArgument(!nodeIds.isEmpty());

        // The operation is created at call time around a lambda that builds one
        // BatchAddNodeRequest per batch; the batches themselves run on subscription inside map.
        return Observable.just(
                new BatchNodeOperation<BatchAddNodeResponse>(
                        (batchGroupIds, batchNodeIds, batchCaption) ->
                                clientManager.getForegroundCdsClient().batchAddNode(
                                        new BatchAddNodeRequest(batchGroupIds, batchNodeIds, batchCaption))))
                .map(new Function<BatchNodeOperation<BatchAddNodeResponse>, BatchAddNodeResponse>() {
                    @Override
                    public BatchAddNodeResponse apply(
                            BatchNodeOperation<BatchAddNodeResponse> batchNodeOperation) throws Exception {
                        ResponseWrapper<BatchAddNodeResponse> response =
                                batchNodeOperation.getBatchNodeOperationResponse(groupIds, nodeIds, caption);
                        // A failed batch's exception is rethrown so it reaches onError, with
                        // checked causes wrapped in RuntimeException. Responses from batches
                        // already sent are discarded.
                        if (response.getError() != null) {
                            throw Exceptions.propagate(response.getError());
                        }
                        return response.getResponse();
                    }
                });
    }

    public ResponseWrapper<BatchAddNodeResponse> batchAddNodeSync(final List<String> groupIds,
                                                                  final List<String> nodeIds,
                                                                  final String caption) {
        Preconditions.checkNotNull(groupIds);
        Preconditions.checkArgument(!groupIds.isEmpty());
        Preconditions.checkNotNull(nodeIds);
        Preconditions.checkArgument(!nodeIds.isEmpty());

        // Same batching as batchAddNode, but run on the caller's thread, and the wrapper is
        // returned as is instead of being thrown.
        return new BatchNodeOperation<BatchAddNodeResponse>(
                (batchGroupIds, batchNodeIds, batchCaption) -> {
                    return clientManager.getForegroundCdsClient().batchAddNode(
                            new BatchAddNodeRequest(batchGroupIds, batchNodeIds, batchCaption));
                }).getBatchNodeOperationResponse(groupIds, nodeIds, caption);
    }

    public ListInvitesResponse listInvitesSync(final String groupId, final String nextToken)
            throws InterruptedException, CloudDriveException {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
        // nextToken may be null and is passed to the builder unchanged; lang comes from the
        // default locale.
        final ListInvitesRequest request = ListInvitesRequest.builder()
                .groupId(groupId)
                .nextToken(nextToken)
                .lang(Locale.getDefault().toString())
                .build();
        return cdsClient.listInvites(request);
    }

    public ListGroupEventsResponse listGroupEventsSync(final String groupId,
                                                       final String sort,
                                                       final String direction,
                                                       final String kindSet,
                                                       final int maxCovers,
                                                       final int maxResults,
                                                       final String previousToken,
                                                       final String nextToken)
            throws CloudDriveException, InterruptedException {

        // Nothing is validated here: every argument goes into the request as given, and the two
        // int values are always set, even when zero.
        final ListGroupEventsRequest listGroupEventsRequest = new ListGroupEventsRequest();
        listGroupEventsRequest.setGroupId(groupId);
        listGroupEventsRequest.setSort(sort);
        listGroupEventsRequest.setDirection(direction);
        listGroupEventsRequest.setKindSet(kindSet);
        listGroupEventsRequest.setMaxCovers(maxCovers);
        listGroupEventsRequest.setMaxResults(maxResults);
        listGroupEventsRequest.setPreviousToken(previousToken);
        listGroupEventsRequest.setNextToken(nextToken);
        return clientManager.getForegroundCdsClient().listGroupEvents(listGroupEventsRequest);
    }

    public ListCollectionNodesResponse listCollectionNodesSync(final String collectionId,
                                                               final String groupId,
                                                               final String sort,
                                                               final String direction,
                                                               final int maxResults,
                                                               final String nextToken)
            throws CloudDriveException, InterruptedException {

        // As in listGroupEventsSync, every argument is passed through unchecked and the call
        // blocks on the caller's thread.
        final ListCollectionNodesRequest listCollectionNodesRequest = new ListCollectionNodesRequest();
        listCollectionNodesRequest.setCollectionId(collectionId);
        listCollectionNodesRequest.setGroupId(groupId);
        listCollectionNodesRequest.setSort(sort);
        listCollectionNodesRequest.setDirection(direction);
        listCollectionNodesRequest.setMaxResults(maxResults);
        listCollectionNodesRequest.setNextToken(nextToken);
        return clientManager.getForegroundCdsClient().listCollectionNodes(listCollectionNodesRequest);
    }

    public Observable<BatchRemoveNodeResponse> batchRemoveNode(final List<String> groupIds,
                                                               final List<String> nodeIds) {
        Preconditions.checkNotNull(groupIds);
        Preconditions.checkArgument(!groupIds.isEmpty());
        Preconditions.checkNotNull(nodeIds);
        Preconditions.checkArgument(!nodeIds.isEmpty());

        return Observable.just(
                new BatchNodeOperation<BatchRemoveNodeResponse>(
                        (groupIds1, nodeIds1, caption) ->
                                clientManager.getForegroundCdsClient().batchRemoveNode(
                                        new BatchRemoveNodeRequest(groupIds1, nodeIds1, caption))))
                .map(new Function<BatchNodeOperation<BatchRemoveNodeResponse>, BatchRemoveNodeResponse>() {
                    @Override
                    public BatchRemoveNodeResponse apply(
                            BatchNodeOperation<BatchRemoveNodeResponse> batchNodeOperation) throws Exception {
                        ResponseWrapper<BatchRemoveNodeResponse> response =
                                batchNodeOperation.getBatchNodeOperationResponse(groupIds, nodeIds, null);
                        if (response.getError() != null) {
                            throw Exceptions.propagate(response.getError());
                        }
                        return response.getResponse();
                    }
                });
    }


    public final Observable<ResponseWrapper<PatchGroupCollectionResponse>> patchGroupCollection(
            final String groupId,
            final String collectionNodeId,
            final String caption) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(collectionNodeId);
        // The request is built at call time; caption may be null and lang comes from the default
        // locale.
        return Observable.just(PatchGroupCollectionRequest.builder()
                .groupId(groupId)
                .collectionId(collectionNodeId)
                .caption(caption)
                .lang(Locale.getDefault().toString())
                .build())
                .map(collection ->
                        ResponseWrapper.success(clientManager.getForegroundCdsClient().patchGroupCollection(collection)))
                .onErrorReturn(e -> {
                    GLogger.ex(TAG, "Error calling patchGroupCollection", e);
                    return ResponseWrapper.error(e);
                });
    }

    public ResponseWrapper<PatchGroupCollectionResponse> patchGroupCollectionSync(final String groupId,
                                                                                  final String collectionNodeId,
                                                                                  final String caption) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(collectionNodeId);

        try {
            final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
            // Blocking counterpart of patchGroupCollection that builds the same request; checked
            // failures come back inside the wrapper.
            return ResponseWrapper.success(cdsClient.patchGroupCollection(PatchGroupCollectionRequest.builder()
                    .groupId(groupId)
                    .collectionId(collectionNodeId)
                    .caption(caption)
                    .lang(Locale.getDefault().toString())
                    .build()));
        } catch (InterruptedException | CloudDriveException e) {
            return ResponseWrapper.error(e);
        }

    }

    /**
     * Returns nodes in this group.
     *
     * @param groupId           the group id.
     * @param offset            offset of the nodes.
     * @param groupByForTime    group nodes by time.
     * @param searchContext     the search context.
     * @param limit             max number of return.
     * @param filters           filters param
     * @param sort              sorting param
     * @return the response of the search group nodes request.
     */
    public SearchGroupNodesResponse searchGroupNodes(final String groupId, final int offset, final String groupByForTime,
                                              final String searchContext, final int limit, final String filters, final String sort,
                                              final Profiler profiler)
                                              throws InterruptedException, CloudDriveException {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        // Both searches share createSearchGroupNodesRequest, so they send identical requests and
        // differ only in the client method and response type.
        final SearchGroupNodesRequest request = createSearchGroupNodesRequest(groupId, offset, groupByForTime, searchContext,
                limit, filters, sort, profiler);
        final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
        // Blocking; checked failures are thrown to the caller.
        return cdsClient.searchGroupNodes(request);
    }

    /**
     * Same as searchGroupNodes but the response has the extended parameters
     * @see GroupsDAO#searchGroupNodes(String, int, String, String, int, String, String, Profiler)
     */
    public SearchGroupNodesExtendedResponse searchGroupNodesExtended(final String groupId, final int offset, final String groupByForTime,
                                              final String searchContext, final int limit, final String filters, final String sort,
                                              final Profiler profiler)
            throws InterruptedException, CloudDriveException {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkArgument(!groupId.isEmpty());

        final SearchGroupNodesRequest request = createSearchGroupNodesRequest(groupId, offset, groupByForTime, searchContext,
                limit, filters, sort, profiler);
        final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
        // Same request as searchGroupNodes, sent to the extended search, whose response type
        // carries the extended fields.
        return cdsClient.searchGroupNodesExtended(request);
    }

    public final SearchGroupNodesRequest createSearchGroupNodesRequest(final String groupId, final int offset, final String groupByForTime,
                                                                       final String searchContext, final int limit, final String filters,
                                                                       final String sort, final Profiler profiler) {
        // Search context, limit and the default-locale language are always set, whatever the
        // paging mode.
        final SearchGroupNodesRequest request = new SearchGroupNodesRequest();
        request.withGroupId(groupId);
        request.withSearchContext_2(searchContext);
        request.withLimit_2(limit);
        request.withLanguage(Locale.getDefault().toString());

        // Time grouping is only requested for the first page
        final boolean useGroupByForTime = (offset == 0
                && groupByForTime != null);
        // Example: offset 0 with a grouping value sends the grouping and no offset. Offset 40
        // sends offset 40 and ignores the grouping, and offset 0 with a null grouping sends offset
        // 0.
        if (useGroupByForTime) {
            request.setGroupByForTime(groupByForTime);
        } else {
            request.setOffset(offset);
        }

        // TextUtils.isEmpty treats null and "" alike, so either leaves filters, and below sort,
        // unset.
        if (!TextUtils.isEmpty(filters)) {
            request.setFilters(filters);
        }

        if (!TextUtils.isEmpty(sort)) {
            request.setSort(sort);
        }

        // A session id is attached only when the profiler is a ThorProfiler whose customer metrics
        // profiler exists and has a non-empty session id; a null profiler fails the instanceof
        // test.
        if (profiler instanceof ThorProfiler) {
            final ThorProfiler tProfiler = (ThorProfiler) profiler;
            BaseExtraMetricsProfiler customerMetricsProfiler = tProfiler.getCustomerMetricsProfiler();
            if (customerMetricsProfiler != null) {
                String currentSessionId = customerMetricsProfiler.getCurrentSessionId();
                if (!TextUtils.isEmpty(currentSessionId)) {
                    request.setSessionId(currentSessionId);
                }
            }
        }

        return request;
    }

    /**
     * group collection nodes response, if a collection node is found in batchNodes response,
     * then patchGroupCollection to update the group collection caption
     * @param response batchNodesResponse
     * @param caption an optional user provided title for the collection
     */
    public void patchCaptionToBatchNodeResponse(BatchAddNodeResponse response, String caption) {
        // Nothing is patched when the batch added no nodes or the caption is null or empty.
        if (response.getNodes() == null || response.getNodes().isEmpty() || TextUtils.isEmpty(caption)) {
            return;
        }
        // Each collection carrying both a group id and a collection id gets a
        // patchGroupCollection. That chain has no scheduler, so subscribe() runs each patch
        // synchronously on this thread, one after another, and discards the wrapper it emits.
        for (GroupCollection groupCollection : response.getGroupCollections()) {
            if (TextUtils.isEmpty(groupCollection.getCollectionId())) {
                continue;
            } else {
                String groupId = groupCollection.getGroupId();
                String collectionId = groupCollection.getCollectionId();

                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(collectionId)) {
                    patchGroupCollection(groupId, collectionId, caption).subscribe();
                }
            }
        }
    }

    /**
     * Wrapper around request maker that splits the node ids into batches,
     * makes one request per batch and merges the responses.
     * @param <R> the batch node response type
     */
    public static class BatchNodeOperation<R extends BatchNodeResponse> {

        /**
         * Sends one batch and returns its response; getBatchNodeOperationResponse calls it once
         * per batch with the same group ids and caption.
         */
        public final BatchNodeRequestMaker<R> requestMaker;

        public BatchNodeOperation(final BatchNodeRequestMaker<R> requestMaker) {
            this.requestMaker = requestMaker;
        }

        /**
         * Sends the batches in order and stops at the first failure; otherwise it merges all batch
         * responses into one success wrapper.
         */
        public ResponseWrapper<R> getBatchNodeOperationResponse(
                final List<String> groupIds, final List<String> nodeIds, final String caption) {
            // At most 50 nodes per request.
            List<List<String>> nodeLists = Lists.partition(Lists.reverse(nodeIds), 50);
            List<R> responses = new ArrayList<>();
            for (List<String> nodeList : nodeLists) {
                try {
                    // Any exception from a batch ends the loop and is returned in an error
                    // wrapper. Requests already sent are not undone here, and their responses are
                    // dropped.
                    R res = requestMaker.apply(groupIds, nodeList, caption);
                    responses.add(res);
                } catch (Exception e) {
                    return ResponseWrapper.error(e);
                }
            }
            
            // Reached only when nodeIds is empty, since partitioning an empty list yields no
            // batches; batchAddNode, batchAddNodeSync and batchRemoveNode reject that earlier.
            if (responses.isEmpty()) {
                return ResponseWrapper.error(new IllegalStateException("Failed to get response from BatchNodeRequest"));
            }

            // Merge responses
            R main = null;
            // The first response becomes the merged one: each later response's errors and nodes
            // are appended to its lists in batch order. In the 120-id example the returned first
            // response lists all 120 nodes, in reversed input order.
            for (R batchNodesResponse : responses) {
                if (main == null) {
                    main = batchNodesResponse;
                } else {
                    List<BatchNodeError> errors = main.getErrors();
                    List<NodeExtended> nodes = main.getNodes();

                    errors.addAll(batchNodesResponse.getErrors());
                    nodes.addAll(batchNodesResponse.getNodes());

                    main.setErrors(errors);
                    main.setNodes(nodes);
                }
            }

            // Return merged response
            return ResponseWrapper.success(main);
        }

        /**
         * Lets the lambdas throw the client's checked exceptions, which
         * getBatchNodeOperationResponse catches together with any other exception.
         */
        public interface BatchNodeRequestMaker<R> {
            R apply(final List<String> groupIds, final List<String> nodeIds, final String caption)
                    throws CloudDriveException, InterruptedException;
        }
    }
}
