/*
 * Plain node data whose Lombok-generated getters and setters, including isRoot and isShared for
 * the boolean fields, implement IEditableNode.
 */
package com.amazon.clouddrive.model;

import java.util.List;

import lombok.Data;

@Data
public class EditableNode implements IEditableNode {
    public String id;
    public String name;
    public String kind;
    public String status;
    public String description;
    public String createdBy;
    public String createdDate;
    public String modifiedDate;
    public List<String> parents;
    public List<String> labels;
    public List<String> transforms;
    /**
     * root and shared are primitives, so they read false until set, unlike the nullable version.
     */
    public boolean root;
    public boolean shared;
    public Long version;
    public ContentProperties contentProperties;
    public CollectionProperties collectionProperties;
    public Settings settings;
}
