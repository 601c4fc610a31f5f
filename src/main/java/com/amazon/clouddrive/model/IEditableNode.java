/*
 * Exposes node fields as getter and setter pairs: identity, name, kind, status, description,
 * creator, dates, the parent, label and transform lists, two flags, version, and content,
 * collection and settings properties. EditableNode implements it through Lombok accessors.
 * UpdateNodeResponseDeserializer is typed on it so that node field handling can fill any
 * implementation.
 */
package com.amazon.clouddrive.model;

import java.util.List;

/**
 * The fields of a node as the service returns it; the node deserializers fill any implementation through it.
 */
public interface IEditableNode {
    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    String getKind();

    void setKind(String kind);

    String getStatus();

    void setStatus(String status);

    String getDescription();

    void setDescription(String description);

    String getCreatedBy();

    void setCreatedBy(String createdBy);

    String getCreatedDate();

    void setCreatedDate(String createdDate);

    String getModifiedDate();

    void setModifiedDate(String modifiedDate);

    List<String> getParents();

    void setParents(List<String> parents);

    List<String> getLabels();

    void setLabels(List<String> labels);

    List<String> getTransforms();

    void setTransforms(List<String> transforms);

    /**
     * root and shared are primitive booleans with no null state, while version is a nullable Long.
     */
    boolean isRoot();

    void setRoot(boolean root);

    boolean isShared();

    void setShared(boolean shared);

    Long getVersion();

    void setVersion(Long version);

    ContentProperties getContentProperties();

    void setContentProperties(ContentProperties contentProperties);

    CollectionProperties getCollectionProperties();

    void setCollectionProperties(CollectionProperties collectionProperties);

    Settings getSettings();

    void setSettings(Settings settings);
}
