/*
 * Keeps an ordered list of identifiers and a map from each distinct identifier to its data and its
 * positions in that list. Positions index into the list, getItem looks the identifier up in the
 * map to return its data, and the count is the list size. setList rebuilds the list and the
 * position records at construction; identifiers dropped from the list would keep their map entry
 * with empty positions.
 */
package com.amazon.tv.carousel.adapter;

import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.sics.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ImageCarouselAdapter<IdentifierType, DataType, ViewType extends ICarouselItemView>
        extends CarouselAdapter1D<ViewType> {
    /**
     * The adapter's own list, filled from the caller's list, so later changes to the caller's list
     * do not reach it.
     */
    private final List<IdentifierType> mList;
    /**
     * One entry per distinct identifier; repeated identifiers share one entry and one data value.
     */
    private final Map<IdentifierType, IdentifierData> mItemMap;

    public ImageCarouselAdapter(final List<IdentifierType> list, final ImageManager imageManager) {
        super(imageManager);
        mList = new ArrayList<IdentifierType>();
        mItemMap = new HashMap<IdentifierType, IdentifierData>();
        setList(list);
    }

    /**
     * Method for getting the IdentifierType for a given position in the carousel
     *
     * @param position position of the item in the carousel
     * @return IdentifierType based on position, or null if not found
     */
    public final IdentifierType getIdentifier(final int position) {
        // Out-of-range positions give null rather than throwing.
        return ((position < 0) || (position >= mList.size())) ? null : mList.get(position);
    }

    /**
     * @inheritDoc
     */
    @Override
    public DataType getItem(final int position) {
        // A null identifier or one with no map entry both give null.
        final IdentifierType identifier = getIdentifier(position);
        if (identifier != null) {
            final IdentifierData identifierData = mItemMap.get(identifier);
            if (identifierData != null) {
                return identifierData.data;
            }
        }
        return null;
    }

    /**
     * @inheritDoc
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Stores the data of an identifier and updates every position that shows it.
     *
     * @param identifier the identifier the data belongs to
     * @param data the item data
     */
    public void setData(final IdentifierType identifier, final DataType data) {
        IdentifierData identifierData = mItemMap.get(identifier);
        if (identifierData == null) {
            identifierData = new IdentifierData();
            mItemMap.put(identifier, identifierData);
        }
        identifierData.data = data;
        for (Integer position : identifierData.positions) {
            notifyItemUpdated(position);
        }
    }

    private void setList(final List<IdentifierType> list) {
        // Positions are cleared first so each entry's list is rebuilt from scratch below.
        for (IdentifierData data : mItemMap.values()) {
            data.positions.clear();
        }
        mList.clear();
        mList.addAll(list);

        int position = 0;
        // Positions follow list order; the list a, b, a gives a the positions 0 and 2 and b the
        // position 1.
        for (IdentifierType item : mList) {
            IdentifierData data = mItemMap.get(item);
            if (data == null) {
                data = new IdentifierData();
                mItemMap.put(item, data);
            }
            data.positions.add(position++);
        }
    }

    /**
     * Non-static so its data field can use the adapter's DataType parameter.
     */
    private final class IdentifierData {
        public DataType data;
        public final List<Integer> positions;

        private IdentifierData() {
            this.data = null;
            this.positions = new ArrayList<Integer>();
        }

    }
}
