/*
 * Maps in both directions between the sort labels passed through content provider queries and
 * SortOrder values. The constructor fills two maps: one from labels to SortOrder, and one from
 * SortOrder order-by strings back to labels. The ASC and DESC labels stand for the instance's own
 * ascending and descending orders. Lookups fall back to the ascending order or to the ASC label,
 * so any label or SortOrder always resolves, and an unknown SortOrder round-trips to the ascending
 * order.
 */
package com.amazon.gallery.framework.data.provider;

import com.amazon.gallery.framework.data.SortOrderManager;
import com.amazon.gallery.framework.data.dao.SortOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates {@link String} labels from the corresponding 
 * {@link SortOrder} and vice versa.
 */
public final class ProviderSortOrder {

    /** Label for sort order of {@link SortOrder#RANDOM_ORDER}. */
    public static final String RANDOM = SortOrder.RANDOM_ORDER.getOrderByString().toUpperCase();

    private final SortOrder ascendingOrder;
    /**
     * Capacity 7 with load factor 1 lets the seven entries the constructor puts here fit without a
     * rehash.
     */
    private final Map<String, SortOrder> labelToSortOrder = new HashMap<String, SortOrder>(7, 1);
    /**
     * Keyed by order-by string, not by SortOrder instance; ASC and DESC are never put here, so ASC
     * is returned only as the fallback and DESC is never returned.
     */
    private final Map<String, String> sortOrderToLabel = new HashMap<String, String>(7, 1);

    public ProviderSortOrder(final SortOrder ascendingOrder, final SortOrder descendingOrder) {
        this.ascendingOrder = ascendingOrder;
        labelToSortOrder.put(SortOrder.Order.DESC.name(), descendingOrder);
        labelToSortOrder.put(SortOrder.Order.ASC.name(), ascendingOrder);
        registerLabelAndSortOrder(RANDOM, SortOrder.RANDOM_ORDER);
        registerLabelAndSortOrder("MEDIA_ITEM_CREATED_ASC", SortOrderManager.MediaSortOrder.DATE_ASCENDING.getSortOrder());
        registerLabelAndSortOrder("MEDIA_ITEM_CREATED_DESC", SortOrderManager.MediaSortOrder.DATE_DESCENDING.getSortOrder());
        registerLabelAndSortOrder("TAG_CREATED_DESC", SortOrderManager.TagSortOrder.DATE_DESCENDING.getSortOrder());
        registerLabelAndSortOrder("TAG_NAME_ASC", SortOrderManager.TagSortOrder.NAME_ASCENDING.getSortOrder());
    }
    
    private void registerLabelAndSortOrder(final String label, final SortOrder sortOrder) {
        labelToSortOrder.put(label, sortOrder);
        // If two registered orders share an order-by string, the later label overwrites the
        // earlier one in this map.
        sortOrderToLabel.put(sortOrder.getOrderByString(), label);
    }

    /**
     * Reverse lookup of SortOrder from label.
     */
    public final SortOrder readOrderFromLabel(final String sortOrderLabel) {
        SortOrder sortOrder = null;
        if (sortOrderLabel == null) {
            sortOrder = ascendingOrder;
        } else {
            // Registered labels are upper case, so matching ignores case: "tag_name_asc" finds the
            // TAG_NAME_ASC entry.
            final String labelInUpperCase = sortOrderLabel.toUpperCase();
            if (labelToSortOrder.containsKey(labelInUpperCase)) {
                sortOrder = labelToSortOrder.get(labelInUpperCase);
            } else {
                sortOrder = ascendingOrder;
            }
        }
        return sortOrder;
    }

    /**
     * Reverse lookup of Label from SortOrder.
     */
    public final String getLabelFromSortOrder(final SortOrder sortOrder) {
        String sortOrderLabel = null;
        if (sortOrder == null) {
            // The label ASC maps back to ascendingOrder in readOrderFromLabel, so a null order
            // round-trips to this instance's default.
            sortOrderLabel = SortOrder.Order.ASC.name();
        } else {
            final String orderByString = sortOrder.getOrderByString();
            if (sortOrderToLabel.containsKey(orderByString)) {
                sortOrderLabel = sortOrderToLabel.get(orderByString);
            } else {
                sortOrderLabel = SortOrder.Order.ASC.name();
            }
        }
        return sortOrderLabel;
    }
}
