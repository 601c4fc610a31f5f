/*
 * Carousel adapter that maps an ordered list of identifiers to data that arrives later, keyed by
 * identifier. setList records every position each identifier holds, so an identifier that appears
 * twice shares one data entry. setData stores data and asks each attached carousel to refresh
 * every position of that identifier. resetList replaces the list and can keep data already loaded
 * for identifiers that remain.
 */
package com.amazon.bueller.launcher.ui.carousel.adapter;

import com.amazon.bueller.launcher.ui.carousel.view.ICarouselItemView;
import com.amazon.bueller.launcher.util.ObjectCallback;
import com.amazon.bueller.sics.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ImageCarouselAdapter <IdentifierType,DataType,ViewType extends ICarouselItemView> extends CarouselAdapter1D<ViewType> {
    public final ImageManager mImageManager;
    /**
     * One entry per identifier seen in a list or given to setData; entries survive list changes
     * unless resetList clears them, and identifiers are matched through equals and hashCode.
     */
    private final Map<IdentifierType, IdentifierData> mItemMap;
    private final List<IdentifierType> mList;

    private final class IdentifierData {
        public DataType data;
        /**
         * Every index this identifier holds in mList, rebuilt by setList.
         */
        public final List<Integer> positions;

        private IdentifierData() {
            this.data = null;
            this.positions = new ArrayList();
        }
    }

    public ImageCarouselAdapter(List<IdentifierType> list, ImageManager imageManager) {
        this.mList = new ArrayList();
        this.mItemMap = new HashMap<>();
        this.mImageManager = imageManager;
        // The given list's elements are copied into mList, so later changes to that list are not
        // seen.
        setList(list);
    }


    public final ImageManager getImageManager() {
        return this.mImageManager;
    }

    public final IdentifierType getIdentifier(int position) {
        return position >= 0 && position < this.mList.size() ? this.mList.get(position) : null;
    }

    /**
     * Null for an out-of-range position, an identifier with no entry, or one whose data is not set
     * yet.
     */
    public DataType getItem(int position) {
        IdentifierType identifier = getIdentifier(position);
        if (identifier != null) {
            IdentifierData itemData = this.mItemMap.get(identifier);
            if (itemData != null) {
                return itemData.data;
            }
        }
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }


    public int getCount() {
        return this.mList.size();
    }


    /**
     * Data for an identifier not in the list creates an entry with no positions, so nothing
     * refreshes until a list contains it.
     */
    public void setData(IdentifierType identifier, DataType itemData) {
        IdentifierData identifierData = this.mItemMap.get(identifier);
        if (identifierData == null) {
            identifierData = new IdentifierData();
            this.mItemMap.put(identifier, identifierData);
        }
        identifierData.data = itemData;
        notifyItemUpdated(identifier);
    }

    public final void notifyItemUpdated(IdentifierType identifierObj) {
        IdentifierData data = this.mItemMap.get(identifierObj);
        if (data != null) {
            // One refresh per position: an identifier at positions 2 and 5 refreshes both.
            for (Integer intValue : data.positions) {
                notifyItemUpdated(intValue.intValue());
            }
        }
    }

    /**
     * When clearItemData is true, all loaded data is dropped; otherwise data carries over to identifiers that
     * remain.
     */
    public void resetList(List<IdentifierType> list, boolean clearItemData) {
        if (this.mList != null) {
            if (clearItemData) {
                this.mItemMap.clear();
            }
            setList(list);
            notifyDataSetChanged();
        }
    }

    private void setList(List<IdentifierType> list) {
        // Positions from the previous list are dropped while their entries, and any data, are
        // kept.
        for (IdentifierData identifierData : this.mItemMap.values()) {
            identifierData.positions.clear();
        }
        this.mList.clear();
        this.mList.addAll(list);
        int position = 0;
        for (IdentifierType identifierObj : this.mList) {
            IdentifierData identifierData2 = this.mItemMap.get(identifierObj);
            if (identifierData2 == null) {
                identifierData2 = new IdentifierData();
                this.mItemMap.put(identifierObj, identifierData2);
            }
            // Each identifier records its index: for list A, B, A, A gets 0 and 2 and B gets 1.
            identifierData2.positions.add(Integer.valueOf(position));
            position++;
        }
    }


    public static void setOnStackDataLoadedCallback(ObjectCallback<Void> voidCallback) {
        // A non-null callback runs at once on the calling thread; null is ignored.
        if (voidCallback != null) {
            voidCallback.onCallback();
        }
    }
}
