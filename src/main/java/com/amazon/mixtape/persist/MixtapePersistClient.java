/*
 * Each Cloud Drive call made through this client has the node, search or family metadata in its
 * response written into one account's metadata store before the response reaches the caller. The
 * store is reached through the Lazy field, whose instantiateItem resolves the account context and
 * creates a store for the given provider authority. The synchronous methods call the inherited
 * client method first and then save, so a MetadataSyncException can be thrown after the remote
 * call has already succeeded. The async methods instead wrap the caller's handler in
 * MixtapePersistHandler, paired with an extractor that picks the nodes to save. convertToOwnerMap
 * groups nodes by owner id for saveFamilyNodes, and the handler reuses it for the same purpose.
 */
package com.amazon.mixtape.persist;

import android.content.Context;

import com.amazon.clouddrive.configuration.AccountConfiguration;
import com.amazon.clouddrive.configuration.ClientConfiguration;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.CreateNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedResponse;
import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.clouddrive.model.CreateNodeRequest;
import com.amazon.clouddrive.model.ListNodesRequest;
import com.amazon.mixtape.account.AccountContextFactory;
import com.amazon.mixtape.account.MetadataStore;
import com.amazon.mixtape.sync.MetadataSyncException;
import com.amazon.mixtape.utils.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Wrapper for the Cloud Drive Service API, that persists the returned metadata to the account's metadata store.
 *
 * When deciding whether to override a method from {@link AmazonCloudDriveExtendedClient} in this class,
 * here are some things to check:
 *
 * 1) Does the returned object contain {@link NodeExtended}s
 * 2) Were any query parameters excluded from the request that would yield different results than the returned object
 */
public class MixtapePersistClient extends AmazonCloudDriveExtendedClient {
    /**
     * Passed as-is into every MixtapePersistHandler built by the async methods, so synchronous and
     * async saves go to the store this field yields.
     */
    public final Lazy<MetadataStore> mLazyCloudMetadataStore;

    /**
     * accountId and cloudNodeProviderAuthority are captured by the anonymous Lazy and used only
     * inside instantiateItem, not while constructing the client.
     */
    public MixtapePersistClient(final AccountConfiguration config, final ClientConfiguration clientConfiguration,
            final Context context, final String accountId, final String cloudNodeProviderAuthority) {
        super(config, clientConfiguration, context);
        mLazyCloudMetadataStore = new Lazy<MetadataStore>() {
            @Override
            public MetadataStore instantiateItem() {
                return AccountContextFactory.getContextForAccountId(context, accountId).createMetadataStore(
                        cloudNodeProviderAuthority);
            }
        };
    }

    /**
     * The single created node is wrapped in a one-element list because saveNodes takes a list; the
     * response is returned only after the save returns.
     */
    public CreateNodeExtendedResponse createNodePersist(CreateNodeRequest request)
            throws CloudDriveException, InterruptedException, MetadataSyncException {
        CreateNodeExtendedResponse response = createNodeExtended(request);
        mLazyCloudMetadataStore.get().saveNodes(Collections.singletonList(response));
        return response;
    }

    /**
     * Search results can contain nodes from several owners, so they are grouped by owner id before
     * being saved; an empty result gives an empty map.
     */
    public SearchKeyResponse searchKeyPersist(SearchKeyRequest request)
            throws InterruptedException, CloudDriveException, MetadataSyncException {
        SearchKeyResponse response = searchKey(request);

        Map<String, List<NodeExtended>> familyNodes = convertToOwnerMap(response.getData());
        mLazyCloudMetadataStore.get().saveFamilyNodes(familyNodes);
        return response;
    }

    /**
     * Saves the family id, caller id and member list, with an empty list as the fourth argument;
     * nothing is saved if getFamily throws.
     */
    public GetFamilyResponse getFamilyPersist(GetFamilyRequest request)
            throws InterruptedException, CloudDriveException, MetadataSyncException {
        GetFamilyResponse response = getFamily(request);
        mLazyCloudMetadataStore.get().saveFamily(response.getFamilyId(), response.getCallerId(), response.getMembers(),
                Collections.EMPTY_LIST);
        return response;
    }

    /**
     * Unlike the search and async paths, listed nodes are saved directly through saveNodes without
     * grouping by owner.
     */
    public ListNodesExtendedResponse listNodesPersist(ListNodesRequest request)
            throws InterruptedException, CloudDriveException, MetadataSyncException {
        ListNodesExtendedResponse response = listNodesExtended(request);
        mLazyCloudMetadataStore.get().saveNodes(response.getData());
        return response;
    }

    /**
     * Lists the children and persists the returned nodes before passing the response to the given handler.
     */
    public Future<ListChildrenExtendedResponse> listChildrenPersistAsync(ListChildrenExtendedRequest request,
            AsyncHandler<ListChildrenExtendedRequest, ListChildrenExtendedResponse> handler) {
        // Uses the three-argument handler constructor, so media parents are updated when these
        // children are saved.
        AsyncHandler<ListChildrenExtendedRequest, ListChildrenExtendedResponse> persistHandler = new MixtapePersistHandler<ListChildrenExtendedRequest,
                ListChildrenExtendedResponse>(handler, NodeExtractors.LIST_NODE_RESPONSE_EXTRACTOR,
                mLazyCloudMetadataStore);
        return listChildrenExtendedAsync(request, persistHandler);
    }

    /**
     * Gets the node and persists it before passing the response to the given handler.
     */
    public Future<GetNodeExtendedResponse> getNodePersistAsync(final GetNodeExtendedRequest request,
            AsyncHandler<GetNodeExtendedRequest, GetNodeExtendedResponse> handler) {
        // Compiles only because the extractor accepts `? super RESULT`, which requires
        // GetNodeExtendedResponse to be a NodeExtended; the response itself becomes the one node
        // saved.
        AsyncHandler<GetNodeExtendedRequest, GetNodeExtendedResponse> persistHandler = new MixtapePersistHandler<GetNodeExtendedRequest,
                GetNodeExtendedResponse>(handler, NodeExtractors.NODE_RESPONSE_EXTRACTOR, mLazyCloudMetadataStore);
        return getNodeExtendedAsync(request, persistHandler);
    }

    /**
     * Groups the {@link NodeExtended}s by their owner id.
     */
    public static Map<String, List<NodeExtended>> convertToOwnerMap(List<NodeExtended> allNodes) {
        // Each owner id maps to its nodes in input order; a null owner id is a valid HashMap key,
        // so such nodes are grouped under null.
        Map<String, List<NodeExtended>> familyNodes = new HashMap<String, List<NodeExtended>>();
        for (NodeExtended node : allNodes) {
            String familyId = node.getOwnerId();
            // The first node for an owner creates its list; for example, owners A, B, A give {A:
            // [n1, n3], B: [n2]}.
            if (!familyNodes.containsKey(familyId)) {
                familyNodes.put(familyId, new ArrayList<NodeExtended>());
            }
            familyNodes.get(familyId).add(node);
        }

        return familyNodes;
    }
}
