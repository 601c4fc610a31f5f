/*
 * Names collections by id under one provider id. Lombok supplies constructors, a builder, setters,
 * equals and hashCode, but the two getters are written out, so Lombok does not generate its own.
 */
package com.amazon.clouddrive.extended.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ProviderCollectionId
{
    /**
     * This is the providerId of the application.
     */
    public String providerId;

    public String getProviderId()
    {
        return providerId;
    }

    /**
     * This is collection ids.
     */
    public List<String> collectionIds;

    public List<String> getCollectionIds()
    {
        return collectionIds;
    }

}
