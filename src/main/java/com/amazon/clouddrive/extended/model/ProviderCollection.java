package com.amazon.clouddrive.extended.model;

import java.util.List;

import lombok.Data;

/**
 * Equality and hashing come from Lombok over providerId and the collections list.
 */
@Data
public class ProviderCollection {

    /**
     * This is the providerId of the application.
     */
    public String providerId;

    /**
     * This is the list of collections for a particular providerId.
     */
    public List<Collection> collections;

}
