/*
 * Declares the client's operations, each taking a request model and giving a response model, a
 * NodeExtended, a Future or nothing. Every non-Async method declares CloudDriveException, whose
 * subclasses split no-retry failures such as ResourceNotFound or Forbidden from TooManyRequests
 * and RebuildRequestException, plus InterruptedException for an interrupted wait. The Async forms
 * declare no checked exceptions and pass results through a Future and an AsyncHandler typed by
 * request and response. Transfer calls take a ProgressListener beside the request. Some calls mix
 * base com.amazon.clouddrive.model types with extended.model ones, and several share a request
 * type.
 */
package com.amazon.clouddrive.extended;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.AddFacesToPersonRequest;
import com.amazon.clouddrive.extended.model.BatchAddNodeRequest;
import com.amazon.clouddrive.extended.model.BulkAddRemoveChildRequest;
import com.amazon.clouddrive.extended.model.BulkAddRemoveChildResponse;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesRequest;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesResponse;
import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveRequest;
import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveResponse;
import com.amazon.clouddrive.model.CreateNodeResponse;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.BatchCreateInviteRequest;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeRequest;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeResponse;
import com.amazon.clouddrive.extended.model.BulkGetFaceClusterRequest;
import com.amazon.clouddrive.extended.model.BulkGetFaceClusterResponse;
import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesRequest;
import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesResponse;
import com.amazon.clouddrive.extended.model.CreateContactBlockRequest;
import com.amazon.clouddrive.extended.model.CreateContactBlockResponse;
import com.amazon.clouddrive.extended.model.CreateFaceClusterRequest;
import com.amazon.clouddrive.extended.model.CreateFaceClusterResponse;
import com.amazon.clouddrive.extended.model.CreateGroupRequest;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.CreateMemberRequest;
import com.amazon.clouddrive.extended.model.CreateMemberResponse;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseRequest;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseResponse;
import com.amazon.clouddrive.extended.model.CreateNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.CreatePersonRequest;
import com.amazon.clouddrive.extended.model.CreateReactionRequest;
import com.amazon.clouddrive.extended.model.CreateReactionResponse;
import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.DeleteGroupRequest;
import com.amazon.clouddrive.extended.model.DeleteMemberRequest;
import com.amazon.clouddrive.extended.model.DeleteReactionRequest;
import com.amazon.clouddrive.extended.model.DeviceSettingsResponse;
import com.amazon.clouddrive.extended.model.DownloadFileExtendedRequest;
import com.amazon.clouddrive.extended.model.GetAggregationsRequest;
import com.amazon.clouddrive.extended.model.GetAggregationsResponse;
import com.amazon.clouddrive.extended.model.GetDeviceAccountSettingRequest;
import com.amazon.clouddrive.extended.model.GetDeviceAccountSettingResponse;
import com.amazon.clouddrive.extended.model.GetDeviceRequest;
import com.amazon.clouddrive.extended.model.GetDeviceResponse;
import com.amazon.clouddrive.extended.model.GetDeviceSettingsRequest;
import com.amazon.clouddrive.extended.model.GetFacesForNodeRequest;
import com.amazon.clouddrive.extended.model.GetFacesForNodeResponse;
import com.amazon.clouddrive.extended.model.GetFacesForPersonRequest;
import com.amazon.clouddrive.extended.model.GetFacesForPersonResponse;
import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesRequest;
import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetGroupCacheInfoResponse;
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
import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusRequest;
import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusResponse;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.GetOnboardingContextRequest;
import com.amazon.clouddrive.extended.model.GetJobStatusRequest;
import com.amazon.clouddrive.extended.model.GetJobStatusResponse;
import com.amazon.clouddrive.extended.model.GetPreferencesRequest;
import com.amazon.clouddrive.extended.model.ListSourcesRequest;
import com.amazon.clouddrive.extended.model.ListSourcesResponse;
import com.amazon.clouddrive.extended.model.StartJobRequest;
import com.amazon.clouddrive.extended.model.GetPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetProfileRequest;
import com.amazon.clouddrive.extended.model.GetProfileResponse;
import com.amazon.clouddrive.extended.model.GetReUpdateNodesRequest;
import com.amazon.clouddrive.extended.model.GetReUpdateNodesResponse;
import com.amazon.clouddrive.extended.model.GetReactionRequest;
import com.amazon.clouddrive.extended.model.GetReactionResponse;
import com.amazon.clouddrive.extended.model.GetSearchSuggestionsRequest;
import com.amazon.clouddrive.extended.model.GetSearchSuggestionsResponse;
import com.amazon.clouddrive.extended.model.GetSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.GetSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.GetThumbnailExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedResponse;
import com.amazon.clouddrive.extended.model.ListCollectionNodesRequest;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.ListCollectionsRequest;
import com.amazon.clouddrive.extended.model.ListCollectionsResponse;
import com.amazon.clouddrive.extended.model.ListContactsResponse;
import com.amazon.clouddrive.extended.model.ListDevicesRequest;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.clouddrive.extended.model.ListGroupEventsRequest;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.clouddrive.extended.model.ListGroupsRequest;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.clouddrive.extended.model.ListInvitesRequest;
import com.amazon.clouddrive.extended.model.ListInvitesResponse;
import com.amazon.clouddrive.extended.model.ListMembersRequest;
import com.amazon.clouddrive.extended.model.ListMembersResponse;
import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.ListNotificationTopicSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.ListNotificationTopicSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionRequest;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionResponse;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesRequest;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchGroupRequest;
import com.amazon.clouddrive.extended.model.PatchGroupResponse;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesRequest;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchOnboardingContextRequest;
import com.amazon.clouddrive.extended.model.PurgeNodeRequest;
import com.amazon.clouddrive.extended.model.PutDeviceAccountSettingRequest;
import com.amazon.clouddrive.extended.model.RefreshGroupShareRequest;
import com.amazon.clouddrive.extended.model.RefreshGroupShareResponse;
import com.amazon.clouddrive.extended.model.RemoveFacesFromPersonRequest;
import com.amazon.clouddrive.extended.model.RenameFaceClusterRequest;
import com.amazon.clouddrive.extended.model.RenameFaceClusterResponse;
import com.amazon.clouddrive.extended.model.SearchContactsRequest;
import com.amazon.clouddrive.extended.model.SearchGroupNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.SearchGroupNodesRequest;
import com.amazon.clouddrive.extended.model.SearchGroupNodesResponse;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.clouddrive.extended.model.SetPreferenceRequest;
import com.amazon.clouddrive.extended.model.SetupAccountRequest;
import com.amazon.clouddrive.extended.model.SetupSourceExtendedRequest;
import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;
import com.amazon.clouddrive.extended.model.SubscribeNotificationTopicRequest;
import com.amazon.clouddrive.extended.model.SubscribeNotificationTopicResponse;
import com.amazon.clouddrive.extended.model.UnsubscribeNotificationTopicRequest;
import com.amazon.clouddrive.extended.model.UnsubscribeNotificationTopicResponse;
import com.amazon.clouddrive.extended.model.UpdateDeviceSettingsRequest;
import com.amazon.clouddrive.extended.model.UpdateProfileRequest;
import com.amazon.clouddrive.extended.model.UpdateProfileResponse;
import com.amazon.clouddrive.extended.model.UploadFileExtendedRequest;
import com.amazon.clouddrive.extended.model.UploadFileExtendedResponse;
import com.amazon.clouddrive.extended.model.ViewGroupRequest;
import com.amazon.clouddrive.extended.model.ViewGroupResponse;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.clouddrive.model.CreateNodeRequest;
import com.amazon.clouddrive.model.GetAccountEndpointRequest;
import com.amazon.clouddrive.model.GetAccountEndpointResponse;
import com.amazon.clouddrive.model.GetAccountQuotaRequest;
import com.amazon.clouddrive.model.GetAccountQuotaResponse;
import com.amazon.clouddrive.model.GetOverwriteFileProgressRequest;
import com.amazon.clouddrive.model.GetOverwriteFileProgressResponse;
import com.amazon.clouddrive.model.GetUploadFileProgressRequest;
import com.amazon.clouddrive.model.GetUploadFileProgressResponse;
import com.amazon.clouddrive.model.ListNodesRequest;
import com.amazon.clouddrive.model.ListNodesResponse;
import com.amazon.clouddrive.model.OverwriteFileRequest;
import com.amazon.clouddrive.model.ResumeOverwriteFileRequest;
import com.amazon.clouddrive.model.ResumeUploadFileRequest;
import com.amazon.clouddrive.model.UpdateNodeRequest;
import com.amazon.clouddrive.model.UpdateNodeResponse;

