package com.amazon.gallery.framework.data.dao.sqlite;

import java.util.List;

/**
 * A paged list over a data provider: the provider tells the size and loads each page.
 */
public class DataProviderAsyncCursorList<E> extends AsyncCursorList<E> {

    private final CursorListDataProvider<E> provider;

    public DataProviderAsyncCursorList(CursorListDataProvider<E> provider, GalleryDBConnectionManager connectionManager, int pageSize) {
        super(pageSize);
        this.provider = provider;
    }

    /**
     * A list that loads all items as one page.
     */
    protected DataProviderAsyncCursorList(CursorListDataProvider<E> provider) {
        super(Integer.MAX_VALUE);
        this.provider = provider;
    }

    @Override
    protected int loadSize() {
        return provider.size();
    }

    @Override
    protected List<E> loadItems(int index, int count) {
        return provider.query(index, Math.min(count, Math.max(0, size() - index)));
    }
}
