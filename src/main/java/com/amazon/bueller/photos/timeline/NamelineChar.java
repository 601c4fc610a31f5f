package com.amazon.bueller.photos.timeline;

/**
 * A class to simply represent a sort character.
 */
public class NamelineChar {
    /**
     * Used both as the label text and as the lookup key in NamelineAdapter's position map.
     */
    public String sortChar;

    /* The first item's position, to know the first group of items fall into this char */
    public int posInGridView;

    public NamelineChar(String sortChar, int posInGridView) {
        this.sortChar = sortChar;
        this.posInGridView = posInGridView;
    }

    public String getSortChar() {
        return sortChar;
    }

    public int getPosInGridView() {
        return posInGridView;
    }
}
