package com.amazon.clouddrive.extended.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * CollectionProvider class.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class CollectionProvider {

    /**
     * Provider Id of the collection.
     */
    public String providerId;

    /**
     * Provider name of the collection.
     */
    public String providerName;


}
