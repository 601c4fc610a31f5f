package com.amazon.bueller.photos.data;

/**
 * Notified by the StockMediaItemDao when the stock albums change.
 * <p/>
 * NOTE: This listener works for stock albums only.
 */
public interface StockAlbumsChangeListener {
    /**
     * Called with no details, so listeners must re-read the albums they need.
     */
    void onStockAlbumsChange();
}
