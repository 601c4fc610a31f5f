package com.amazon.clouddrive.model;

/**
 * Creates a node (a folder or an album) with the given name and kind.
 */
public class CreateNodeRequest extends PostNodeRequest {

    public CreateNodeRequest(String name, String kind) {
        setName(name);
        setKind(kind);
    }
}
