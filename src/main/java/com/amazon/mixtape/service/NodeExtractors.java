/*
 * Copies the nodes in the service client's models into the NodeExtended objects the metadata store
 * keeps. toNodes runs each NodeInfo of a list through toNode, and the update extractor builds its
 * one node field by field in the same way. Both hand the nested content properties and settings to
 * the two private converters, which give null for null input and otherwise new store-model
 * objects. Nullable Boolean flags become primitives, with only TRUE giving true.
 */
package com.amazon.mixtape.service;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.ContentProperties;
import com.amazon.clouddrive.model.ImageProperties;
import com.amazon.clouddrive.model.Settings;
import com.amazon.clouddrive.model.VideoProperties;
import com.amazon.clouddrive.service.model.NodeInfo;
import com.amazon.clouddrive.service.model.UpdateNodeResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the nodes out of the service client's responses, in the form the metadata store keeps.
 */
public final class NodeExtractors {

    /**
     * Gives the nodes a response carries.
     */
    public interface NodeExtractor<Response> {
        List<NodeExtended> getNodes(Response response);
    }

    /**
     * Copies the same fields as toNode except the owner and family ids, which stay unset here; the
     * returned list always holds exactly one node.
     */
    public static final NodeExtractor<UpdateNodeResponse> UPDATE_NODE_RESPONSE_EXTRACTOR =
            new NodeExtractor<UpdateNodeResponse>() {
                @Override
                public List<NodeExtended> getNodes(UpdateNodeResponse response) {
                    NodeExtended node = new NodeExtended();
                    node.setId(response.getId());
                    node.setName(response.getName());
                    node.setKind(response.getKind());
                    node.setStatus(response.getStatus());
                    node.setDescription(response.getDescription());
                    node.setCreatedBy(response.getCreatedBy());
                    node.setCreatedDate(response.getCreatedDate());
                    node.setModifiedDate(response.getModifiedDate());
                    node.setParents(response.getParents());
                    node.setLabels(response.getLabels());
                    node.setTransforms(response.getTransforms());
                    // Boolean.TRUE.equals makes a null isRoot or isShared read as false instead of
                    // failing on unboxing.
                    node.setRoot(Boolean.TRUE.equals(response.getIsRoot()));
                    node.setShared(Boolean.TRUE.equals(response.getIsShared()));
                    node.setVersion(response.getVersion());
                    node.setContentProperties(toContentProperties(response.getContentProperties()));
                    node.setSettings(toSettings(response.getSettings()));
                    // The singleton list cannot be changed, so a caller that wants to add to it
                    // must copy it first.
                    return Collections.singletonList(node);
                }
            };

    /**
     * Only static members, so the class is never instantiated.
     */
    private NodeExtractors() {
    }

    /**
     * The nodes of the service model in the form the metadata store keeps.
     */
    public static List<NodeExtended> toNodes(List<NodeInfo> nodeInfos) {
        // A null input list gives an empty list, not null, and the output keeps the input order.
        List<NodeExtended> nodes = new ArrayList<>();
        if (nodeInfos != null) {
            // Each element must be non-null, since toNode reads from it at once.
            for (NodeInfo info : nodeInfos) {
                nodes.add(toNode(info));
            }
        }
        return nodes;
    }

    /**
     * Precondition: info is non-null. Every call builds a new NodeExtended, so the result shares
     * no node object with other calls.
     */
    public static NodeExtended toNode(NodeInfo info) {
        NodeExtended node = new NodeExtended();
        node.setId(info.getId());
        node.setName(info.getName());
        node.setKind(info.getKind());
        node.setStatus(info.getStatus());
        node.setDescription(info.getDescription());
        node.setCreatedBy(info.getCreatedBy());
        node.setCreatedDate(info.getCreatedDate());
        node.setModifiedDate(info.getModifiedDate());
        node.setParents(info.getParents());
        node.setLabels(info.getLabels());
        node.setTransforms(info.getTransforms());
        node.setRoot(Boolean.TRUE.equals(info.getIsRoot()));
        node.setShared(Boolean.TRUE.equals(info.getIsShared()));
        node.setVersion(info.getVersion());
        node.setOwnerId(info.getOwnerId());
        node.setFamilyId(info.getFamilyId());
        node.setContentProperties(toContentProperties(info.getContentProperties()));
        node.setSettings(toSettings(info.getSettings()));
        return node;
    }

    /**
     * Top-level content fields are copied as they are; image and video parts are only built when
     * present, so a photo's result has no video part.
     */
    private static ContentProperties toContentProperties(com.amazon.clouddrive.service.model.ContentProperties in) {
        if (in == null) {
            return null;
        }
        ContentProperties out = new ContentProperties();
        out.setContentType(in.getContentType());
        out.setMd5(in.getMd5());
        out.setSize(in.getSize());
        out.setVersion(in.getVersion());
        out.setContentDate(in.getContentDate());
        if (in.getImage() != null) {
            ImageProperties image = new ImageProperties();
            // Only width and height are carried over for an image; a video also carries its
            // duration.
            image.setWidth(in.getImage().getWidth());
            image.setHeight(in.getImage().getHeight());
            out.setImage(image);
        }
        if (in.getVideo() != null) {
            VideoProperties video = new VideoProperties();
            video.setWidth(in.getVideo().getWidth());
            video.setHeight(in.getVideo().getHeight());
            video.setDuration(in.getVideo().getDuration());
            out.setVideo(video);
        }
        return out;
    }

    /**
     * Only the favorite and hidden flags are carried into the store model.
     */
    private static Settings toSettings(com.amazon.clouddrive.service.model.Settings in) {
        if (in == null) {
            return null;
        }
        Settings out = new Settings();
        out.setFavorite(in.isFavorite());
        out.setHidden(in.isHidden());
        return out;
    }
}
