/*
 * Identifies one search request to the store by its configuration, context, sort type, group id
 * and offset. Lombok generates a builder, toString, getters and field-by-field equals and
 * hashCode, so keys with equal fields are interchangeable. The constructor rejects a null
 * configuration, context or sort type.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder(toBuilder = true)
@ToString
@EqualsAndHashCode
@Getter
public class StoreSearchKey {
    public final SearchConfiguration configuration;
    public final SearchContext context;
    public final MediaItemSortType sortType;
    /**
     * May be null; it is stored without a check and still takes part in equals and hashCode.
     */
    public final String groupId;
    /**
     * Stored as given, with no range check, so any int, including a negative one, is accepted.
     */
    public final int offset;

    public StoreSearchKey(final SearchConfiguration configuration, final SearchContext searchContext, final MediaItemSortType sortType, final String groupId, final int offset) {
        if (configuration == null) {
            throw new IllegalArgumentException("configuration is null");
        } else if (searchContext == null) {
            throw new IllegalArgumentException("context is null");
        } else if (sortType == null) {
            throw new IllegalArgumentException("sortType is null");
        }
        this.configuration = configuration;
        this.context = searchContext;
        this.sortType = sortType;
        this.groupId = groupId;
        this.offset = offset;
    }
}