import java.util.concurrent.Future;
/**
 * The calls of the cloud drive service that the app makes. Every call blocks until the service answered;
 * the Async forms run on a background thread and report to their handler.
 */
public interface AmazonCloudDriveExtended {
    /**
     * Takes and returns base com.amazon.clouddrive.model types, as do getAccountQuota, createNode,
     * listNodes, updateNode and the two progress calls.
     */
    GetAccountEndpointResponse getAccountEndpoint(GetAccountEndpointRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Returns the base-model GetAccountQuotaResponse; no method here returns the cds.account
     * Benefit or UsageSummary models.
     */
    GetAccountQuotaResponse getAccountQuota(GetAccountQuotaRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Void: a normal return is the only sign of success, and a failure arrives as a thrown
     * CloudDriveException or one of its subclasses.
     */
    void setupAccount(SetupAccountRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Request and response are both extended-model types; the response type is named for source
     * info, not for the setup call.
     */
    SourceInfoExtendedResponse setupSourceExtended(SetupSourceExtendedRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Blocking twin of getNodeExtendedAsync with the same request and response types, so one
     * request object can go to either form.
     */
    GetNodeExtendedResponse getNodeExtended(GetNodeExtendedRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes the same base-model CreateNodeRequest as createNode; the two differ only in returning
     * CreateNodeExtendedResponse here and the base CreateNodeResponse there.
     */
    CreateNodeExtendedResponse createNodeExtended(CreateNodeRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Base-model create; createNodeExtended takes the same request but returns the extended model.
     */
    CreateNodeResponse createNode(CreateNodeRequest request) throws CloudDriveException, InterruptedException;

    BulkAddRemoveChildResponse bulkAddRemoveChild(BulkAddRemoveChildRequest request) throws CloudDriveException, InterruptedException;

    BulkTrashRestoreNodesResponse bulkTrashRestoreNodes(BulkTrashRestoreNodesRequest request) throws CloudDriveException, InterruptedException;

    UpdateFamilyArchiveResponse updateFamilyArchive(UpdateFamilyArchiveRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes the same base ListNodesRequest as listNodes and listNodesAsync; only this form returns
     * ListNodesExtendedResponse.
     */
    ListNodesExtendedResponse listNodesExtended(ListNodesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Blocking twin of listNodesAsync, sharing its ListNodesRequest and ListNodesResponse types.
     */
    ListNodesResponse listNodes(ListNodesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Blocking twin of listChildrenExtendedAsync with identical request and response types.
     */
    ListChildrenExtendedResponse listChildrenExtended(ListChildrenExtendedRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Base-model update, also offered as updateNodeAsync with the same types.
     */
    UpdateNodeResponse updateNode(UpdateNodeRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Void; returns normally on success and reports failure only by throwing.
     */
    void purgeNode(PurgeNodeRequest request) throws CloudDriveException, InterruptedException;

    GetReUpdateNodesResponse getReUpdateNodes(GetReUpdateNodesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Uses extended.model SearchKeyRequest and SearchKeyResponse. The cds.search
     * SearchKeyResponse, with its NodeInfo list, is a different class, and the type system does
     * not convert one into the other.
     */
    SearchKeyResponse searchKey(SearchKeyRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes extended.model SearchGroupNodesRequest; the cds.search class of the same name is
     * unrelated to the compiler and cannot be passed here.
     */
    SearchGroupNodesResponse searchGroupNodes(SearchGroupNodesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Same request type as searchGroupNodes; only the extended response differs, so a caller picks
     * the form by the result model it needs.
     */
    SearchGroupNodesExtendedResponse searchGroupNodesExtended(SearchGroupNodesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes extended.model GetFamilyRequest, a different class from the field-less cds.family
     * GetFamilyRequest.
     */
    GetFamilyResponse getFamily(GetFamilyRequest request) throws CloudDriveException, InterruptedException;

    GetSubscriptionsResponse getSubscriptions(GetSubscriptionsRequest request) throws CloudDriveException, InterruptedException;

    GetAggregationsResponse getAggregations(GetAggregationsRequest request) throws CloudDriveException, InterruptedException;

    GetSearchSuggestionsResponse getSearchSuggestions(GetSearchSuggestionsRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Faces for a node and faces for a person are separate calls, each with its own request and
     * response types.
     */
    GetFacesForNodeResponse getFacesForNode(GetFacesForNodeRequest request) throws CloudDriveException, InterruptedException;

    GetFacesForPersonResponse getFacesForPerson(GetFacesForPersonRequest request) throws CloudDriveException, InterruptedException;

    CreateFaceClusterResponse createFaceCluster(CreateFaceClusterRequest request) throws CloudDriveException, InterruptedException;

    RenameFaceClusterResponse renameFaceCluster(RenameFaceClusterRequest request) throws CloudDriveException, InterruptedException;

    BulkGetFaceClusterResponse bulkGetFaceCluster(BulkGetFaceClusterRequest request) throws CloudDriveException, InterruptedException;

    /**
     * createPerson, addFacesToPerson and removeFacesFromPerson are all void, so none returns the
     * person or faces it changed.
     */
    void createPerson(CreatePersonRequest request) throws CloudDriveException, InterruptedException;

    void addFacesToPerson(AddFacesToPersonRequest request) throws CloudDriveException, InterruptedException;

    void removeFacesFromPerson(RemoveFacesFromPersonRequest request) throws CloudDriveException, InterruptedException;

    CreateGroupResponse createGroup(CreateGroupRequest request) throws CloudDriveException, InterruptedException;

    GetGroupResponse getGroup(GetGroupRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes the same GetGroupRequest as getGroup, so one built request serves both; only the
     * returned GetGroupCacheInfoResponse differs.
     */
    GetGroupCacheInfoResponse getGroupCacheInfo(GetGroupRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Blocking twin of deleteGroupAsync: void here, Void inside the Future there.
     */
    void deleteGroup(DeleteGroupRequest request) throws CloudDriveException, InterruptedException;

    PatchGroupResponse patchGroup(PatchGroupRequest request) throws CloudDriveException, InterruptedException;

    ListGroupsResponse listGroups(ListGroupsRequest request) throws CloudDriveException, InterruptedException;

    ViewGroupResponse viewGroup(ViewGroupRequest request) throws CloudDriveException, InterruptedException;

    ListMembersResponse listMembers(ListMembersRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Blocking twin of deleteMemberAsync; returns nothing and reports failure by throwing.
     */
    void deleteMember(DeleteMemberRequest request) throws CloudDriveException, InterruptedException;

    CreateMemberResponse createMember(CreateMemberRequest request) throws CloudDriveException, InterruptedException;

    GetGroupShareResponse getGroupShare(GetGroupShareRequest request) throws CloudDriveException, InterruptedException;

    /**
     * The name starts with get, yet it takes RefreshGroupShareRequest and returns
     * RefreshGroupShareResponse.
     */
    RefreshGroupShareResponse getRefreshGroupShare(RefreshGroupShareRequest request) throws CloudDriveException, InterruptedException;

    GetGroupShareInfoResponse getGroupShareInfo(GetGroupShareInfoRequest request) throws CloudDriveException, InterruptedException;

    GetGroupShareBehaviorResponse getGroupShareBehavior(GetGroupShareBehaviorRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Batch add and batch remove each return their own response type, unlike the void single
     * deletes.
     */
    BatchAddNodeResponse batchAddNode(BatchAddNodeRequest request) throws CloudDriveException, InterruptedException;

    BatchRemoveNodeResponse batchRemoveNode(BatchRemoveNodeRequest request) throws CloudDriveException, InterruptedException;

    BatchCreateInviteResponse batchCreateInvite(BatchCreateInviteRequest request) throws CloudDriveException, InterruptedException;

    ListInvitesResponse listInvites(ListInvitesRequest request) throws CloudDriveException, InterruptedException;

    PatchGroupCollectionResponse patchGroupCollection(PatchGroupCollectionRequest request) throws CloudDriveException, InterruptedException;

    ListCollectionNodesResponse listCollectionNodes(ListCollectionNodesRequest request) throws CloudDriveException, InterruptedException;

    ListGroupEventsResponse listGroupEvents(ListGroupEventsRequest request) throws CloudDriveException, InterruptedException;

    GetMemberPreferencesResponse getMemberPreferences(GetMemberPreferencesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Get and patch of member preferences use separate request and response types, so the patch
     * result is a PatchMemberPreferencesResponse, not the get model.
     */
    PatchMemberPreferencesResponse patchMemberPreferences(PatchMemberPreferencesRequest request) throws CloudDriveException, InterruptedException;

    GetGroupPrivacyPreferencesResponse getGroupPrivacyPreferences(GetGroupPrivacyPreferencesRequest request) throws CloudDriveException, InterruptedException;

    PatchGroupPrivacyPreferencesResponse patchGroupPrivacyPreferences(PatchGroupPrivacyPreferencesRequest request) throws CloudDriveException, InterruptedException;

    CreateContactBlockResponse createContactBlock(CreateContactBlockRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Answers a SearchContactsRequest with ListContactsResponse, not with a search-named response
     * type.
     */
    ListContactsResponse searchContacts(SearchContactsRequest request) throws CloudDriveException, InterruptedException;

    CreateReactionResponse createReaction(CreateReactionRequest request) throws CloudDriveException, InterruptedException;

    GetReactionResponse getReaction(GetReactionRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Void, unlike createReaction and getReaction, which return response models.
     */
    void deleteReaction(DeleteReactionRequest request) throws CloudDriveException, InterruptedException;

    BulkGetReactionSummariesResponse bulkGetReactionSummaries(BulkGetReactionSummariesRequest request) throws CloudDriveException, InterruptedException;

    GetProfileResponse getProfile(GetProfileRequest request) throws CloudDriveException, InterruptedException;

    UpdateProfileResponse updateProfile(UpdateProfileRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes extended.model GetPreferencesRequest, a separate class from the field-less cds.family
     * GetPreferencesRequest.
     */
    GetPreferencesResponse getPreferences(GetPreferencesRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Void: success is a normal return, and nothing about the stored preference comes back.
     */
    void setPreference(SetPreferenceRequest request) throws CloudDriveException, InterruptedException;

    OnboardingContextResponse getOnboardingContext(GetOnboardingContextRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Returns OnboardingContextResponse, the same model getOnboardingContext returns, so one piece
     * of code can handle the results of read and patch.
     */
    OnboardingContextResponse patchOnboardingContext(PatchOnboardingContextRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Takes extended.model ListDevicesRequest; the DPS Retrofit binding's listDevices, with
     * deviceTypeId and dsn query parameters and a Single result, is a separate path.
     */
    ListDevicesResponse listDevices(ListDevicesRequest request) throws CloudDriveException, InterruptedException;

    ListSourcesResponse listSources(ListSourcesRequest request) throws CloudDriveException, InterruptedException;

    GetJobStatusResponse getJobStatus(GetJobStatusRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Void, so starting a job returns no id or status through this method.
     */
    void startJob(StartJobRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Single-device read with its own request and response; the device settings calls use other
     * types.
     */
    GetDeviceResponse getDevice(GetDeviceRequest request) throws CloudDriveException, InterruptedException;

    <T extends GetDeviceAccountSettingResponse> T getDeviceAccountSetting(GetDeviceAccountSettingRequest request) throws CloudDriveException, InterruptedException;

    /**
     * The screensaver and wallpaper reads share GetDeviceSettingsRequest and
     * DeviceSettingsResponse, so the same request object can go to either.
     */
    DeviceSettingsResponse getDeviceScreensaverSettings(GetDeviceSettingsRequest request) throws CloudDriveException, InterruptedException;

    DeviceSettingsResponse getDeviceWallpaperSettings(GetDeviceSettingsRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Updates also return DeviceSettingsResponse, the model the reads give, so one piece of code
     * can handle results of reads and writes.
     */
    DeviceSettingsResponse updateDeviceScreensaverSettings(UpdateDeviceSettingsRequest request) throws CloudDriveException, InterruptedException;

    DeviceSettingsResponse updateDeviceWallpaperSettings(UpdateDeviceSettingsRequest request) throws CloudDriveException, InterruptedException;

    ListCollectionsResponse listCollections(ListCollectionsRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Listing, subscribing and unsubscribing notification topics each have their own request and
     * response types.
     */
    ListNotificationTopicSubscriptionsResponse listNotificationTopicSubscriptions(ListNotificationTopicSubscriptionsRequest request) throws CloudDriveException, InterruptedException;

    SubscribeNotificationTopicResponse subscribeNotificationTopic(SubscribeNotificationTopicRequest request) throws CloudDriveException, InterruptedException;

    UnsubscribeNotificationTopicResponse unsubscribeNotificationTopic(UnsubscribeNotificationTopicRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Returns a response model; the database's status is read through the separate
     * getMetadataDatabaseStatus call.
     */
    CreateMetadataDatabaseResponse createMetadataDatabase(CreateMetadataDatabaseRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Base-model progress query for uploads; getOverwriteFileProgress is the matching query for
     * overwrites.
     */
    GetUploadFileProgressResponse getUploadFileProgress(GetUploadFileProgressRequest request) throws CloudDriveException, InterruptedException;

    GetOverwriteFileProgressResponse getOverwriteFileProgress(GetOverwriteFileProgressRequest request) throws CloudDriveException, InterruptedException;

    /**
     * Returns a Future at once and declares no checked exception, so a failure comes through
     * Future.get as an ExecutionException or through the handler.
     */
    Future<GetNodeExtendedResponse> getNodeExtendedAsync(GetNodeExtendedRequest request,
            AsyncHandler<GetNodeExtendedRequest, GetNodeExtendedResponse> handler);

    Future<ListChildrenExtendedResponse> listChildrenExtendedAsync(ListChildrenExtendedRequest request,
            AsyncHandler<ListChildrenExtendedRequest, ListChildrenExtendedResponse> handler);

    /**
     * Async twin of listNodes; it returns the base ListNodesResponse, not the extended list model.
     */
    Future<ListNodesResponse> listNodesAsync(ListNodesRequest request,
            AsyncHandler<ListNodesRequest, ListNodesResponse> handler);

    Future<UpdateNodeResponse> updateNodeAsync(UpdateNodeRequest request,
            AsyncHandler<UpdateNodeRequest, UpdateNodeResponse> handler);

    /**
     * Async form of getSearchSuggestions with the same request and response types.
     */
    Future<GetSearchSuggestionsResponse> getSearchSuggestionsAsync(GetSearchSuggestionsRequest request,
            AsyncHandler<GetSearchSuggestionsRequest, GetSearchSuggestionsResponse> handler);

    /**
     * A Future<Void> can only complete with null, since Void has no instances; success is
     * completion without an exception.
     */
    Future<Void> deleteGroupAsync(DeleteGroupRequest request, AsyncHandler<DeleteGroupRequest, Void> handler);

    /**
     * As with deleteGroupAsync, the Future's value is always null, so only a failure carries
     * information.
     */
    Future<Void> deleteMemberAsync(DeleteMemberRequest request, AsyncHandler<DeleteMemberRequest, Void> handler);

    /**
     * Void write of a device account setting. The matching read, getDeviceAccountSetting, returns
     * a type T that the caller's assignment target picks within GetDeviceAccountSettingResponse.
     */
    void putDeviceAccountSetting(PutDeviceAccountSettingRequest request)
            throws CloudDriveException, InterruptedException;

    GetMetadataDatabaseStatusResponse getMetadataDatabaseStatus(GetMetadataDatabaseStatusRequest request)
            throws CloudDriveException, InterruptedException;

    /**
     * uploadFileExtended and uploadFileExtendedV2 have identical parameter, result and exception
     * types, so their signatures do not show how they differ.
     */
    UploadFileExtendedResponse uploadFileExtended(UploadFileExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    UploadFileExtendedResponse uploadFileExtendedV2(UploadFileExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    /**
     * Void, unlike uploadFileExtended; takes the base-model ResumeUploadFileRequest with a
     * listener.
     */
    void resumeUploadFile(ResumeUploadFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    /**
     * Void resume of an overwrite, taking the base-model ResumeOverwriteFileRequest and a
     * listener.
     */
    void resumeOverwriteFile(ResumeOverwriteFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    /**
     * Returns the NodeExtended itself rather than a response wrapper, as does
     * overwriteFileExtendedV2 with identical types.
     */
    NodeExtended overwriteFileExtended(OverwriteFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    NodeExtended overwriteFileExtendedV2(OverwriteFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    /**
     * Void: downloaded data is not a return value, and only the request and the listener are
     * passed in.
     */
    void downloadFileExtended(DownloadFileExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;

    /**
     * Same shape as downloadFileExtended: void, with a request and a ProgressListener.
     */
    void getThumbnailExtended(GetThumbnailExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException;
}
