/*
 * Mutable bean describing one node: every field has a getter and a setter that store and return
 * the value exactly as given. hashCode, equals and compareTo all walk the same 28 fields in
 * declaration order; hashCode folds each one with multiplier 31. equals holds for the same
 * instance, or when compareTo finds no differing field. Because list and map fields keep the
 * caller's references, changing such a collection after setting it changes this node's hash and
 * ordering.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;
import java.util.Map;

public class NodeInfo implements Comparable<NodeInfo> {
    private String id;
    private String name;
    private String kind;
    private String status;
    private String description;
    private String createdBy;
    /**
     * The dates are plain strings; nothing here parses them, so their place in compareTo is
     * whatever ObjectComparator gives for two strings.
     */
    private String createdDate;
    private String modifiedDate;
    /**
     * version is a primitive long, so it starts at 0 and can never be null, unlike the boxed
     * fields around it.
     */
    private long version;
    private String eTagRequest;
    private String eTagResponse;
    private String tempLink;
    /**
     * NodeInfoResponse has no ownerId or familyId, and its location field has no counterpart here.
     */
    private String ownerId;
    private String familyId;
    /**
     * The flags are boxed Booleans with three states. In hashCode, null adds 0, true adds 1231 and
     * false adds 1237.
     */
    private Boolean isRoot;
    private Boolean isShared;
    private Boolean restricted;
    private Boolean exclusivelyTrashed;
    private Boolean recursivelyTrashed;
    private List<String> parents;
    private List<String> labels;
    private List<String> transforms;
    /**
     * assets holds further NodeInfo objects, so this node's hash reaches into each asset's own
     * hashCode through the list's hash.
     */
    private List<NodeInfo> assets;
    private Map<String, List<String>> parentMap;
    /**
     * The nested maps take part in hashCode and compareTo as whole values, so an entry added to an
     * inner map after setting still changes this node's hash.
     */
    private Map<String, Map<String, String>> properties;
    private ContentProperties contentProperties;
    private CollectionProperties collectionProperties;
    private Settings settings;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // Every reference setter accepts null; a null name is kept and hashes as 0.
        this.name = name;
    }

    public String getKind() {
        return this.kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getVersion() {
        return this.version;
    }

    public void setVersion(long version) {
        // Any long is accepted, including negatives; hashCode later folds it through Long's hash,
        // so version 5 contributes 5.
        this.version = version;
    }

    public String getETagRequest() {
        return this.eTagRequest;
    }

    public void setETagRequest(String eTagRequest) {
        this.eTagRequest = eTagRequest;
    }

    public String getETagResponse() {
        return this.eTagResponse;
    }

    public void setETagResponse(String eTagResponse) {
        this.eTagResponse = eTagResponse;
    }

    public String getTempLink() {
        return this.tempLink;
    }

    public void setTempLink(String tempLink) {
        this.tempLink = tempLink;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public Boolean getIsRoot() {
        return this.isRoot;
    }

    public void setIsRoot(Boolean isRoot) {
        this.isRoot = isRoot;
    }

    public Boolean getIsShared() {
        return this.isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public Boolean getRestricted() {
        return this.restricted;
    }

    public void setRestricted(Boolean restricted) {
        this.restricted = restricted;
    }

    public Boolean getExclusivelyTrashed() {
        return this.exclusivelyTrashed;
    }

    public void setExclusivelyTrashed(Boolean exclusivelyTrashed) {
        this.exclusivelyTrashed = exclusivelyTrashed;
    }

    public Boolean getRecursivelyTrashed() {
        return this.recursivelyTrashed;
    }

    public void setRecursivelyTrashed(Boolean recursivelyTrashed) {
        this.recursivelyTrashed = recursivelyTrashed;
    }

    public List<String> getParents() {
        return this.parents;
    }

    public void setParents(List<String> parents) {
        // The list is kept by reference and not copied, so the caller and this node share it.
        this.parents = parents;
    }

    public List<String> getLabels() {
        return this.labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getTransforms() {
        return this.transforms;
    }

    public void setTransforms(List<String> transforms) {
        this.transforms = transforms;
    }

    public List<NodeInfo> getAssets() {
        // The stored list itself is returned, so edits made through it change this node.
        return this.assets;
    }

    public void setAssets(List<NodeInfo> assets) {
        // Sharing applies here too: an asset NodeInfo changed after this call also changes this
        // node's hash.
        this.assets = assets;
    }

    public Map<String, List<String>> getParentMap() {
        return this.parentMap;
    }

    public void setParentMap(Map<String, List<String>> parentMap) {
        this.parentMap = parentMap;
    }

    public Map<String, Map<String, String>> getProperties() {
        return this.properties;
    }

    public void setProperties(Map<String, Map<String, String>> properties) {
        // Both levels of the properties map stay shared with the caller.
        this.properties = properties;
    }

    public ContentProperties getContentProperties() {
        return this.contentProperties;
    }

    public void setContentProperties(ContentProperties contentProperties) {
        this.contentProperties = contentProperties;
    }

    public CollectionProperties getCollectionProperties() {
        return this.collectionProperties;
    }

    public void setCollectionProperties(CollectionProperties collectionProperties) {
        this.collectionProperties = collectionProperties;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public int hashCode() {
        // The fold starts at 1, and for each field multiplies by 31 and adds that field's hash,
        // wrapping on int overflow. With only id set, to a value whose hash is h, and everything
        // else null or 0, the first step gives 31+h and each later step only multiplies by 31
        // again.
        int result = 1;
        result = 31 * result + java.util.Objects.hashCode(this.id);
        result = 31 * result + java.util.Objects.hashCode(this.name);
        result = 31 * result + java.util.Objects.hashCode(this.kind);
        result = 31 * result + java.util.Objects.hashCode(this.status);
        result = 31 * result + java.util.Objects.hashCode(this.description);
        result = 31 * result + java.util.Objects.hashCode(this.createdBy);
        result = 31 * result + java.util.Objects.hashCode(this.createdDate);
        result = 31 * result + java.util.Objects.hashCode(this.modifiedDate);
        // Objects.hashCode takes an Object, so the long is boxed to Long, whose hash XORs the
        // value's high and low 32 bits.
        result = 31 * result + java.util.Objects.hashCode(this.version);
        result = 31 * result + java.util.Objects.hashCode(this.eTagRequest);
        result = 31 * result + java.util.Objects.hashCode(this.eTagResponse);
        result = 31 * result + java.util.Objects.hashCode(this.tempLink);
        result = 31 * result + java.util.Objects.hashCode(this.ownerId);
        result = 31 * result + java.util.Objects.hashCode(this.familyId);
        result = 31 * result + java.util.Objects.hashCode(this.isRoot);
        result = 31 * result + java.util.Objects.hashCode(this.isShared);
        result = 31 * result + java.util.Objects.hashCode(this.restricted);
        result = 31 * result + java.util.Objects.hashCode(this.exclusivelyTrashed);
        result = 31 * result + java.util.Objects.hashCode(this.recursivelyTrashed);
        result = 31 * result + java.util.Objects.hashCode(this.parents);
        result = 31 * result + java.util.Objects.hashCode(this.labels);
        result = 31 * result + java.util.Objects.hashCode(this.transforms);
        // The list hash calls hashCode on each nested NodeInfo, so a deep tree of assets is walked
        // in full.
        result = 31 * result + java.util.Objects.hashCode(this.assets);
        result = 31 * result + java.util.Objects.hashCode(this.parentMap);
        result = 31 * result + java.util.Objects.hashCode(this.properties);
        result = 31 * result + java.util.Objects.hashCode(this.contentProperties);
        result = 31 * result + java.util.Objects.hashCode(this.collectionProperties);
        result = 31 * result + java.util.Objects.hashCode(this.settings);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal without a field walk. Any other NodeInfo is equal only when
        // compareTo returns 0, and null or a non-NodeInfo is never equal.
        return obj == this || (obj instanceof NodeInfo && compareTo((NodeInfo) obj) == 0);
    }

    @Override
    public int compareTo(final NodeInfo other) {
        // A null other returns -1, so a node sorts before null; the same instance returns 0 at
        // once without comparing fields.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final NodeInfo that = other;
        int value;
        // The first non-zero result wins, so id alone orders two nodes with different ids, and
        // later fields only break ties.
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kind, that.kind);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.status, that.status);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.description, that.description);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdBy, that.createdBy);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdDate, that.createdDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.modifiedDate, that.modifiedDate);
        if (value != 0) {
            return value;
        }
        // version is the only primitive field, so this step never compares a null.
        value = ObjectComparator.compare(this.version, that.version);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.eTagRequest, that.eTagRequest);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.eTagResponse, that.eTagResponse);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.tempLink, that.tempLink);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.ownerId, that.ownerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.familyId, that.familyId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.isRoot, that.isRoot);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.isShared, that.isShared);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.restricted, that.restricted);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.exclusivelyTrashed, that.exclusivelyTrashed);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.recursivelyTrashed, that.recursivelyTrashed);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.parents, that.parents);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.labels, that.labels);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.transforms, that.transforms);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.assets, that.assets);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.parentMap, that.parentMap);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.properties, that.properties);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentProperties, that.contentProperties);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.collectionProperties, that.collectionProperties);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.settings, that.settings);
        if (value != 0) {
            return value;
        }
        // Reaching here means all 28 fields tied; besides identity, this is the only way to a zero
        // result.
        return 0;
    }
}
