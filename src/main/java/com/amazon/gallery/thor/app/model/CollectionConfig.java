/*
 * Immutable settings for one collections listing: type, page limit, device account and selection
 * filter text, read by DevicePersonalizationDao requests.
 */
package com.amazon.gallery.thor.app.model;

import com.amazon.clouddrive.extended.model.Collection;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@AllArgsConstructor
@Builder
@Value
public class CollectionConfig {
    public Collection.CollectionType collectionType;
    public Integer limit;
    public String deviceAccount;
    public String selectionFilter;
}
